// Stand-in of the game: the handle of one synced entity value (host stub, not Minecraft).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
