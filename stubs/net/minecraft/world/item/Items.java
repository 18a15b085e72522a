// Stand-in of the game: the vanilla items the mod reads, registered under their minecraft ids (host stub).
package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;

public final class Items {
    /**
     * Every item here is a plain Item, so seeds and hay place nothing and potions have no drinking
     * effect, unlike the game's block and potion items.
     */
    public static final Item AIR = register("air", p -> p);
    public static final Item WHEAT = register("wheat", p -> p);
    public static final Item WHEAT_SEEDS = register("wheat_seeds", p -> p);
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds", p -> p);
    public static final Item MELON_SEEDS = register("melon_seeds", p -> p);
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", p -> p);
    public static final Item CARROT = register("carrot", p -> p);
    public static final Item POTATO = register("potato", p -> p);
    public static final Item BEETROOT = register("beetroot", p -> p);
    public static final Item HAY_BLOCK = register("hay_block", p -> p);
    public static final Item SWEET_BERRIES = register("sweet_berries", p -> p);
    public static final Item STICK = register("stick", p -> p);
    public static final Item GLASS_BOTTLE = register("glass_bottle", p -> p);
    public static final Item POTION = register("potion", p -> p.stacksTo(1));
    public static final Item BUCKET = register("bucket", p -> p.stacksTo(16));
    public static final Item WATER_BUCKET = register("water_bucket", p -> p.stacksTo(1));
    public static final Item OAK_LEAVES = register("oak_leaves", p -> p);

    static {
        // The leaves tag holds only oak leaves in this stub, while the game's tag lists every
        // leaves item.
        ItemTags.LEAVES.add(OAK_LEAVES);
    }

    private Items() {}

    private static Item register(String name, UnaryOperator<Item.Properties> properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.apply(new Item.Properties().setId(key))));
    }
}
