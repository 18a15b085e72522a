/*
 * Drives the billy can in a Game by placing a campfire under it, using items on it, advancing
 * ticks and reading back its STAGE and the last message. One test follows a full brew from a
 * bucket of water through leaves and waiting to four cups of tea, then drinks one. The other brews
 * with no fire, then lights the fire and puts it out mid-brew, checks that the loaded leaf
 * survives a save and load, and takes it back out.
 */
package com.beldalio.cosyoutback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.storage.ValueInput;

/**
 * JUnit builds a new instance for each test method, so each test gets its own fresh game and
 * positions.
 */
class BillyCanTest {
    final Game game = new Game();
    final BlockPos fire = new BlockPos(0, 0, 0);
    /**
     * The can sits directly on top of the fire block.
     */
    final BlockPos can = fire.above();

    BillyCanBlock.Stage stage() {
        return game.at(can).getValue(BillyCanBlock.STAGE);
    }

    @Test
    void brewsFourCupsOfTeaOverAFire() {
        // The default campfire state is lit, so the can is over a live fire before any water goes
        // in.
        game.level.setBlock(fire, Blocks.CAMPFIRE.defaultBlockState(), 3);
        game.place(CosyOutback.BILLY_CAN, can, Direction.NORTH);
        game.use(can, new ItemStack(Items.WATER_BUCKET));
        assertEquals(BillyCanBlock.Stage.WATER, stage());
        assertEquals("billy_add_leaves", game.told());
        // Three leaves are offered and only one is taken, leaving 2 in the hand.
        game.use(can, new ItemStack(Items.OAK_LEAVES, 3));
        assertEquals(2, game.hand().getCount());
        assertEquals(BillyCanBlock.Stage.BREWING, stage());
        // Stopping one tick short and then stepping one more pins the brew length at exactly
        // BREW_TICKS.
        game.tick(BillyCanBlock.BREW_TICKS - 1);
        assertEquals(BillyCanBlock.Stage.BREWING, stage());
        game.tick(1);
        assertEquals(BillyCanBlock.Stage.READY, stage());
        game.use(can, ItemStack.EMPTY);
        // An empty hand on a ready can reports the full count of 4 as translated text.
        assertEquals("Tea's up: 4 cups left", game.player.messages.get(game.player.messages.size() - 1).getString());
        game.use(can, new ItemStack(Items.GLASS_BOTTLE, 4));
        assertEquals("billy_cups_left", game.told());
        // The first bottle leaves 3 in the hand; three more uses of that same stack take the rest,
        // and the last cup empties the can.
        for (int i = 0; i < 3; i++) game.use(can, game.hand());
        assertEquals("billy_last_cup", game.told());
        assertEquals(4, game.player.getInventory().countItem(CosyOutback.BILLY_TEA));
        assertEquals(BillyCanBlock.Stage.EMPTY, stage());
        // Drinking returns the leftover stack, which must be the empty glass bottle.
        ItemStack left = new ItemStack(CosyOutback.BILLY_TEA).finishUsingItem(game.level, game.player);
        assertTrue(game.player.hasEffect(MobEffects.REGENERATION));
        assertTrue(left.is(Items.GLASS_BOTTLE));
    }

    @Test
    void lostFireRevertsToWaterAndTheLeafComesBack() {
        game.place(CosyOutback.BILLY_CAN, can, Direction.NORTH);
        // The berries go in even though there is no water yet, and the can asks for water next;
        // the ingredient checks further down rely on this.
        game.use(can, new ItemStack(Items.SWEET_BERRIES));
        assertEquals("billy_add_water", game.told());
        game.use(can, new ItemStack(Items.WATER_BUCKET));
        assertEquals("billy_needs_fire", game.told());
        assertEquals(BillyCanBlock.Stage.WATER, stage());
        // Lighting a fire below starts the brew; putting it out before the end spoils it.
        game.level.setBlock(fire, Blocks.CAMPFIRE.defaultBlockState(), 3);
        // No tick is needed here: placing the lit fire alone moves the can to BREWING.
        assertEquals(BillyCanBlock.Stage.BREWING, stage());
        game.level.setBlock(fire, Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false), 3);
        // A full brew length with the fire out ends back at WATER, not READY.
        game.tick(BillyCanBlock.BREW_TICKS);
        assertEquals(BillyCanBlock.Stage.WATER, stage());
        BillyCanBlockEntity billy = (BillyCanBlockEntity) game.level.getBlockEntity(can);
        BillyCanBlockEntity copy = new BillyCanBlockEntity(can, game.at(can));
        // Round-trips the entity's saved data into a fresh entity to show the leaf is stored, not
        // only held in memory.
        copy.loadCustomOnly(new ValueInput(billy.saveCustomOnly(null)));
        assertTrue(copy.ingredient().is(Items.SWEET_BERRIES));
        game.use(can, ItemStack.EMPTY);
        assertEquals(1, game.player.getInventory().countItem(Items.SWEET_BERRIES));
        assertTrue(billy.ingredient().isEmpty());
        // A bottle does nothing to a can that is not ready.
        game.use(can, new ItemStack(Items.GLASS_BOTTLE));
        // Passes only if the bottle is still in the hand and no tea was made.
        assertFalse(game.hand().isEmpty() || game.player.getInventory().countItem(CosyOutback.BILLY_TEA) > 0);
    }
}
