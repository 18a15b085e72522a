// Stand-in of the game: how a non-authoritative copy blends towards received positions (host stub;
// the stand-in has no network, so nothing is received).
package net.minecraft.world.entity;

public class InterpolationHandler {
    private final Entity entity;
    private final int steps;

    public InterpolationHandler(Entity entity, int steps) {
        this.entity = entity;
        this.steps = steps;
    }

    public Entity entity() { return entity; }
    public int steps() { return steps; }
}
