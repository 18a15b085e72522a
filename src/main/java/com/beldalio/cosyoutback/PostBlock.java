/*
 * Post block whose single shape is supplied by the caller and whose TOP flag is false whenever the
 * same block sits directly above. The flag is set on placement from the block above and kept
 * current by updateShape, which reacts only to changes above. Mobs never route through it.
 */
package com.beldalio.cosyoutback;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A post with a fixed shape that knows whether it is the top of a stack.
 */
public class PostBlock extends Block {

    /** True on the topmost post of a stack. */
    public static final BooleanProperty TOP = BooleanProperty.create("top");

    /**
     * Used for every state, whatever TOP says.
     */
    private final VoxelShape shape;

    public PostBlock(Properties props, VoxelShape shape) {
        super(props);
        this.shape = shape;
        // A lone post is the top of its own stack.
        registerDefaultState(stateDefinition.any().setValue(TOP, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(TOP);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // is(this) matches only this very block, so a different post type above still leaves TOP
        // true.
        return defaultBlockState().setValue(TOP, !ctx.getLevel().getBlockState(ctx.getClickedPos().above()).is(this));
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks,
            BlockPos pos, Direction dir, BlockPos neighbourPos, BlockState neighbourState,
            RandomSource random) {
        // Changes from other directions return the state unchanged.
        return dir == Direction.UP ? state.setValue(TOP, !neighbourState.is(this)) : state;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shape;
    }

    /** Mobs never path through posts. */
    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Returns false for every path type.
        return false;
    }
}
