/*
 * Adds a BOTTOM flag to WallPieceBlock. The static refresh helper computes the flag from the block
 * below, and it is called both when a pipe is placed and when the block under it changes.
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A vertical downpipe. "bottom" is true when no downpipe sits
 * underneath; it is set on placement and refreshed whenever the
 * block below changes. A placed pipe takes the facing of a downpipe
 * or gutter directly above it.
 */
public class DownpipeBlock extends WallPieceBlock {
	/**
	 * True for the lowest segment of a stack, where the block below is not a downpipe.
	 */
	public static final BooleanProperty BOTTOM = BooleanProperty.create("bottom");

	public DownpipeBlock(BlockBehaviour.Properties props, VoxelShape northShape) {
		super(props, northShape);
		// The default state has BOTTOM true, matching a lone pipe with nothing below.
		registerDefaultState(defaultBlockState().setValue(BOTTOM, true));
	}

	@Override
	protected MapCodec<DownpipeBlock> codec() {
		return simpleCodec(p -> new DownpipeBlock(p, shapes.get(Direction.NORTH)));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Lists FACING as well, because this override does not call the parent's definition and
		// the state still needs the inherited property.
		builder.add(FACING, BOTTOM);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext ctx) {
		BlockState s = super.getStateForPlacement(ctx);
		BlockState above = ctx.getLevel().getBlockState(ctx.getClickedPos().above());
		// Reads FACING from the state above, so GutterBlock states must carry this same FACING
		// property for getValue to succeed.
		if (above.getBlock() instanceof DownpipeBlock || above.getBlock() instanceof GutterBlock) {
			s = s.setValue(FACING, above.getValue(FACING));
		}
		// Computes BOTTOM straight away, so a pipe placed on top of another pipe starts with
		// BOTTOM false.
		return refresh(s, ctx.getLevel(), ctx.getClickedPos());
	}

	public static BlockState refresh(BlockState s, BlockGetter level, BlockPos pos) {
		// Only a downpipe below clears the flag: above another downpipe BOTTOM is false, while
		// above a gutter, air or anything else it is true.
		return s.setValue(BOTTOM, !(level.getBlockState(pos.below()).getBlock() instanceof DownpipeBlock));
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks,
								  BlockPos pos, Direction dir, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		// Only a change below can alter BOTTOM, so updates from every other side leave the state
		// unchanged.
		return dir == Direction.DOWN ? refresh(state, level, pos) : state;
	}
}
