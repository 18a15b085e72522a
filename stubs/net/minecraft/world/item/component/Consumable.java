// Stand-in of the game: how an item is consumed and what that does (host stub, not Minecraft).
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.consume_effects.ConsumeEffect;

public record Consumable(float consumeSeconds, List<ConsumeEffect> onConsumeEffects) {
    public static class Builder {
        private final float consumeSeconds;
        private final List<ConsumeEffect> effects = new ArrayList<>();

        Builder(float consumeSeconds) { this.consumeSeconds = consumeSeconds; }

        public Builder onConsume(ConsumeEffect effect) { effects.add(effect); return this; }
        public Consumable build() { return new Consumable(consumeSeconds, List.copyOf(effects)); }
    }
}
