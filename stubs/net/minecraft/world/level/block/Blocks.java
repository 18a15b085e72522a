// Stand-in of the game: the vanilla blocks the mod reads, registered under their minecraft ids (host stub).
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /**
     * Stone through water are plain Blocks with no state properties, so farmland has no moisture,
     * grass no snowy flag and water no fluid, unlike the game's own block classes.
     */
    public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().air());
    public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of());
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, BlockBehaviour.Properties.of());
    public static final Block DIRT = register("dirt", Block::new, BlockBehaviour.Properties.of());
    public static final Block DIRT_PATH = register("dirt_path", Block::new, BlockBehaviour.Properties.of());
    public static final Block COARSE_DIRT = register("coarse_dirt", Block::new, BlockBehaviour.Properties.of());
    public static final Block ROOTED_DIRT = register("rooted_dirt", Block::new, BlockBehaviour.Properties.of());
    public static final Block FARMLAND = register("farmland", Block::new, BlockBehaviour.Properties.of());
    public static final Block SHORT_GRASS = register("short_grass", Block::new,
            BlockBehaviour.Properties.of().noCollision().replaceable());
    public static final Block WATER = register("water", Block::new, BlockBehaviour.Properties.of().liquid());
    public static final Block CAMPFIRE = register("campfire", CampfireBlock::new, BlockBehaviour.Properties.of());
    public static final Block WHEAT = crop("wheat", () -> Items.WHEAT_SEEDS, () -> Items.WHEAT);
    public static final Block CARROTS = crop("carrots", () -> Items.CARROT, () -> Items.CARROT);
    public static final Block POTATOES = crop("potatoes", () -> Items.POTATO, () -> Items.POTATO);
    public static final Block BEETROOTS = crop("beetroots", () -> Items.BEETROOT_SEEDS, () -> Items.BEETROOT);

    private Blocks() {}

    private static Block crop(String name, java.util.function.Supplier<net.minecraft.world.item.Item> seed,
            java.util.function.Supplier<net.minecraft.world.item.Item> produce) {
        return register(name, p -> new CropBlock(p, seed, produce), BlockBehaviour.Properties.of().noCollision());
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory,
            BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
