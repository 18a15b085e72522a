// Stand-in of the game: writing saved values into a CompoundTag (host stub, not Minecraft).
package net.minecraft.world.level.storage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * Offers only int, string and child-list writes, a small part of what the game's ValueOutput can
 * store.
 */
public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) { this.tag = tag; }

    public void putInt(String key, int value) { tag.put(key, value); }
    public void putString(String key, String value) { tag.put(key, value); }

    public ValueOutputList childrenList(String key) {
        List<CompoundTag> list = new ArrayList<>();
        tag.put(key, list);
        return () -> {
            CompoundTag child = new CompoundTag();
            list.add(child);
            return new ValueOutput(child);
        };
    }

    public interface ValueOutputList {
        ValueOutput addChild();
    }
}
