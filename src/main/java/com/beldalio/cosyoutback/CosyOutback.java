/*
 * Registers all of the mod's content with the game's built-in registries and keeps static handles
 * to each registered object for other classes to use. Sounds come first because the shed-door
 * block set type and the gate wood type built next refer to them. Each block goes through block(),
 * which also registers a matching block item through item(), and item() appends every item to TAB,
 * so TAB ends up in registration order. The tractor entity type is registered in a static field
 * initializer, when the class loads, before onInitialize runs. Block entity types come after their
 * blocks because they are built from those block fields, and the creative tab reads TAB only when
 * it lists its contents.
 */
package com.beldalio.cosyoutback;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.sounds.BlockSoundSet;
import net.minecraft.world.level.block.sounds.BlockSoundSets;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.Shapes;

/**
 * Mod initialiser: registers the mod's sounds, blocks, items, block
 * entities, the tractor entity and the creative tab.
 */
public class CosyOutback implements ModInitializer {
	/**
	 * Namespace that id() puts on every identifier, so every registry key, sound and
	 * translation-backed object of the mod shares it.
	 */
	public static final String MOD_ID = "cosyoutback";

	/** Every item of the mod, in registration order (creative tab). */
	public static final List<Item> TAB = new ArrayList<>();

	// --- Sounds ---
	public static SoundEvent IRON_CLANK;
	/**
	 * These sound fields stay null until onInitialize assigns them; clank checks IRON_CLANK for
	 * null before using it.
	 */
	public static SoundEvent SHED_DOOR_OPEN;
	public static SoundEvent SHED_DOOR_CLOSE;
	public static SoundEvent GATE_OPEN;
	public static SoundEvent GATE_CLOSE;
	public static SoundEvent SILO_POUR;
	public static SoundEvent TANK_FILL;
	public static SoundEvent TANK_DRAW;
	public static SoundEvent WINDMILL_CREAK;
	public static SoundEvent LETTERBOX_OPEN;
	public static SoundEvent BILLY_BUBBLE;
	public static SoundEvent TRACTOR_CHUG;
	public static SoundEvent TRACTOR_IDLE;
	public static SoundEvent TRACTOR_HORN;
	public static SoundEvent HITCH_CLUNK;
	public static SoundEvent HARVEST_SWISH;

	// --- Styled structural/cladding families ---
	public static final Map<Style, Block> ROOF = new EnumMap<>(Style.class);
	/**
	 * Each map is filled in onInitialize with one entry per Style constant; EnumMap iterates in
	 * Style's declaration order, and styleSets exposes these same map instances by name.
	 */
	public static final Map<Style, Block> RIDGE = new EnumMap<>(Style.class);
	public static final Map<Style, Block> BULLNOSE = new EnumMap<>(Style.class);
	public static final Map<Style, Block> CLADDING = new EnumMap<>(Style.class);
	public static final Map<Style, Block> WALL_TILE = new EnumMap<>(Style.class);

	// --- Structure pieces ---
	public static Block STEEL_POST;
	public static Block VERANDAH_POST;
	public static Block TRUSS;
	public static Block GUTTER;
	public static Block DOWNPIPE;

	// --- Sheds, silos & tanks ---
	public static Block SHED_DOOR_GALVANISED;
	public static Block SHED_DOOR_RUSTY;
	public static Block RUSTY_SILO_WALL;
	public static Block RUSTY_SILO_ROOF;
	public static Block GALVANISED_SILO_WALL;
	public static Block GALVANISED_SILO_ROOF;
	public static Block SILO_LADDER;
	public static Block GRAIN_CHUTE;
	public static Block RAINWATER_TANK;
	public static Block TANK_STAND;

	// --- Station + windmill ---
	public static Block WINDMILL_TOWER;
	public static Block WINDMILL_HEAD;

	// --- Outdoor fixtures ---
	public static Block CATTLE_GRID;
	public static Block STOCK_TROUGH;
	public static Block STAR_PICKET_FENCE;
	public static Block POST_AND_RAIL_FENCE;
	public static Block FARM_GATE;
	public static Block ROUND_HAY_BALE;
	public static Block LETTERBOX;
	public static Block HURRICANE_LANTERN;
	public static Block BILLY_CAN;

