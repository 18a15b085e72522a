// Stand-in of the game: sound categories (host stub, not Minecraft).
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL
}
