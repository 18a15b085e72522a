// Stand-in of the game: where an item model is shown (host stub, not Minecraft).
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE, GUI, GROUND, FIXED }
