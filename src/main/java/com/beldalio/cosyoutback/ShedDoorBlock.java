/*
 * Extends a vanilla door so that opening or closing one leaf on the server copies the new open
 * state to a matching leaf beside it. partnerPos finds that neighbour from facing and hinge, and
 * useWithoutItem copies the state after the normal door toggle. getShape replaces the vanilla
 * outline with a full-width slab when closed and a narrow strip at one edge, chosen by hinge, when
 * open.
 */
package com.beldalio.cosyoutback;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * One leaf of a shed's double door: an ordinary door that also opens or closes its paired leaf
 * when used.
 */
public class ShedDoorBlock extends DoorBlock {

    // Closed leaf spans the full width; an open leaf is a narrow strip on one side or the other,
    // depending on the hinge.
    private static final Map<Direction, VoxelShape> CLOSED = Shapes.rotateHorizontal(
        Block.box(0.0, 0.0, 13.0, 16.0, 16.0, 16.0));
    /**
     * The open strips are 2 pixels wide, at x 0 to 2 or 14 to 16, with the same 3-pixel depth as
     * the closed slab.
     */
    private static final Map<Direction, VoxelShape> OPEN_LEFT = Shapes.rotateHorizontal(
        Block.box(0.0, 0.0, 13.0, 2.0, 16.0, 16.0));
    private static final Map<Direction, VoxelShape> OPEN_RIGHT = Shapes.rotateHorizontal(
        Block.box(14.0, 0.0, 13.0, 16.0, 16.0, 16.0));

    public ShedDoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }

    /** Position of the paired leaf, beside this one on a side chosen by the hinge. */
    public static BlockPos partnerPos(BlockState state, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        // Example: a leaf facing NORTH with its hinge on the LEFT looks EAST for its partner, and
        // one with a RIGHT hinge looks WEST.
        return pos.relative(state.getValue(HINGE) == DoorHingeSide.LEFT ? facing.getClockWise() : facing.getCounterClockWise());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The normal toggle runs first, so the state read back below holds the leaf's new OPEN
        // value, not the one passed in.
        InteractionResult result = super.useWithoutItem(state, level, pos, player, hit);
        if (!level.isClientSide()) {
            boolean open = level.getBlockState(pos).getValue(OPEN);
            BlockPos other = partnerPos(state, pos);
            BlockState partner = level.getBlockState(other);
            // The partner must be a shed door with the same facing and half but the opposite
            // hinge. The OPEN comparison skips a write that would change nothing.
            if (partner.getBlock() instanceof ShedDoorBlock && partner.getValue(FACING) == state.getValue(FACING)
                && partner.getValue(HINGE) != state.getValue(HINGE) && partner.getValue(HALF) == state.getValue(HALF)
                && partner.getValue(OPEN) != open) {
                // Only this half of the partner is written. The flags send the change to clients
                // but do not include UPDATE_NEIGHBORS.
                level.setBlock(other, partner.setValue(OPEN, open), Block.UPDATE_CLIENTS | Block.UPDATE_IMMEDIATE);
            }
        }
        return result;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.getValue(FACING);
        if (!state.getValue(OPEN)) {
            return CLOSED.get(facing);
        }
        return (state.getValue(HINGE) == DoorHingeSide.LEFT ? OPEN_LEFT : OPEN_RIGHT).get(facing);
    }
}
