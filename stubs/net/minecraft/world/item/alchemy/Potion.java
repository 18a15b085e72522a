// Stand-in of the game: a potion kind (host stub, not Minecraft).
package net.minecraft.world.item.alchemy;

public record Potion(String name) {}
