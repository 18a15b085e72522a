// Stand-in of the game: read access to a level (host stub, not Minecraft).
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {}
