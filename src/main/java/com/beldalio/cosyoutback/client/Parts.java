/*
 * Builds and caches one item stack per model part name, so renderers can draw parts through an
 * item model without creating a stack every frame.
 */
package com.beldalio.cosyoutback.client;

import com.beldalio.cosyoutback.CosyOutback;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Helpers for rendering model parts through item stacks carrying a custom item model
 */
final class Parts
{
    private Parts()
    {}

    /** Cache of the stacks made so far, by part name */
    private final static Map<String, ItemStack> MADE = new HashMap<>();


    /**
     * Get, creating and caching it if needed, the item stack that renders the specified part
     * @param name Name of the part, used as the item model id part/name in the mod's namespace
     */
    static ItemStack part(String name)
    {
        // For example, "windmill_fan" yields a stick whose item model is part/windmill_fan in the
        // mod's namespace. Later calls return the same shared instance, so callers should not
        // change it.
        return MADE.computeIfAbsent(name, n ->
        {
            ItemStack stack = new ItemStack(Items.STICK);
            stack.set(DataComponents.ITEM_MODEL, CosyOutback.id("part/" + n));
            return stack;
        });
    }
}
