// Stand-in of the game: reading saved values from a CompoundTag, with defaults (host stub).
package net.minecraft.world.level.storage;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * Reads from a CompoundTag; getIntOr accepts only a stored Integer and gives the fallback for any
 * other number, where the game converts every numeric tag.
 */
public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) { this.tag = tag; }

    public int getIntOr(String key, int fallback) {
        return tag.get(key) instanceof Integer i ? i : fallback;
    }

    public String getStringOr(String key, String fallback) {
        return tag.get(key) instanceof String s ? s : fallback;
    }

    public Iterable<ValueInput> childrenListOrEmpty(String key) {
        if (!(tag.get(key) instanceof List<?> list)) return List.of();
        return list.stream().map(t -> new ValueInput((CompoundTag) t)).toList();
    }
}
