// Stand-in of the game: a block shape as a union of boxes in block units (host stub, not Minecraft).
package net.minecraft.world.phys.shapes;

import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean isEmpty() { return boxes.isEmpty(); }
    public List<AABB> toAabbs() { return boxes; }

    /** The same boxes without repeats; the union stays the same. */
    public VoxelShape optimize() { return new VoxelShape(boxes.stream().distinct().toList()); }

    public VoxelShape move(double dx, double dy, double dz) { return map(b -> b.move(dx, dy, dz)); }

    VoxelShape map(UnaryOperator<AABB> f) { return new VoxelShape(boxes.stream().map(f).toList()); }

    @Override
    public boolean equals(Object o) { return o instanceof VoxelShape s && s.boxes.equals(boxes); }

    @Override
    public int hashCode() { return boxes.hashCode(); }
}
