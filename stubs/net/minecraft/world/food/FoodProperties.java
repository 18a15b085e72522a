// Stand-in of the game: the nourishment an item gives (host stub, not Minecraft).
package net.minecraft.world.food;

/**
 * Holds food values; saturation is nutrition times the modifier, doubled.
 */
public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean alwaysEdible;

        public Builder nutrition(int n) { nutrition = n; return this; }
        public Builder saturationModifier(float m) { saturationModifier = m; return this; }
        public Builder alwaysEdible() { alwaysEdible = true; return this; }

        public FoodProperties build() { return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0f, alwaysEdible); }
    }
}
