// Stand-in of the game: an effect with a duration in ticks and an amplifier (host stub).
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration, int amplifier) {
}
