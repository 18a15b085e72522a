// Stand-in of the game: who a shape is asked for; the stand-in answers the same for everyone (host stub).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext empty() { return EMPTY; }
}
