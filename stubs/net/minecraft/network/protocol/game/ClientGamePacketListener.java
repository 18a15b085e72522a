// Stand-in of the game: the client side of the game protocol (host stub, not Minecraft).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
