// Stand-in of the game: building, joining and turning block shapes (host stub, not Minecraft).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);

    private Shapes() {}

    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        List<AABB> all = new ArrayList<>(first.toAabbs());
        for (VoxelShape s : others) all.addAll(s.toAabbs());
        return new VoxelShape(all);
    }

    /** A NORTH shape turned to each horizontal facing, clockwise seen from above. */
    public static Map<Direction, VoxelShape> rotateHorizontal(VoxelShape north) {
        Map<Direction, VoxelShape> m = new EnumMap<>(Direction.class);
        VoxelShape s = north;
        for (Direction d = Direction.NORTH; !m.containsKey(d); d = d.getClockWise()) {
            m.put(d, s);
            s = clockwise(s);
        }
        return m;
    }

    /** A shape running along z, for the Z axis, and turned a quarter for the X axis. */
    public static Map<Direction.Axis, VoxelShape> rotateHorizontalAxis(VoxelShape alongZ) {
        Map<Direction.Axis, VoxelShape> m = new EnumMap<>(Direction.Axis.class);
        m.put(Direction.Axis.Z, alongZ);
        m.put(Direction.Axis.X, clockwise(alongZ));
        return m;
    }

    /** A quarter turn about the block's vertical centre line: (x, z) goes to (1 - z, x). */
    private static VoxelShape clockwise(VoxelShape s) {
        return s.map(b -> new AABB(1 - b.maxZ(), b.minY(), b.minX(), 1 - b.minZ(), b.maxY(), b.maxX()));
    }
}
