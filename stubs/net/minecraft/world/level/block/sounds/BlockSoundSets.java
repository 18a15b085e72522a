// Stand-in of the game: the keys of the block sound sets the mod uses (host stub, not Minecraft).
package net.minecraft.world.level.block.sounds;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BlockSoundSets {
    private static final ResourceKey<Registry<BlockSoundSet>> REGISTRY =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("block_sound_set"));

    public static final ResourceKey<BlockSoundSet> METAL = of("metal");
    public static final ResourceKey<BlockSoundSet> WOOD = of("wood");
    public static final ResourceKey<BlockSoundSet> GRASS = of("grass");
    public static final ResourceKey<BlockSoundSet> LADDER = of("ladder");
    public static final ResourceKey<BlockSoundSet> LANTERN = of("lantern");
    public static final ResourceKey<BlockSoundSet> HANGING_SIGN = of("hanging_sign");
    public static final ResourceKey<BlockSoundSet> MUD_BRICKS = of("mud_bricks");

    private BlockSoundSets() {}

    private static ResourceKey<BlockSoundSet> of(String name) {
        return ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace(name));
    }
}
