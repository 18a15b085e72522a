// Stand-in of the game: a stack of pose matrices, handing on to JOML (host stub, not Minecraft).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Axis;
import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Matrix4f()); }

    public void pushPose() { stack.push(new Matrix4f(stack.peek())); }
    public void popPose() { stack.pop(); }
    public void translate(float x, float y, float z) { stack.peek().translate(x, y, z); }
    public void rotateDegrees(Axis axis, float degrees) { stack.peek().rotate(axis.rotationDegrees(degrees)); }

    /** The current pose matrix. */
    public Matrix4f last() { return stack.peek(); }
}
