// Stand-in of the game: an item type with its stack size, name key, remainder and drinking (host stub).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final String descriptionId;
    private final @Nullable Item craftRemainder;
    private final @Nullable Item usingConvertsTo;
    private final @Nullable FoodProperties food;
    private final @Nullable Consumable consumable;

    public Item(Properties properties) {
        if (properties.id == null) throw new IllegalStateException("Item id not set");
        this.maxStackSize = properties.maxStackSize;
        this.descriptionId = (properties.blockPrefix ? "block." : "item.") + properties.id.location().namespace()
                + "." + properties.id.location().path().replace('/', '.');
        this.craftRemainder = properties.craftRemainder;
        this.usingConvertsTo = properties.usingConvertsTo;
        this.food = properties.food;
        this.consumable = properties.consumable;
    }

    public int getDefaultMaxStackSize() { return maxStackSize; }
    public String getDescriptionId() { return descriptionId; }
    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public @Nullable Item getCraftingRemainder() { return craftRemainder; }
    public @Nullable FoodProperties food() { return food; }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /** Drinking or eating: the effects apply, one item goes, and the container comes back. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (consumable == null) return stack;
        for (ConsumeEffect effect : consumable.onConsumeEffects()) effect.apply(level, stack, entity);
        // This shrinks the stack by one even for a creative player, because this stub's consume
        // ignores who uses the item; the game skips the shrink for an entity with infinite
        // materials.
        stack.consume(1, entity);
        if (usingConvertsTo == null) return stack;
        ItemStack container = new ItemStack(usingConvertsTo);
        if (stack.isEmpty()) return container;
        // When the inventory is full, add fails and the container is lost here; the game drops it
        // in the world instead.
        if (entity instanceof Player player) player.getInventory().add(container);
        return stack;
    }

    @Override
    public String toString() { return descriptionId; }

    public static class Properties {
        private @Nullable ResourceKey<Item> id;
        private int maxStackSize = 64;
        private boolean blockPrefix;
        private @Nullable Item craftRemainder;
        private @Nullable Item usingConvertsTo;
        private @Nullable FoodProperties food;
        private @Nullable Consumable consumable;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int size) { this.maxStackSize = size; return this; }
        public Properties useBlockDescriptionPrefix() { this.blockPrefix = true; return this; }
        public Properties craftRemainder(Item item) { this.craftRemainder = item; return this; }
        public Properties usingConvertsTo(Item item) { this.usingConvertsTo = item; return this; }

        public Properties food(FoodProperties food, Consumable consumable) {
            this.food = food;
            this.consumable = consumable;
            return this;
        }
    }
}
