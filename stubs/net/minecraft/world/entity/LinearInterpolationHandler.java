// Stand-in of the game: straight-line position blending over a number of steps (host stub).
package net.minecraft.world.entity;

public final class LinearInterpolationHandler {
    private LinearInterpolationHandler() {}

    public static InterpolationHandler create(Entity entity, int steps) { return new InterpolationHandler(entity, steps); }
}
