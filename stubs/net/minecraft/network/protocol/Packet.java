// Stand-in of the game: a network packet; the stand-in has no network and only keeps them (host stub).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
