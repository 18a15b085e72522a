/*
 * A plain block whose only behaviour is the optional clank when placed.
 */
package com.beldalio.cosyoutback;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * A plain wall-cladding block; metal variants clank when placed.
 */
public class CladdingBlock extends Block {

    /**
     * Fixed at construction, so metal and non-metal cladding are separate block instances.
     */
    private final boolean clanks;

    public CladdingBlock(BlockBehaviour.Properties props, boolean clanks) {
        super(props);
        this.clanks = clanks;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity by, ItemStack stack) {
        if (clanks) {
            CosyOutback.clank(level, pos);
        }
    }
}
