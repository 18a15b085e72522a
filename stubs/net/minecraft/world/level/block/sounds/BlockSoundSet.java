// Stand-in of the game: a set of block sounds, named by ResourceKey only here (host stub, not Minecraft).
package net.minecraft.world.level.block.sounds;

public final class BlockSoundSet {
    private BlockSoundSet() {}
}
