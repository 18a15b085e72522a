// Stand-in of the game: what a piston does to a block (host stub, not Minecraft).
package net.minecraft.world.level.material;

public enum PushReaction { NORMAL, POPPED, BLOCK }
