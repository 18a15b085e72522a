// Stand-in of the game: a block's colour on maps (host stub, not Minecraft).
package net.minecraft.world.level.material;

/**
 * Carries only an id, without the colour value the game's MapColor also holds.
 */
public record MapColor(int id) {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor WOOD = new MapColor(13);
    public static final MapColor METAL = new MapColor(6);
    public static final MapColor COLOR_RED = new MapColor(28);
    public static final MapColor COLOR_GREEN = new MapColor(27);
    public static final MapColor COLOR_BLACK = new MapColor(29);
    public static final MapColor COLOR_GRAY = new MapColor(21);
    public static final MapColor COLOR_LIGHT_GRAY = new MapColor(22);
    public static final MapColor COLOR_YELLOW = new MapColor(18);
    public static final MapColor TERRACOTTA_ORANGE = new MapColor(37);
    public static final MapColor TERRACOTTA_RED = new MapColor(50);
}
