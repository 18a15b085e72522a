/*
 * Picks a silo block's shape from which of its four horizontal neighbours it joins, and maps a
 * shape back to its joined sides. The of method and has are inverses for every constant except
 * CENTER, which has treats as joined on all four sides. Because of this, turned can rotate a shape
 * by rotating its joined sides and rebuilding it through of. The serialized names are the values
 * of the block state property PART.
 */
package com.beldalio.cosyoutback;

import java.util.function.UnaryOperator;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Silo shape, chosen from which horizontal sides the block joins onto.
 * {@code cx}/{@code cz} give the centre offset used for each part.
 */
public enum SiloPart implements StringRepresentable {

    /**
     * A single block and a full 3x3 interior both keep the centre at 8,8; each edge or corner part
     * shifts it by 16 toward its joined sides, e.g. NORTH, joined to the south, uses cz 24.
     */
    SINGLE("single", 8, 8),
    CENTER("center", 8, 8),
    NORTH("north", 8, 24),
    EAST("east", -8, 8),
    SOUTH("south", 8, -8),
    WEST("west", 24, 8),
    NORTH_EAST("north_east", -8, 24),
    NORTH_WEST("north_west", 24, 24),
    SOUTH_EAST("south_east", -8, -8),
    SOUTH_WEST("south_west", 24, -8);

    /**
     * Block state property named "part" whose stored values are the getSerializedName strings.
     */
    public static final EnumProperty<SiloPart> PART =
            EnumProperty.create("part", SiloPart.class);

    private final String name;
    public final double cx, cz;

    SiloPart(String name, double cx, double cz) {
        this.name = name;
        this.cx = cx;
        this.cz = cz;
    }

    public String getSerializedName() {
        return name;
    }

    public static SiloPart of(boolean n, boolean e, boolean s, boolean w) {
        // The order of checks matters: one side or none, and two opposite sides such as north plus
        // south, all fall through to SINGLE.
        int count = (n ? 1 : 0) + (e ? 1 : 0) + (s ? 1 : 0) + (w ? 1 : 0);
        if (count == 4) return CENTER;
        // With three sides joined, the part is named after the missing side: missing north gives
        // NORTH, the piece on the north edge.
        if (count == 3) return !n ? NORTH : !e ? EAST : !s ? SOUTH : WEST;
        if (count == 2) {
            // Two adjacent sides name the opposite corner: joined east and south means the block
            // sits at the north-west corner.
            if (e && s) return NORTH_WEST;
            if (w && s) return NORTH_EAST;
            if (e && n) return SOUTH_WEST;
            if (w && n) return SOUTH_EAST;
        }
        return SINGLE;
    }

    public boolean has(Direction side) {
        return switch (this) {
            case SINGLE -> false;
            case CENTER -> true;
            case NORTH -> side != Direction.NORTH;
            case EAST -> side != Direction.EAST;
            case SOUTH -> side != Direction.SOUTH;
            case WEST -> side != Direction.WEST;
            case NORTH_EAST -> side == Direction.WEST || side == Direction.SOUTH;
            case NORTH_WEST -> side == Direction.EAST || side == Direction.SOUTH;
            case SOUTH_EAST -> side == Direction.WEST || side == Direction.NORTH;
            case SOUTH_WEST -> side == Direction.EAST || side == Direction.NORTH;
        };
    }

    /** Same part as seen after rotating the block by {@code turn}. */
    public SiloPart turned(UnaryOperator<Direction> turn) {
        boolean[] side = new boolean[4];
        for (Direction d : Direction.Plane.HORIZONTAL) {
            // get2DDataValue indexes the horizontal directions as south 0, west 1, north 2, east
            // 3, which is why of is called with 2, 3, 0, 1.
            if (has(d)) side[turn.apply(d).get2DDataValue()] = true;
        }
        // Example: NORTH_WEST joins east and south; turned clockwise these become south and west,
        // giving of(false, false, true, true), which is NORTH_EAST.
        return of(side[2], side[3], side[0], side[1]);
    }
}
