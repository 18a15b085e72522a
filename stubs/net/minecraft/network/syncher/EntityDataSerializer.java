// Stand-in of the game: the kind of a synced entity value (host stub, not Minecraft).
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(Class<T> type) {
}
