// Stand-in of the game: the maths helpers the mod calls (host stub, not Minecraft).
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;

    private Mth() {}

    public static float sin(float r) { return (float) Math.sin(r); }
    public static float cos(float r) { return (float) Math.cos(r); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
}
