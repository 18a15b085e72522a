/*
 * Makes gutters that shape themselves from their neighbours. The state holds FACING from
 * WallPieceBlock, CONNECT for the run shape and OUTLET for a downpipe below. refresh recomputes
 * both from the level; it runs on placement and again on every neighbour shape update, so a run
 * rebuilds itself as pieces are added or removed. Connect.of receives the west side for this
 * facing and a test that admits only gutters facing the same way.
 */
package com.beldalio.cosyoutback;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Gutter along a wall. Neighbouring gutters facing the same way join into a
 * run, and a downpipe below turns the piece into an outlet.
 */
public class GutterBlock extends WallPieceBlock {

    /**
     * Uses Connect's own property, so Connect.of and mirrorFacing work on the same values.
     */
    public static final EnumProperty<Connect> CONNECT = Connect.CONNECT;

    /** True when a downpipe sits directly below this gutter. */
    public static final BooleanProperty OUTLET = BooleanProperty.create("outlet");

    public GutterBlock(Properties props, VoxelShape northShape) {
        super(props, northShape);
        // Starts from the parent's default state, which already has FACING, and adds a lone,
        // non-outlet piece.
        registerDefaultState(defaultBlockState()
                .setValue(CONNECT, Connect.SINGLE)
                .setValue(OUTLET, false));
    }

    @Override
    protected MapCodec<GutterBlock> codec() {
        return simpleCodec(p -> new GutterBlock(p, shapes.get(Direction.NORTH)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING is listed again because this override replaces the parent's property list.
        builder.add(FACING, CONNECT, OUTLET);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Refreshing the parent's placement state lets a new piece join its run at once.
        return refresh(super.getStateForPlacement(ctx), ctx.getLevel(), ctx.getClickedPos());
    }

    /** Recompute the run shape and downpipe support from the surroundings. */
    public static BlockState refresh(BlockState state, BlockGetter level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        // Gutters facing another way, such as round a corner, are not counted as part of the run.
        Connect connect = Connect.of(level, pos, Connect.west(facing), neighbour ->
                neighbour.getBlock() instanceof GutterBlock && neighbour.getValue(FACING) == facing);
        return state.setValue(CONNECT, connect)
                .setValue(OUTLET, level.getBlockState(pos.below()).getBlock() instanceof DownpipeBlock);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks,
            BlockPos pos, Direction dir, BlockPos neighbourPos, BlockState neighbourState,
            RandomSource random) {
        // Recomputes for a change in any direction, ignoring which neighbour changed.
        return refresh(state, level, pos);
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        return Connect.mirrorFacing(super.mirror(state, mirror), mirror);
    }
}
