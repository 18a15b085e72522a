// Stand-in of the game: the potion kinds the mod uses (host stub, not Minecraft).
package net.minecraft.world.item.alchemy;

public final class Potions {
    public static final Potion WATER = new Potion("water");

    private Potions() {}
}
