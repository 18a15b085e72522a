/*
 * Lets a ladder stay in place when the block behind it is any silo block, a rain tank, a tank
 * stand or a windmill tower. Otherwise it falls back to the usual ladder support rule.
 */
package com.beldalio.cosyoutback;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A ladder that, besides the usual supports, can also clip onto silos, rain tanks, tank stands
 * and the windmill tower.
 */
public class SiloLadderBlock extends LadderBlock {

    public SiloLadderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public static boolean clipsOnto(BlockState wall) {
        return wall.getBlock() instanceof SiloBlock
            || wall.getBlock() instanceof RainTankBlock
            || wall.is(CosyOutback.TANK_STAND)
            || wall.is(CosyOutback.WINDMILL_TOWER);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        // FACING points away from the wall, so the supporting block sits in the opposite
        // direction. The clip check runs first, and the vanilla check runs only when it fails.
        return clipsOnto(level.getBlockState(pos.relative(facing.getOpposite()))) || super.canSurvive(state, level, pos);
    }
}
