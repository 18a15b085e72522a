// Stand-in of the game: the item tags the mod reads; Items fills them (host stub, not Minecraft).
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> LEAVES = new TagKey<>(Identifier.withDefaultNamespace("leaves"));

    private ItemTags() {}
}
