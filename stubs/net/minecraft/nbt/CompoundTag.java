// Stand-in of the game: a named tree of saved values (host stub, not Minecraft).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) { values.put(key, value); }
    public @Nullable Object get(String key) { return values.get(key); }
    public boolean contains(String key) { return values.containsKey(key); }

    @Override
    public String toString() { return values.toString(); }
}
