// Stand-in of the game: the fluid in a block space, water or none (host stub, not Minecraft).
package net.minecraft.world.level.material;

public record FluidState(boolean isEmpty) {
    public static final FluidState EMPTY = new FluidState(true);
    public static final FluidState WATER = new FluidState(false);
}
