/*
 * Builds a sloped roof whose state pairs a horizontal FACING with a stair-style SHAPE. height
 * gives the roof plane over a point of the footprint, and heightShape turns it into stepped 4x4
 * columns. The static block builds one shape for every SHAPE and facing before any lookup.
 * Placement and each horizontal neighbour update run shapeOf, which reads the blocks behind, in
 * front and beside to pick a straight, outer or inner shape. Mirroring swaps left and right
 * corners along with the facing.
 */
package com.beldalio.cosyoutback;

import java.util.EnumMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A sloped roof block. Like stairs, it turns into outer and inner corners where it meets a
 * perpendicular roof, and its shape is a stepped approximation of the roof plane.
 */
public class RoofBlock extends HorizontalDirectionalBlock {

    public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE;
    /**
     * Filled once in the static block below. getShape indexes it by SHAPE, then FACING, so every
     * enum pair must be present.
     */
    private static final Map<StairsShape, Map<Direction, VoxelShape>> SHAPES = new EnumMap<>(StairsShape.class);
    private final boolean clanks;

    static {
        for (StairsShape shape : StairsShape.values()) {
            SHAPES.put(shape, Shapes.rotateHorizontal(heightShape(shape)));
        }
    }

    public RoofBlock(BlockBehaviour.Properties properties, boolean clanksOnPlace) {
        super(properties);
        this.clanks = clanksOnPlace;
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(SHAPE, StairsShape.STRAIGHT));
    }

    @Override
    protected MapCodec<RoofBlock> codec() {
        return simpleCodec(p -> new RoofBlock(p, clanks));
    }

    /** Height (block units) of the roof plane over a point, for a footprint shape. */
    public static double height(StairsShape shape, double x, double z) {
        // The plane falls as z grows, from 16 at z = 0 to 0 at z = 16. Outer corners take the
        // lower of two slopes and inner corners the higher. For example, at x = 4, z = 10,
        // OUTER_LEFT gives min(6, 12) = 6 and INNER_LEFT gives max(6, 12) = 12.
        double d = 16.0 - z;
        return switch (shape) {
            case STRAIGHT -> d;
            case OUTER_LEFT -> Math.min(d, 16.0 - x);
            case OUTER_RIGHT -> Math.min(d, x);
            case INNER_LEFT -> Math.max(d, 16.0 - x);
            case INNER_RIGHT -> Math.max(d, x);
        };
    }

    /** Union of 4x4-cell boxes under the roof plane, each cell's height rounded up to a quarter block. */
    private static VoxelShape heightShape(StairsShape shape) {
        VoxelShape result = Shapes.empty();
        for (int cx = 0; cx < 4; cx++) {
            for (int cz = 0; cz < 4; cz++) {
                // Sampled at the cell centre and rounded up to a multiple of 4, so a STRAIGHT roof
                // steps 16, 12, 8, 4 across its rows. For the last row, centre z = 14 gives 2,
                // then 2 / 4 = 0.5, ceil 1, times 4 = 4. The min below keeps every box inside the
                // block.
                double h = Math.ceil(height(shape, cx * 4 + 2, cz * 4 + 2) / 4.0) * 4.0;
                if (h > 0.0) {
                    result = Shapes.or(result, Block.box(cx * 4, 0.0, cz * 4, cx * 4 + 4, Math.min(16.0, h), cz * 4 + 4));
                }
            }
        }
        return result.optimize();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateManager) {
        stateManager.add(FACING, SHAPE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // FACING must be set before shapeOf runs, because shapeOf looks behind and in front
        // relative to it.
        BlockState state = this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
        return state.setValue(SHAPE, shapeOf(state, context.getLevel(), context.getClickedPos()));
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // All four horizontal neighbours matter, since canTake also reads the side blocks, not
        // just those behind and in front.
        return directionToNeighbour.getAxis().isHorizontal() ? state.setValue(SHAPE, shapeOf(state, level, pos)) : state;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (this.clanks) {
            CosyOutback.clank(level, pos);
        }
    }

    public static boolean isRoof(BlockState state) {
        return state.getBlock() instanceof RoofBlock;
    }

    /** Outer corner when the roof behind runs across this one, inner corner when the roof in front does. */
    public static StairsShape shapeOf(BlockState state, BlockGetter level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        // This check comes before the one in front, so when both would form a corner, the outer
        // corner wins.
        BlockState behind = level.getBlockState(pos.relative(facing));
        if (isRoof(behind)) {
            Direction bf = behind.getValue(FACING);
            if (bf.getAxis() != facing.getAxis() && canTake(state, level, pos, bf.getOpposite())) {
                // Example: facing NORTH with a roof behind facing WEST, the counter-clockwise turn
                // of NORTH, gives OUTER_LEFT; a roof behind facing EAST gives OUTER_RIGHT. In the
                // first case canTake looks EAST, the opposite of bf, and refuses the corner if a
                // roof there faces NORTH and so continues this row.
                return bf == facing.getCounterClockWise() ? StairsShape.OUTER_LEFT : StairsShape.OUTER_RIGHT;
            }
        }
        BlockState front = level.getBlockState(pos.relative(facing.getOpposite()));
        if (isRoof(front)) {
            Direction ff = front.getValue(FACING);
            if (ff.getAxis() != facing.getAxis() && canTake(state, level, pos, ff)) {
                return ff == facing.getCounterClockWise() ? StairsShape.INNER_LEFT : StairsShape.INNER_RIGHT;
            }
        }
        return StairsShape.STRAIGHT;
    }

    private static boolean canTake(BlockState state, BlockGetter level, BlockPos pos, Direction side) {
        BlockState neighbour = level.getBlockState(pos.relative(side));
        // True when the side block is not a roof or is a roof facing another way. A neighbour in
        // the same row blocks the corner.
        return !isRoof(neighbour) || neighbour.getValue(FACING) != state.getValue(FACING);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.getValue(SHAPE)).get(state.getValue(FACING));
    }

    @Override
    protected boolean useShapeForLightOcclusion(BlockState state) {
        // Light is blocked by the stepped shape rather than by a full cube.
        return true;
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        return false;
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // super.mirror flips FACING only. A mirror also reverses handedness, so the left and right
        // corners are swapped after it; with Mirror.NONE nothing changes.
        BlockState flipped = super.mirror(state, mirror);
        if (mirror == Mirror.NONE) {
            return flipped;
        }
        return flipped.setValue(SHAPE, switch (flipped.getValue(SHAPE)) {
            case STRAIGHT -> StairsShape.STRAIGHT;
            case OUTER_LEFT -> StairsShape.OUTER_RIGHT;
            case OUTER_RIGHT -> StairsShape.OUTER_LEFT;
            case INNER_LEFT -> StairsShape.INNER_RIGHT;
            case INNER_RIGHT -> StairsShape.INNER_LEFT;
        });
    }
}
