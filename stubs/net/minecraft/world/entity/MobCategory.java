// Stand-in of the game: the spawning category of an entity type (host stub, not Minecraft).
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, MISC }
