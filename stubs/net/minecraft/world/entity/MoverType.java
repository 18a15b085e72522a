// Stand-in of the game: what moved an entity (host stub, not Minecraft).
package net.minecraft.world.entity;

public enum MoverType { SELF, PLAYER }
