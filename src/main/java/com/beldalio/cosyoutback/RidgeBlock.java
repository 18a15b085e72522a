/*
 * Models a roof ridge cap whose state holds a horizontal AXIS and a CONNECT value. Placement takes
 * the axis from the placer's facing, then asks connect for CONNECT. Later, only neighbour changes
 * along that axis recompute CONNECT; changes on other sides leave the state alone. The outline is
 * a fixed profile turned to match the axis, and rotation and mirroring are handed to Connect
 * helpers. A constructor flag decides whether setPlacedBy calls CosyOutback.clank.
 */
package com.beldalio.cosyoutback;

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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A roof ridge cap laid along a horizontal axis; it connects with neighbouring ridges on the
 * same axis.
 */
public class RidgeBlock extends Block {

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

    public static final EnumProperty<Connect> CONNECT = Connect.CONNECT;
    /**
     * Profile in pixels, running the full 16 along z: 4-high eaves over the outer 4 pixels of each
     * side, an 8-high core over x 4 to 12, and a 10-high strip over x 6 to 10 on top.
     * rotateHorizontalAxis gives one copy per horizontal axis, and getShape picks from it by AXIS.
     */
    private static final Map<Direction.Axis, VoxelShape> SHAPES =
        Shapes.rotateHorizontalAxis(
            Shapes.or(Block.box(0.0, 0.0, 0.0, 4.0, 4.0, 16.0),
                Block.box(4.0, 0.0, 0.0, 12.0, 8.0, 16.0),
                Block.box(12.0, 0.0, 0.0, 16.0, 4.0, 16.0),
                Block.box(6.0, 8.0, 0.0, 10.0, 10.0, 16.0)));
    /**
     * Set once in the constructor and read only by setPlacedBy.
     */
    private final boolean clanks;

    public RidgeBlock(BlockBehaviour.Properties properties, boolean clanksOnPlace) {
        super(properties);
        this.clanks = clanksOnPlace;
        // Starts as a lone ridge on X; placement overwrites both values.
        this.registerDefaultState(this.stateDefinition.any().setValue(AXIS, Direction.Axis.X).setValue(CONNECT, Connect.SINGLE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateManager) {
        stateManager.add(AXIS, CONNECT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // A placer facing north or south gives Z, and one facing east or west gives X, so the
        // ridge runs away from the placer.
        BlockState placed = this.defaultBlockState().setValue(AXIS, context.getHorizontalDirection().getAxis());
        return placed.setValue(CONNECT, connect(placed, context.getLevel(), context.getClickedPos()));
    }

    public static Connect connect(BlockState s, BlockGetter level, BlockPos pos) {
        Direction.Axis axis = s.getValue(AXIS);
        // Only a RidgeBlock with the same AXIS counts as a neighbour to join, so a crossing ridge
        // stays unconnected. The predicate compares against the axis read from s, not the
        // neighbour's own axis.
        return Connect.of(level, pos, Connect.westOfAxis(axis), o -> o.getBlock() instanceof RidgeBlock && o.getValue(AXIS) == axis);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // Neighbours across or above the ridge cannot change CONNECT, so only updates arriving
        // along the ridge's own axis trigger a recompute.
        return directionToNeighbour.getAxis() == state.getValue(AXIS) ? state.setValue(CONNECT, connect(state, level, pos)) : state;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (this.clanks) {
            CosyOutback.clank(level, pos);
        }
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.getValue(AXIS));
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        return false;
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
