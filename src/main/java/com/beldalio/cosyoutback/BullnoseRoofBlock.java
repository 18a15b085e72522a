/*
 * Places a stepped, curved roof-edge block that faces the way the placer looks and works out its
 * CONNECT value from the roofs beside it. Placement and every horizontal neighbour change call
 * connect, which hands Connect.of the facing-relative west side and a same-facing test. The shape
 * is looked up per facing from rotations of a NORTH model. Mirroring swaps the run ends through
 * Connect.mirrorFacing, and a flag fixed at construction decides whether placement clanks.
 */
package com.beldalio.cosyoutback;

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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A curved roof edge, built from stepped treads. Side-by-side sheets with the same facing join
 * through {@link #CONNECT}; a metal variant clanks when placed.
 */
public class BullnoseRoofBlock extends HorizontalDirectionalBlock {

    /**
     * The same property object as Connect.CONNECT, so Connect's mirror helper finds it through
     * hasProperty.
     */
    public static final EnumProperty<Connect> CONNECT = Connect.CONNECT;

    /**
     * Descent steps in the NORTH state (descending toward south); lip at the near edge,
     * barge board at the far. Rotations cover every facing.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Shapes.rotateHorizontal(
            Shapes.or(
                    Block.box(0, 13, 0, 16, 16, 8),    // lip tread,
                    Block.box(0, 9, 8, 16, 14, 12),    // middle tread,
                    Block.box(0, 4, 12, 16, 11, 15),   // outer tread,
                    Block.box(0, 0, 15, 16, 5, 16)     // barge board.
            )
    );

    /**
     * Set once per registered block, so metal and non-metal roofs are separate instances of this
     * class.
     */
    private final boolean clanks;

    public BullnoseRoofBlock(BlockBehaviour.Properties props, boolean clanks) {
        super(props);
        this.clanks = clanks;
        registerDefaultState(stateDefinition.any()
                .setValue(HorizontalDirectionalBlock.FACING, Direction.NORTH)
                .setValue(CONNECT, Connect.SINGLE));
    }

    @Override
    protected MapCodec<BullnoseRoofBlock> codec() {
        return simpleCodec(p -> new BullnoseRoofBlock(p, clanks));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HorizontalDirectionalBlock.FACING, CONNECT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Unlike the billy can, the roof takes the player's own direction, not its opposite;
        // facing is set first because connect reads it.
        final BlockState state = defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, ctx.getHorizontalDirection());
        return state.setValue(CONNECT, connect(state, ctx.getLevel(), ctx.getClickedPos()));
    }

    /** Joins with neighbouring bullnose roofs of the same facing. */
    public static Connect connect(BlockState state, BlockGetter level, BlockPos pos) {
        // Example: facing NORTH makes WEST the west side, so a NORTH-facing roof only to the west
        // gives RIGHT, and roofs on both sides give MIDDLE. Any BullnoseRoofBlock joins, metal or
        // not, but a roof with another facing does not.
        final Direction f = state.getValue(HorizontalDirectionalBlock.FACING);
        return Connect.of(level, pos, Connect.west(f), o -> o.getBlock() instanceof BullnoseRoofBlock
                && o.getValue(HorizontalDirectionalBlock.FACING) == f);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction dir, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // Vertical changes keep the state; a horizontal change recomputes both sides, not only the
        // side that changed.
        return dir.getAxis().isHorizontal() ? state.setValue(CONNECT, connect(state, level, pos)) : state;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity by, ItemStack stack) {
        // Only the clanking variant makes the sound, once on placement.
        if (clanks) {
            CosyOutback.clank(level, pos);
        }
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPES.get(state.getValue(HorizontalDirectionalBlock.FACING));
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Mob pathfinding never treats the roof as passable, for any path type.
        return false;
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // super.mirror flips the facing; the ends then swap because mirroring reverses which side
        // counts as west.
        return Connect.mirrorFacing(super.mirror(state, mirror), mirror);
    }
}