	// --- Items ---
	public static Item DISC_PLOUGH;
	public static Item SEED_DRILL;
	public static Item CROP_HARVESTER;
	public static Item BILLY_TEA;
	public static final Map<TractorColour, Item> TRACTOR_ITEMS =
			new EnumMap<>(TractorColour.class);

	// --- Block entities ---
	public static BlockEntityType<GrainChuteBlockEntity> GRAIN_CHUTE_BE;
	public static BlockEntityType<WindmillBlockEntity> WINDMILL_BE;
	public static BlockEntityType<LetterboxBlockEntity> LETTERBOX_BE;
	public static BlockEntityType<BillyCanBlockEntity> BILLY_CAN_BE;

	// --- Entities ---
	public static final ResourceKey<EntityType<?>> TRACTOR_KEY =
			ResourceKey.create(Registries.ENTITY_TYPE, id("outback_tractor"));
	/**
	 * Registered at class load rather than in onInitialize; the hitbox is 1.7 blocks wide and 1.7
	 * tall, and clients track it within 10 chunks.
	 */
	public static final EntityType<TractorEntity> TRACTOR =
			Registry.register(BuiltInRegistries.ENTITY_TYPE, TRACTOR_KEY,
					EntityType.Builder.<TractorEntity>of(TractorEntity::new, MobCategory.MISC)
							.sized(1.7f, 1.7f)
							.clientTrackingRange(10)
							.build(TRACTOR_KEY));

