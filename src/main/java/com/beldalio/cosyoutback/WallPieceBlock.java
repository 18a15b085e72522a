/*
 * The parent of the pieces hung on a wall, the gutter and the downpipe: a horizontal FACING taken
 * from placement, and one shape given for NORTH and turned to every facing. Rotation and
 * mirroring turn FACING through HorizontalDirectionalBlock.
 */
package com.beldalio.cosyoutback;

import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A piece fixed to a wall, facing out from it.
 */
public class WallPieceBlock extends HorizontalDirectionalBlock {

    protected final Map<Direction, VoxelShape> shapes;

    public WallPieceBlock(BlockBehaviour.Properties props, VoxelShape northShape) {
        super(props);
        this.shapes = Shapes.rotateHorizontal(northShape);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends WallPieceBlock> codec() {
        return simpleCodec(p -> new WallPieceBlock(p, shapes.get(Direction.NORTH)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The piece faces back toward the player who placed it.
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shapes.get(state.getValue(FACING));
    }
}
