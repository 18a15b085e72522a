// Stand-in of the game: a wood kind with its block set and fence-gate sounds (host stub, not Minecraft).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.sounds.BlockSoundSet;

public record WoodType(String name, BlockSetType setType, ResourceKey<BlockSoundSet> soundType,
        ResourceKey<BlockSoundSet> hangingSignSoundType, SoundEvent fenceGateClose, SoundEvent fenceGateOpen) {}
