// Stand-in of the game: saving and loading a list of item stacks by slot (host stub).
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    private ContainerHelper() {}

    /** Writes every non-empty slot into the "Items" list, with its slot number. */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        ValueOutput.ValueOutputList list = output.childrenList("Items");
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty()) {
                ValueOutput slot = list.addChild();
                slot.putInt("Slot", i);
                items.get(i).save(slot);
            }
        }
    }

    /** Reads the "Items" list back into the slots it names. */
    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (ValueInput slot : input.childrenListOrEmpty("Items")) {
            int i = slot.getIntOr("Slot", -1);
            if (i >= 0 && i < items.size()) items.set(i, ItemStack.load(slot));
        }
    }
}
