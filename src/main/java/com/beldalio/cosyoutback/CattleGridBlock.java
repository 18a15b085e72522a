/*
 * Keeps mobs off by shoving them when they stand on the block, on the server only, and stores a
 * horizontal bar axis set at placement across the placer's line of sight. Rotation and mirroring
 * go through Connect's axis helpers; with no CONNECT property here, only AXIS changes.
 */
package com.beldalio.cosyoutback;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.Vec3;

/**
 * A cattle grid: mobs that step on it without a rider or a mount are pushed back off, while
 * players cross freely. The bars run along {@link #AXIS}.
 */
public class CattleGridBlock extends Block {

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

    public CattleGridBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(AXIS, Direction.Axis.X));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AXIS);
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Mobs carrying a rider or riding something are left alone, as are players.
        if (!level.isClientSide()
                && entity instanceof Mob mob
                && !(entity instanceof Player) && !mob.isVehicle() && !mob.isPassenger()) {
            // Push the mob horizontally away from the grid's centre, with a small hop.
            Vec3 away = entity.position().subtract(Vec3.atBottomCenterOf(pos)).multiply(1, 0, 1);
            // A mob within 0.01 block of the centre has no direction to be pushed, so it goes
            // south, toward positive Z.
            if (away.lengthSqr() < 0.0001) {
                away = new Vec3(0, 0, 1);
            }
            // Example: a mob 0.3 east and 0.4 south of centre is 0.5 away, normalises to (0.6,
            // 0.8) and is pushed (0.21, 0.15, 0.28).
            final Vec3 push = away.normalize().scale(0.35);
            entity.push(push.x, 0.15, push.z);
        }
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Looking north, the clockwise turn is east, so AXIS becomes X and the bars run east to
        // west, across the player's path.
        return defaultBlockState().setValue(AXIS, ctx.getHorizontalDirection().getClockWise().getAxis());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return Connect.rotateAxis(state, rotation);
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        return Connect.mirrorAxis(state, mirror);
    }

}
