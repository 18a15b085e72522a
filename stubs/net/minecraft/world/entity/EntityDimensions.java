// Stand-in of the game: an entity's hitbox width and height (host stub, not Minecraft).
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height) {}
