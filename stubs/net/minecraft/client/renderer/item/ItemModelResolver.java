// Stand-in of the game client: picks the model of an item stack, its item_model component or else
// the item's id (host stub, not Minecraft).
package net.minecraft.client.renderer.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context,
            @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        state.clear();
        if (stack.isEmpty()) return;
        Identifier model = stack.get(DataComponents.ITEM_MODEL);
        state.model = model != null ? model : BuiltInRegistries.ITEM.getKey(stack.getItem());
    }

    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        updateForTopItem(state, stack, context, entity.level(), null, 0);
    }
}
