/*
 * Works out how a block sits in a row of matching neighbours, from a west side and a joining test
 * supplied by the caller. Facing blocks derive west from their facing, axis blocks from their
 * axis. The rotate and mirror helpers keep LEFT and RIGHT pointing at the right ends after a
 * structure is turned or flipped.
 */
package com.beldalio.cosyoutback;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * How a block joins the matching blocks on its two sides: alone, at either end of a run, or in
 * the middle. Also keeps that state right when the block is rotated or mirrored, both for blocks
 * with a horizontal facing and for blocks with a horizontal axis.
 */
public enum Connect implements StringRepresentable {

    SINGLE("single"),
    LEFT("left"),
    MIDDLE("middle"),
    RIGHT("right");

    /**
     * One shared property; blocks reuse this object so hasProperty checks here match.
     */
    public static final EnumProperty<Connect> CONNECT = EnumProperty.create("connect", Connect.class);

    private final String name;

    Connect(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    /** The west side of a block with the given facing. */
    public static Direction west(Direction facing) {
        // Example: NORTH gives WEST and EAST gives NORTH.
        return facing.getCounterClockWise();
    }

    /** The west side of a block with the given horizontal axis. */
    public static Direction westOfAxis(Direction.Axis axis) {
        // Axis X gives WEST, axis Z gives NORTH.
        return axis == Direction.Axis.X ? Direction.WEST : Direction.NORTH;
    }

    /**
     * The connection from whether the blocks on the west and east sides pass the joining
     * predicate.
     */
    public static Connect of(BlockGetter level, BlockPos pos, Direction west, Predicate<BlockState> joins) {
        boolean w = joins.test(level.getBlockState(pos.relative(west)));
        boolean e = joins.test(level.getBlockState(pos.relative(west.getOpposite())));
        // A neighbour only on the west gives RIGHT, only on the east gives LEFT, both give MIDDLE,
        // neither gives SINGLE.
        return w ? e ? MIDDLE : RIGHT : e ? LEFT : SINGLE;
    }

    /** LEFT and RIGHT exchanged; the others unchanged. */
    public Connect swapped() {
        return this == LEFT ? RIGHT : this == RIGHT ? LEFT : this;
    }

    /** Mirroring a facing block swaps its {@link #CONNECT} ends. */
    public static BlockState mirrorFacing(BlockState s, Mirror mirror) {
        // Blocks without CONNECT, and Mirror.NONE, come back unchanged.
        return mirror == Mirror.NONE || !s.hasProperty(CONNECT)
                ? s
                : s.setValue(CONNECT, s.getValue(CONNECT).swapped());
    }

    /** Rotates a block with a horizontal axis, swapping its ends if its west side turns east. */
    public static BlockState rotateAxis(BlockState s, Rotation rotation) {
        // Example: axis X has west WEST; a half turn makes it EAST, so the axis stays X but the
        // ends swap, while a quarter turn gives NORTH, axis Z, with no swap.
        Direction west = westOfAxis(s.getValue(BlockStateProperties.HORIZONTAL_AXIS));
        return turnAxis(s, rotation.rotate(west));
    }

    /** As above but when mirrored. */
    public static BlockState mirrorAxis(BlockState s, Mirror mirror) {
        Direction west = westOfAxis(s.getValue(BlockStateProperties.HORIZONTAL_AXIS));
        // A mirror that flips WEST to EAST swaps the ends; one that leaves WEST alone changes
        // nothing.
        return turnAxis(s, mirror.mirror(west));
    }

    private static BlockState turnAxis(BlockState s, Direction newWest) {
        s = s.setValue(BlockStateProperties.HORIZONTAL_AXIS, newWest.getAxis());
        // The axis is always set, so the state must have HORIZONTAL_AXIS; ends swap only when the
        // new west is the east end of its axis.
        if (s.hasProperty(CONNECT) && westOfAxis(newWest.getAxis()) != newWest) {
            s = s.setValue(CONNECT, s.getValue(CONNECT).swapped());
        }
        return s;
    }
}
