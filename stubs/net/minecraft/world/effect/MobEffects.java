// Stand-in of the game: the status effects the mod names (host stub, not Minecraft).
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect REGENERATION = new MobEffect("regeneration");

    private MobEffects() {}
}
