/*
 * Drives the tractor entity through placement from its item, riding, hitching, the work of each
 * implement, its bin, saving and destruction. Every test starts with tractor(), so exactly one
 * tractor stands on a grass floor. Clicks on the tractor go through click, which fills the main
 * hand and calls interactOn, while Game.use clicks blocks. Several tests call workAt directly on
 * the position above a ground block to check one implement rule at a time.
 */
package com.beldalio.cosyoutback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

class TractorTest {
    final Game game = new Game();

    /** A floor of grass from -8 to 8 under y 1, and a heritage green tractor placed on it looking north. */
    TractorEntity tractor() {
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) game.level.setBlock(new BlockPos(x, 0, z), Blocks.GRASS_BLOCK.defaultBlockState(), 16);
        }
        game.look(Direction.NORTH);
        // Using the item on the origin block spawns the tractor, and the level starts with no
        // entity, so index 0 on the next line is the tractor.
        game.use(BlockPos.ZERO, new ItemStack(CosyOutback.TRACTOR_ITEMS.get(TractorColour.HERITAGE_GREEN)));
        return (TractorEntity) game.level.getAllEntities().get(0);
    }

    InteractionResult click(TractorEntity tractor, ItemStack held) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return game.player.interactOn(tractor, InteractionHand.MAIN_HAND);
    }

    @Test
    void tractorItemPlacesATractorOnlyWhereThereIsRoom() {
        TractorEntity tractor = tractor();
        assertEquals(TractorColour.HERITAGE_GREEN, tractor.colour());
        assertEquals(1.0, tractor.getY());
        assertTrue(game.hand().isEmpty());
        // Stone at y 2 over x 5 leaves too little headroom, so the next placement there fails with
        // a message.
        game.level.setBlock(new BlockPos(5, 2, 0), Blocks.STONE.defaultBlockState(), 3);
        assertEquals(InteractionResult.FAIL,
                game.use(new BlockPos(5, 0, 0), new ItemStack(CosyOutback.TRACTOR_ITEMS.get(TractorColour.RUSTY_RED))));
        assertEquals("tractor_no_room", game.told());
        // Nor on top of another tractor.
        assertEquals(InteractionResult.FAIL,
                game.use(new BlockPos(1, 0, 0), new ItemStack(CosyOutback.TRACTOR_ITEMS.get(TractorColour.RUSTY_RED))));
        assertEquals(1, game.level.getAllEntities().size());
    }

    @Test
    void driverRidesDrivesSteersAndHonks() {
        TractorEntity tractor = tractor();
        // An empty-handed click without sneaking mounts the player.
        assertEquals(InteractionResult.SUCCESS, click(tractor, ItemStack.EMPTY));
        assertEquals(tractor, game.player.getVehicle());
        game.player.zza = 1;
        game.tick(30);
        // North is negative z, and with forward input held, 30 ticks carry the tractor past z -3
        // while it stays on the floor at y 1.
        assertTrue(tractor.getZ() < -3, "drove north to " + tractor.getZ());
        assertEquals(1.0, tractor.getY(), 1e-6);
        assertTrue(game.player.getY() > 2);
        assertTrue(game.played(CosyOutback.TRACTOR_CHUG));
        game.player.xxa = 1;
        game.tick(5);
        // Five ticks of sideways input turn the yaw from 180 to 160, 20 degrees in 5 ticks.
        assertEquals(-20, tractor.getYRot() - 180, 1e-3);
        // Only the fifth field, jump, is set, and it sounds the horn.
        game.player.setLastClientInput(new Input(false, false, false, false, true, false, false));
        game.tick(1);
        assertTrue(game.played(CosyOutback.TRACTOR_HORN));
    }

    @Test
    void hitchPloughTillsBehindThenUnhitch() {
        TractorEntity tractor = tractor();
        // Sneaking with an implement item hitches it instead of mounting.
        game.player.setShiftKeyDown(true);
        click(tractor, new ItemStack(CosyOutback.DISC_PLOUGH));
        assertEquals(Implement.PLOUGH, tractor.implement());
        assertEquals("tractor_hitched", game.told());
        assertEquals("Hitched the Disc Plough", game.player.messages.get(game.player.messages.size() - 1).getString());
        click(tractor, new ItemStack(CosyOutback.SEED_DRILL));
        assertEquals("tractor_already_hitched", game.told());
        game.player.setShiftKeyDown(false);
        // With shift released, an empty click mounts the player so the plough can be driven.
        click(tractor, ItemStack.EMPTY);
        game.player.zza = 1;
        game.tick(30);
        assertTrue(game.at(new BlockPos(0, 0, 0)).is(Blocks.FARMLAND));
        // Ground at the start and one block south-east of it is farmland, so tilling covers more
        // than one line.
        assertTrue(game.at(new BlockPos(1, 0, 1)).is(Blocks.FARMLAND));
        // Off the tractor and sneaking, an empty-handed click unhitches and returns the plough
        // item.
        game.player.stopRiding();
        game.player.setShiftKeyDown(true);
        click(tractor, ItemStack.EMPTY);
        assertEquals("tractor_unhitched", game.told());
        assertEquals(Implement.NONE, tractor.implement());
        assertEquals(1, game.player.getInventory().countItem(CosyOutback.DISC_PLOUGH));
    }

    @Test
    void ploughRules() {
        TractorEntity tractor = tractor();
        tractor.setImplement(Implement.PLOUGH);
        BlockPos above = new BlockPos(3, 1, 3);
        game.level.setBlock(above.below(), Blocks.COARSE_DIRT.defaultBlockState(), 3);
        game.level.setBlock(above, Blocks.SHORT_GRASS.defaultBlockState(), 3);
        // workAt takes the block above the ground, and a first pass turns coarse dirt to dirt and
        // clears the short grass.
        tractor.workAt(game.level, above);
        assertTrue(game.at(above.below()).is(Blocks.DIRT));
        assertTrue(game.at(above).isAir());
        tractor.workAt(game.level, above);
        assertTrue(game.at(above.below()).is(Blocks.FARMLAND));
        game.level.setBlock(above.east().below(), Blocks.DIRT.defaultBlockState(), 3);
        // Water above the dirt keeps it from being tilled.
        game.level.setBlock(above.east(), Blocks.WATER.defaultBlockState(), 3);
        tractor.workAt(game.level, above.east());
        assertTrue(game.at(above.east().below()).is(Blocks.DIRT));
    }

    @Test
    void seedDrillLoadsAndPlantsAndHarvesterReplantsIntoTheBin() {
        TractorEntity tractor = tractor();
        tractor.setImplement(Implement.SEED_DRILL);
        // Ten seeds go into the bin and the hand is emptied.
        click(tractor, new ItemStack(Items.WHEAT_SEEDS, 10));
        assertEquals("drill_loaded", game.told());
        assertEquals(10, tractor.binCount());
        assertTrue(game.hand().isEmpty());
        BlockPos above = new BlockPos(2, 1, 2);
        game.level.setBlock(above.below(), Blocks.FARMLAND.defaultBlockState(), 3);
        tractor.workAt(game.level, above);
        assertTrue(game.at(above).is(Blocks.WHEAT));
        assertEquals(9, tractor.binCount());
        tractor.setImplement(Implement.HARVESTER);
        // After the harvester passes over young wheat, the crop is still at age 0.
        tractor.workAt(game.level, above);
        assertEquals(0, game.at(above).getValue(CropBlock.AGE));
        // Ripe wheat at age 7 is cut and replanted at age 0, and its wheat goes into the bin.
        game.level.setBlock(above, ((CropBlock) Blocks.WHEAT).getStateForAge(7), 3);
        tractor.workAt(game.level, above);
        assertEquals(0, game.at(above).getValue(CropBlock.AGE));
        assertTrue(tractor.bin().stream().anyMatch(s -> s.is(Items.WHEAT)));
        assertTrue(game.played(CosyOutback.HARVEST_SWISH));
        game.player.setShiftKeyDown(true);
        int load = tractor.binCount();
        click(tractor, ItemStack.EMPTY);
        assertEquals("tractor_unloaded", game.told());
        assertEquals(0, tractor.binCount());
        // Unloading empties the bin into the inventory, so wheat plus seeds there equals the old
        // load.
        assertEquals(load, game.player.getInventory().countItem(Items.WHEAT) + game.player.getInventory().countItem(Items.WHEAT_SEEDS));
    }

    @Test
    void binLoadingStopsAtRoomAndStoreSpillsTheRest() {
        TractorEntity tractor = tractor();
        tractor.setImplement(Implement.SEED_DRILL);
        // Every slot is full of potatoes except slot 0, which holds 40, leaving room for 24.
        for (int i = 0; i < TractorEntity.BIN_SIZE; i++) tractor.bin().set(i, new ItemStack(Items.POTATO, 64));
        tractor.bin().get(0).setCount(40);
        // Of the 32 offered, 24 fit and 8 stay in the hand.
        click(tractor, new ItemStack(Items.POTATO, 32));
        assertEquals(8, game.hand().getCount());
        // With no room, the carrots spill as one item entity, making two entities in all.
        tractor.store(new ItemStack(Items.CARROT, 5));
        assertEquals(2, game.level.getAllEntities().size());
        assertNull(TractorEntity.cropFor(Items.STICK));
    }

    @Test
    void savesAndDropsItselfAndItsImplementWhenDestroyed() {
        TractorEntity tractor = tractor();
        tractor.setImplement(Implement.HARVESTER);
        tractor.bin().set(3, new ItemStack(Items.BEETROOT, 7));
        CompoundTag tag = new CompoundTag();
        // Saved without its id and loaded into a new tractor, the implement, colour and bin slot
        // all come back.
        tractor.saveWithoutId(new ValueOutput(tag));
        TractorEntity copy = CosyOutback.TRACTOR.create(game.level);
        copy.load(new ValueInput(tag));
        assertEquals(Implement.HARVESTER, copy.implement());
        assertEquals(TractorColour.HERITAGE_GREEN, copy.colour());
        assertEquals(7, copy.bin().get(3).getCount());
        // An unknown implement id falls back to NONE.
        assertEquals(Implement.NONE, Implement.byId(9));
        // A hit of 2 leaves the tractor and its implement in place, and a further hit of 3 removes
        // it.
        tractor.hurtServer(game.level, new DamageSource(game.player), 2);
        assertEquals(Implement.HARVESTER, tractor.implement());
        tractor.hurtServer(game.level, new DamageSource(game.player), 3);
        assertTrue(tractor.isRemoved());
        // The dropped items include the tractor's own item, the harvester item for its implement
        // and the beetroot from its bin.
        List<Item> dropped = game.level.getAllEntities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).toList();
        assertTrue(dropped.containsAll(List.of(CosyOutback.TRACTOR_ITEMS.get(TractorColour.HERITAGE_GREEN),
                CosyOutback.CROP_HARVESTER, Items.BEETROOT)));
    }
}
