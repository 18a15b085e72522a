// Stand-in of the game: the kinds of mob pathfinding (host stub, not Minecraft).
package net.minecraft.world.level.pathfinder;

public enum PathComputationType { LAND, WATER, AIR }
