// Stand-in of the game: lookup access handed to saving code; the stand-in needs none (host stub).
package net.minecraft.core;

public interface HolderGetter<T> {
    interface Provider {
    }
}
