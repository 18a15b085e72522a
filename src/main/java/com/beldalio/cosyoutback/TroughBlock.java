/*
 * Implements a water trough block whose state holds a horizontal axis, a connection shape and a
 * water level from 0 to 3. Placement sets the axis from the player's facing and works out the
 * connection. Neighbour updates along that axis recompute the connection, while updates from other
 * directions leave the state alone. Bucket use on the server swaps the held item, fills or empties
 * the trough in one step, and plays a sound. Rotation and mirroring are handed to the Connect
 * helpers, and the hit shape is picked by axis from a precomputed map.
 */
package com.beldalio.cosyoutback;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A water trough
 *
 * <p>Holds a 0-3 water level. A water bucket fills it completely, and an empty bucket takes the
 * water back out once it is full
 *
 * <p>Neighbouring troughs along the same axis connect to each other
 */
public class TroughBlock
    extends Block
{
    /**
     * LEVEL's upper bound and the full-trough test in useItemOn both use this value, so changing
     * it changes both at once.
     */
    public static final int MAX = 3;

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;
    public static final EnumProperty<Connect> CONNECT = Connect.CONNECT;
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, MAX);

    /**
     * Builds one trough outline running the full 16 pixels along Z: a base floor, two side walls
     * 10 pixels high, and a raised inner floor between the walls. It is then rotated once per
     * horizontal axis so getShape only needs a map lookup.
     */
    private static final Map<Direction.Axis, VoxelShape> SHAPES = Shapes.rotateHorizontalAxis(
        Shapes.or(
            box(2, 0, 0, 14, 2, 16),
            box(1, 2, 0, 3, 10, 16),
            box(13, 2, 0, 15, 10, 16),
            box(3, 2, 0, 13, 3, 16)
        )
    );


    public TroughBlock(BlockBehaviour.Properties props)
    {
        super(props);

        // A new trough starts on the X axis, unconnected and empty.
        registerDefaultState(stateDefinition.any()
            .setValue(AXIS, Direction.Axis.X)
            .setValue(CONNECT, Connect.SINGLE)
            .setValue(LEVEL, 0));
    }


    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        // AXIS, CONNECT and LEVEL must all be registered here, or every setValue call on them in
        // this class would fail.
        builder.add(AXIS, CONNECT, LEVEL);
    }


    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context)
    {
        // Run the trough across the player's facing, then connect to its neighbours
        BlockState state = defaultBlockState()
            .setValue(AXIS, context.getHorizontalDirection().getClockWise().getAxis());
        // The axis has to be set before connect is called, because connect reads AXIS from the
        // state it is given.
        return state.setValue(CONNECT, connect(state, context.getLevel(), context.getClickedPos()));
    }


    /**
     * Works out how this trough joins its neighbours on its own axis. The predicate accepts only
     * troughs lying on the same axis, so a trough running the other way never counts as connected.
     */
    public static Connect connect(BlockState state, BlockGetter level, BlockPos pos)
    {
        Direction.Axis axis = state.getValue(AXIS);
        return Connect.of(level, pos, Connect.westOfAxis(axis),
            other -> other.getBlock() instanceof TroughBlock && other.getValue(AXIS) == axis);
    }


    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks,
        BlockPos pos, Direction dir, BlockPos neighborPos, BlockState neighborState, RandomSource random)
    {
        // Only neighbours along the trough's axis affect its connections
        return dir.getAxis() == state.getValue(AXIS)
            ? state.setValue(CONNECT, connect(state, level, pos))
            : state;
    }


    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
        BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
    {
        int val = state.getValue(LEVEL);
        // Logically choose one of the following:
        //  * Adding water if the trough can take it and a water bucket is held
        //  * Removing water if the trough is full and a bucket is held
        //  * Delegate behaviour to vanilla
        ItemStack output;
        int setVal;
        // A water bucket fills any trough that is below MAX straight to MAX. For example, level 1
        // becomes 3 and the player gets an empty bucket back.
        if(stack.is(Items.WATER_BUCKET) && val < MAX)
        {
            output = new ItemStack(Items.BUCKET);
            setVal = MAX;
        }
        else if(stack.is(Items.BUCKET) && val == MAX)
        {
            output = new ItemStack(Items.WATER_BUCKET);
            setVal = 0;
        }
        else
        {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }

        // Exchange the items, update the level and play the bucket sound
        if(!(level instanceof ServerLevel servLevel))
        {
            return InteractionResult.SUCCESS;
        }
        // createFilledResult turns the held stack into the exchanged one, either a bucket or a
        // water bucket.
        player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, output));
        servLevel.setBlock(pos, state.setValue(LEVEL, setVal), Block.UPDATE_ALL);
        servLevel.playSound(null, pos,
            setVal > val ? CosyOutback.TANK_FILL : CosyOutback.TANK_DRAW,
            SoundSource.BLOCKS, 0.7f, 1.1f);
        return InteractionResult.SUCCESS;
    }


    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return SHAPES.get(state.getValue(AXIS));
    }


    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type)
    {
        // Returning false makes pathfinding treat the trough as impassable for every computation
        // type.
        return false;
    }


    @Override
    protected BlockState rotate(BlockState state, Rotation rotation)
    {
        return Connect.rotateAxis(state, rotation);
    }


    @Override
    protected BlockState mirror(BlockState state, Mirror mirror)
    {
        return Connect.mirrorAxis(state, mirror);
    }
}