	/**
	 * The order of sections matters: sounds before the types that use them, blocks before block
	 * entity types, and every item before the tab is first shown.
	 */
	@Override
	public void onInitialize() {
		// ---- Sounds ----
		IRON_CLANK = sound("block.corrugated_iron.place");
		SHED_DOOR_OPEN = sound("block.shed_door.open");
		SHED_DOOR_CLOSE = sound("block.shed_door.close");
		GATE_OPEN = sound("block.farm_gate.open");
		GATE_CLOSE = sound("block.farm_gate.close");
		SILO_POUR = sound("block.grain_chute.pour");
		TANK_FILL = sound("block.rainwater_tank.fill");
		TANK_DRAW = sound("block.rainwater_tank.draw");
		WINDMILL_CREAK = sound("block.windmill.creak");
		LETTERBOX_OPEN = sound("block.letterbox.open");
		BILLY_BUBBLE = sound("block.billy_can.bubble");
		TRACTOR_CHUG = sound("entity.tractor.chug");
		TRACTOR_IDLE = sound("entity.tractor.idle");
		TRACTOR_HORN = sound("entity.tractor.horn");
		HITCH_CLUNK = sound("entity.tractor.hitch");
		HARVEST_SWISH = sound("entity.tractor.harvest");

		// ---- Block-set families (shed-door sliders + farm gate) ----
		BlockSetType shedDoorType = new BlockSetType(true, true, false,
				BlockSetType.PressurePlateSensitivity.EVERYTHING,
				BlockSoundSets.METAL,
				SHED_DOOR_CLOSE, SHED_DOOR_OPEN,
				SoundEvents.IRON_TRAPDOOR_CLOSE, SoundEvents.IRON_TRAPDOOR_OPEN,
				SoundEvents.METAL_PRESSURE_PLATE_CLICK_OFF,
				SoundEvents.METAL_PRESSURE_PLATE_CLICK_ON,
				SoundEvents.STONE_BUTTON_CLICK_OFF,
				SoundEvents.STONE_BUTTON_CLICK_ON);
		// The gate type reuses the shed-door block set and supplies the mod's gate sounds as the
		// fence-gate close and open sounds, which FenceGateBlock takes from its type.
		WoodType gateType = new WoodType("cosyoutback_steel", shedDoorType,
				BlockSoundSets.METAL, BlockSoundSets.HANGING_SIGN,
				GATE_CLOSE, GATE_OPEN);

		// ---- Styled piece families ----
		for (Style s : Style.values()) {
			// Each style yields three shaped roof pieces named with the style's id as a suffix, so
			// a style with id x produces "pitched_roof_x", "roof_ridge_x" and
			// "bullnose_verandah_roof_x", registered in that order.
			ROOF.put(s, block("pitched_roof_" + s.id(),
					p -> new RoofBlock(p, s.iron()), style(s)));
			RIDGE.put(s, block("roof_ridge_" + s.id(),
					p -> new RidgeBlock(p, s.iron()), style(s)));
			BULLNOSE.put(s, block("bullnose_verandah_roof_" + s.id(),
					p -> new BullnoseRoofBlock(p, s.iron()), style(s)));
		}
		// A separate loop, so TAB, and therefore the creative tab, lists the roof pieces of every
		// style before any cladding or wall tile.
		for (Style s : Style.values()) {
			// Cladding alone uses fullStyle and keeps occlusion; the other styled pieces use
			// style(), which turns it off, and wall tiles also pop off when pushed by a piston.
			CLADDING.put(s, block("wall_cladding_" + s.id(),
					p -> new CladdingBlock(p, s.iron()), fullStyle(s)));
			WALL_TILE.put(s, block("wall_tile_" + s.id(),
					p -> new WallTileBlock(p, s.iron()),
					style(s).pushReaction(PushReaction.POPPED)));
		}

		// ---- Structure pieces ----
		STEEL_POST = block("steel_shed_post",
				p -> new PostBlock(p, Block.box(5, 0, 5, 11, 16, 11)),
				metal(MapColor.METAL, 3.0f));
		// Both posts share one centred column shape; Block.box works in sixteenths of a block, so
		// 5 to 11 on x and z gives a post 6 pixels square and a full block tall.
		VERANDAH_POST = block("bush_timber_verandah_post",
				p -> new PostBlock(p, Block.box(5, 0, 5, 11, 16, 11)),
				wood(MapColor.WOOD));
		TRUSS = block("steel_roof_truss", TrussBlock::new,
				metal(MapColor.METAL, 3.0f));
		// The gutter shape spans the full width on x, the top 6 pixels (y 10 to 16) and the last 6
		// pixels on z (10 to 16).
		GUTTER = block("galvanised_gutter",
				p -> new GutterBlock(p, Block.box(0, 10, 10, 16, 16, 16)),
				metal(MapColor.METAL, 1.5f).pushReaction(PushReaction.POPPED));
		// A 4 by 4 pixel pipe at x 6 to 10 and z 11 to 15, full height; DownpipeBlock hands it on
		// to WallPieceBlock as its north shape.
		DOWNPIPE = block("galvanised_downpipe",
				p -> new DownpipeBlock(p, Block.box(6, 0, 11, 10, 16, 15)),
				metal(MapColor.METAL, 1.5f).pushReaction(PushReaction.POPPED));

		// ---- Sheds, silos & tanks ----
		SHED_DOOR_GALVANISED = block("sliding_shed_door_galvanised",
				p -> new ShedDoorBlock(shedDoorType, p),
				metal(MapColor.METAL, 3.0f).pushReaction(PushReaction.POPPED));
		// Both doors share shedDoorType and so the same open and close sounds; the galvanised and
		// rusty variants differ only in map colour.
		SHED_DOOR_RUSTY = block("sliding_shed_door_rusty",
				p -> new ShedDoorBlock(shedDoorType, p),
				metal(MapColor.TERRACOTTA_ORANGE, 3.0f)
						.pushReaction(PushReaction.POPPED));
		// Ring and cone pieces share SiloBlock; the ring passes false and the cone passes true.
		RUSTY_SILO_WALL = block("rusty_grain_silo_ring",
				p -> new SiloBlock(p, false), metal(MapColor.TERRACOTTA_ORANGE, 3.0f));
		RUSTY_SILO_ROOF = block("rusty_grain_silo_cone",
				p -> new SiloBlock(p, true), metal(MapColor.TERRACOTTA_ORANGE, 3.0f));
		GALVANISED_SILO_WALL = block("galvanised_grain_silo_ring",
				p -> new SiloBlock(p, false), metal(MapColor.METAL, 3.0f));
		GALVANISED_SILO_ROOF = block("galvanised_grain_silo_cone",
				p -> new SiloBlock(p, true), metal(MapColor.METAL, 3.0f));
		// Starts from the metal defaults and then replaces the sound set with the ladder sounds.
		SILO_LADDER = block("silo_ladder", SiloLadderBlock::new,
				metal(MapColor.COLOR_BLACK, 0.8f).sound(BlockSoundSets.LADDER)
						.pushReaction(PushReaction.POPPED));
		GRAIN_CHUTE = block("grain_silo_chute", GrainChuteBlock::new,
				metal(MapColor.TERRACOTTA_ORANGE, 3.0f));
		// randomTicks lets the tank receive random block ticks; the windmill head below is set up
		// the same way.
		RAINWATER_TANK = block("corrugated_rainwater_tank", RainTankBlock::new,
				metal(MapColor.METAL, 3.0f).randomTicks());
		// Shapes.or combines five boxes into one shape: a 2-pixel top deck over four 3 by 3 pixel
		// corner legs 14 pixels tall.
		TANK_STAND = block("timber_tank_stand",
				p -> new ShapedBlock(p, Shapes.or(
						Block.box(0, 14, 0, 16, 16, 16),
						Block.box(1, 0, 1, 4, 14, 4),
						Block.box(12, 0, 1, 15, 14, 4),
						Block.box(1, 0, 12, 4, 14, 15),
						Block.box(12, 0, 12, 15, 14, 15))),
				wood(MapColor.WOOD));

		// ---- Station + windmill ----
		WINDMILL_TOWER = block("windmill_tower",
				p -> new ShapedBlock(p, Block.box(3, 0, 3, 13, 16, 13)),
				metal(MapColor.METAL, 3.0f));
		// Its block entity type, WINDMILL_BE, is registered later under the same name.
		WINDMILL_HEAD = block("outback_windmill", WindmillHeadBlock::new,
				metal(MapColor.METAL, 3.0f).randomTicks());

		// ---- Vehicles ----
		for (TractorColour c : TractorColour.values()) {
			// One single-stack tractor item per TractorColour, named with the colour's id as a
			// suffix.
			TRACTOR_ITEMS.put(c, item("outback_tractor_" + c.id(),
					p -> new TractorItem(c, p.stacksTo(1))));
		}
		// Each implement item stacks to one and carries its Implement constant.
		DISC_PLOUGH = item("disc_plough",
				p -> new ImplementItem(Implement.PLOUGH, p.stacksTo(1)));
		SEED_DRILL = item("seed_drill",
				p -> new ImplementItem(Implement.SEED_DRILL, p.stacksTo(1)));
		CROP_HARVESTER = item("crop_harvester",
				p -> new ImplementItem(Implement.HARVESTER, p.stacksTo(1)));

		// ---- Rural utility fixtures ----
		CATTLE_GRID = block("cattle_grid", CattleGridBlock::new,
				props(MapColor.METAL, 3.0f, BlockSoundSets.METAL));
		STOCK_TROUGH = block("galvanised_stock_trough", TroughBlock::new,
				metal(MapColor.METAL, 2.0f));
		// Both fences are plain FenceBlock instances; they differ only in properties, metal for
		// the star picket and burnable wood for the rail fence.
		STAR_PICKET_FENCE = block("star_picket_wire_fence", FenceBlock::new,
				metal(MapColor.COLOR_GRAY, 1.5f));
		POST_AND_RAIL_FENCE = block("post_and_rail_fence", FenceBlock::new,
				wood(MapColor.WOOD));
		// Uses gateType, so the gate plays GATE_OPEN and GATE_CLOSE.
		FARM_GATE = block("tubular_steel_farm_gate",
				p -> new FenceGateBlock(gateType, p), metal(MapColor.METAL, 2.0f));
		ROUND_HAY_BALE = block("round_hay_bale", HayBaleBlock::new,
				props(MapColor.COLOR_YELLOW, 0.5f, BlockSoundSets.GRASS).noOcclusion());
		LETTERBOX = block("roadside_tin_letterbox", LetterboxBlock::new,
				metal(MapColor.METAL, 1.5f));
		// The lambda ignores the state, so the lantern gives light level 15 in every state.
		HURRICANE_LANTERN = block("shed_hurricane_lantern", LanternBlock::new,
				props(MapColor.METAL, 1.0f, BlockSoundSets.LANTERN).noOcclusion()
						.lightLevel(s -> 15).pushReaction(PushReaction.POPPED));
		BILLY_CAN = block("campfire_billy_can", BillyCanBlock::new,
				metal(MapColor.COLOR_BLACK, 1.0f).pushReaction(PushReaction.POPPED));

		// ---- Items ----
		BILLY_TEA = item("billy_tea", p -> new Item(p.stacksTo(16)
				.craftRemainder(Items.GLASS_BOTTLE)
				.usingConvertsTo(Items.GLASS_BOTTLE)
				.food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.5f)
								.alwaysEdible().build(),
						Consumables.defaultDrink()
								.onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(
										MobEffects.REGENERATION, 100, 0)))
								.build())));

		// ---- Block entities ----
		GRAIN_CHUTE_BE = blockEntity("grain_silo_chute", GrainChuteBlockEntity::new, GRAIN_CHUTE);
		// Each block entity type is tied to exactly the one block passed, and the same name is
		// used for the block and its block entity type.
		WINDMILL_BE = blockEntity("outback_windmill", WindmillBlockEntity::new, WINDMILL_HEAD);
		LETTERBOX_BE = blockEntity("roadside_tin_letterbox", LetterboxBlockEntity::new, LETTERBOX);
		BILLY_CAN_BE = blockEntity("campfire_billy_can", BillyCanBlockEntity::new, BILLY_CAN);

		// ---- Creative tab ----
		ResourceKey<CreativeModeTab> tab = ResourceKey.create(
				Registries.CREATIVE_MODE_TAB, id("outback"));
		// The icon and the item list are both lambdas, evaluated when the tab is built, so they
		// see the finished TRACTOR_ITEMS and TAB; items appear in the order item() was called.
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tab,
				FabricCreativeModeTab.builder()
						.title(Component.translatable("itemGroup.cosyoutback.outback"))
						.icon(() -> new ItemStack(TRACTOR_ITEMS.get(TractorColour.RUSTY_RED)))
						.displayItems((params, output) -> TAB.forEach(i -> output.accept(new ItemStack(i))))
						.build());
	}

	/** Plays the iron clank server-side, with a slightly randomised pitch. */
	public static void clank(Level level, BlockPos pos) {
		// Only the server plays it, and with a null player it reaches every nearby player. The
		// pitch is 0.9 plus a random 0 to 0.2, so it ranges from 0.9 up to just under 1.1.
		if (!level.isClientSide() && IRON_CLANK != null) {
			level.playSound(null, pos, IRON_CLANK, SoundSource.BLOCKS,
					0.6f, 0.9f + level.getRandom().nextFloat() * 0.2f);
		}
	}

	/** Every styled family by name, in a fixed order. */
	public static Map<String, Map<Style, Block>> styleSets() {
		// LinkedHashMap keeps insertion order. Each key is the name prefix used in onInitialize,
		// so key + "_" + style id gives a block's registry path, for example "wall_tile_" followed
		// by the id.
		Map<String, Map<Style, Block>> m = new LinkedHashMap<>();
		m.put("pitched_roof", ROOF);
		m.put("roof_ridge", RIDGE);
		m.put("bullnose_verandah_roof", BULLNOSE);
		m.put("wall_cladding", CLADDING);
		m.put("wall_tile", WALL_TILE);
		return m;
	}

	/**
	 * Puts any path in the mod's namespace; used for sounds, blocks, items, block entities, the
	 * entity and the tab.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	private static SoundEvent sound(String name) {
		Identifier id = id(name);
		// The same identifier serves as both the registry key and the sound event's location; a
		// variable-range event's audible distance scales with the volume it is played at.
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}

	private static BlockBehaviour.Properties props(MapColor colour, float strength, ResourceKey<BlockSoundSet> sound) {
		// Each call starts from a fresh Properties, so callers can chain further settings without
		// affecting other blocks.
		return BlockBehaviour.Properties.of().mapColor(colour).strength(strength).sound(sound);
	}

	private static BlockBehaviour.Properties metal(MapColor colour, float strength) {
		// Shaped metal pieces turn off occlusion so neighbouring faces still render around their
		// partial shapes.
		return props(colour, strength, BlockSoundSets.METAL).noOcclusion();
	}

	private static BlockBehaviour.Properties wood(MapColor colour) {
		// Every wooden piece gets strength 2.0 and can be set alight by lava.
		return props(colour, 2.0f, BlockSoundSets.WOOD).ignitedByLava().noOcclusion();
	}

	/** The styled properties without occlusion, for the shaped styled pieces. */
	private static BlockBehaviour.Properties style(Style s) {
		return fullStyle(s).noOcclusion();
	}

	/**
	 * The iron styles all use strength 2.5 with metal sounds and differ only in map colour;
	 * weatherboard and mudbrick use 2.0, and only weatherboard burns from lava. With no default
	 * branch, every Style constant must have a case here.
	 */
	private static BlockBehaviour.Properties fullStyle(Style s) {
		return switch (s) {
			case GALVANISED_IRON -> props(MapColor.METAL, 2.5f, BlockSoundSets.METAL);
			case WEATHERED_IRON -> props(MapColor.COLOR_LIGHT_GRAY, 2.5f, BlockSoundSets.METAL);
			case RUSTY_IRON -> props(MapColor.TERRACOTTA_ORANGE, 2.5f, BlockSoundSets.METAL);
			case HERITAGE_GREEN_IRON -> props(MapColor.COLOR_GREEN, 2.5f, BlockSoundSets.METAL);
			case MANOR_RED_IRON -> props(MapColor.COLOR_RED, 2.5f, BlockSoundSets.METAL);
			case AGED_WEATHERBOARD -> props(MapColor.WOOD, 2.0f, BlockSoundSets.WOOD).ignitedByLava();
			case RED_MUDBRICK -> props(MapColor.TERRACOTTA_RED, 2.0f, BlockSoundSets.MUD_BRICKS);
		};
	}

	/** Registers an item (id set on the properties) and adds it to the creative tab. */
	private static Item item(String name, Function<Item.Properties, Item> factory) {
		// The key goes onto the properties before the factory runs, so the item is built from
		// properties that already carry its id.
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
		Item item = Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
		TAB.add(item);
		return item;
	}

	private static Block block(String name, Function<BlockBehaviour.Properties, Block> factory,
			BlockBehaviour.Properties props) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id(name));
		// The block is built from properties already carrying its key, then registered before its
		// item, since the item needs the block instance.
		Block block = Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(props.setId(key)));
		// The item shares the block's name and uses the block's translation key; the cast holds
		// because the factory always returns a BlockItem.
		BlockItem item = (BlockItem) item(name, p -> new BlockItem(block, p.useBlockDescriptionPrefix()));
		// Records the block-to-item mapping in Item.BY_BLOCK so lookups from the block find this
		// item.
		item.registerBlocks(Item.BY_BLOCK, item);
		return block;
	}

	private static <T extends BlockEntity> BlockEntityType<T> blockEntity(String name,
			BlockEntityType.BlockEntitySupplier<T> factory, Block... blocks) {
		// Set.of throws on duplicate blocks, so each block may appear only once per call; every
		// call in onInitialize passes a single block.
		return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id(name),
				new BlockEntityType<>(factory, Set.of(blocks)));
	}
}
