// Stand-in of the game: the usual ways of consuming (host stub, not Minecraft).
package net.minecraft.world.item.component;

public final class Consumables {
    private Consumables() {}

    public static Consumable.Builder defaultDrink() { return new Consumable.Builder(1.6f); }
}
