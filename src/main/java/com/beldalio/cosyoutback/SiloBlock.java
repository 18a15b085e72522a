/*
 * Builds silo pieces whose PART is chosen from which of the four horizontal neighbours are silo
 * blocks with the same cap flag. Each instance precomputes one shape per SiloPart, either a wall
 * band or a stepped dome around that part's centre point, so later lookups are map reads.
 * Placement and horizontal neighbour updates both go through refresh, and vertical neighbours
 * never change PART. Rotation and mirroring remap PART through SiloPart.turned, and every
 * setPlacedBy call runs CosyOutback.clank.
 */
package com.beldalio.cosyoutback;

import java.util.EnumMap;
import java.util.Map;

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
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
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
 * One piece of a round silo: either a hollow wall ring or a domed cap. Each {@link SiloPart}
 * gets its own shape, built on an 8x8 grid of 2-pixel cells, and the part is picked from which
 * horizontal neighbours are the same kind of silo block.
 */
public class SiloBlock extends Block {

    public static final EnumProperty<SiloPart> PART = SiloPart.PART;

    /** Ring radius in pixels for connected parts and for a lone silo block. */
    public static final double RADIUS = 23.0;
    public static final double SINGLE_RADIUS = 7.0;

    /**
     * Fixed per instance. It picks the dome or wall profile and decides which neighbours count as
     * the same silo.
     */
    private final boolean cap;
    /**
     * Kept per instance rather than static because the shapes depend on cap.
     */
    private final Map<SiloPart, VoxelShape> shapes = new EnumMap<>(SiloPart.class);

    public SiloBlock(BlockBehaviour.Properties properties, boolean cap) {
        super(properties);
        this.cap = cap;
        for (SiloPart part : SiloPart.values()) {
            this.shapes.put(part, build(part, cap));
        }
        this.registerDefaultState(this.stateDefinition.any().setValue(PART, SiloPart.SINGLE));
    }

    public boolean isCap() {
        return this.cap;
    }

    private static VoxelShape build(SiloPart part, boolean cap) {
        double radius = part == SiloPart.SINGLE ? SINGLE_RADIUS : RADIUS;
        VoxelShape result = Shapes.empty();
        for (int x = 0; x < 8; x++) {
            for (int z = 0; z < 8; z++) {
                // Distance in pixels from the cell centre, at odd coordinates 1 to 15, to the
                // part's centre point cx, cz.
                double d = Math.hypot(x * 2 + 1 - part.cx, z * 2 + 1 - part.cz);
                double h;
                if (cap) {
                    // Dome: lower towards the rim.
                    double r = d / radius;
                    // Height steps down with d / radius. With the lone block's radius of 7: d = 3
                    // gives about 0.43 and height 12, d = 6 gives about 0.86 and height 4, and d =
                    // 7.5 gives about 1.07 and no box.
                    h = r > 1.05 ? 0.0 : r > 0.8 ? 4.0 : r > 0.6 ? 8.0 : r > 0.4 ? 12.0 : 16.0;
                } else {
                    // Wall: full height only within the ring's thickness.
                    h = (d > radius + 0.5 || d < radius - (part == SiloPart.SINGLE ? 7.5 : 3.0)) ? 0.0 : 16.0;
                }
                if (h > 0.0) {
                    result = Shapes.or(result, Block.box(x * 2, 0.0, z * 2, x * 2 + 2, h, z * 2 + 2));
                }
            }
        }
        return result.optimize();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateManager) {
        stateManager.add(PART);
    }

    private boolean same(BlockState state) {
        // A cap and a wall side by side do not count as connected.
        return state.getBlock() instanceof SiloBlock silo && silo.cap == this.cap;
    }

    /** Picks this block's part from which horizontal neighbours are the same kind of silo block. */
    public BlockState refresh(BlockState state, BlockGetter level, BlockPos pos) {
        // The flags are passed in the order north, east, south, west, and SiloPart.of turns them
        // into a part.
        return state.setValue(PART, SiloPart.of(
            same(level.getBlockState(pos.north())),
            same(level.getBlockState(pos.east())),
            same(level.getBlockState(pos.south())),
            same(level.getBlockState(pos.west()))));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return refresh(this.defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        return directionToNeighbour.getAxis().isHorizontal() ? refresh(state, level, pos) : state;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        CosyOutback.clank(level, pos);
    }

    // Parts with an empty shape still get a small outline so the block can be targeted; their
    // collision shape stays empty.
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = this.shapes.get(state.getValue(PART));
        return shape.isEmpty() ? Block.box(6.0, 0.0, 6.0, 10.0, 2.0, 10.0) : shape;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Uses the raw part shape, so a part with no cells can be walked through even though it
        // shows the small outline.
        return this.shapes.get(state.getValue(PART));
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        return false;
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        // rotation::rotate and mirror::mirror hand the matching Direction mapping to
        // SiloPart.turned, so PART is remapped by the same transform as the structure.
        return state.setValue(PART, state.getValue(PART).turned(rotation::rotate));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        return state.setValue(PART, state.getValue(PART).turned(mirror::mirror));
    }
}
