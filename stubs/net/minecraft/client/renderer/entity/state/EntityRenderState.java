// Stand-in of the game client: what an entity renderer reads each frame (host stub).
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x, y, z;
    /** Full brightness; the stand-in has no light engine. */
    public int lightCoords = 0xF000F0;
}
