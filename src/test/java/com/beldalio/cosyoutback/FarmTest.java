/*
 * Checks the farm blocks through a Game: the cattle grid pushing mobs but not players, the trough
 * and rain tank trading water for buckets and bottles, the grain chute's single-grain store with
 * its save, load and spill, and the chute's test of what counts as grain. Each test places blocks,
 * uses items or ticks the level, then reads block state properties, the player's hand and
 * inventory, the last message, or entities in the level.
 */
package com.beldalio.cosyoutback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

/** Cattle grid, trough, grain chute and rain tank. */
class FarmTest {
    /**
     * A bare Mob with its own entity type, 0.9 wide and 1.4 tall, so the grid has a mob other than
     * the player to push.
     */
    static class Cow extends Mob {
        static final EntityType<Cow> TYPE = EntityType.Builder.<Cow>of(Cow::new, MobCategory.CREATURE).sized(0.9f, 1.4f).build(null);

        Cow(EntityType<Cow> type, Level level) {
            super(type, level);
        }
    }

    final Game game = new Game();
    final BlockPos a = new BlockPos(0, 0, 0);

    @Test
    void cattleGridPushesMobsBackAndLetsPlayersPass() {
        // Placed facing north the grid runs along X; a quarter turn moves it to Z.
        BlockState grid = game.place(CosyOutback.CATTLE_GRID, a, Direction.NORTH);
        assertEquals(Direction.Axis.X, grid.getValue(CattleGridBlock.AXIS));
        assertEquals(Direction.Axis.Z, grid.rotate(Rotation.CLOCKWISE_90).getValue(CattleGridBlock.AXIS));
        Cow cow = Cow.TYPE.create(game.level);
        // One cow stands south of the centre, one exactly on it, and the player north of it; a
        // single tick after they are added decides the pushes.
        cow.setPos(0.5, 1, 0.7);
        Cow centred = Cow.TYPE.create(game.level);
        centred.setPos(0.5, 1, 0.5);
        game.player.setPos(0.5, 1, 0.3);
        game.level.addFreshEntity(cow);
        game.level.addFreshEntity(centred);
        game.level.addFreshEntity(game.player);
        game.tick(1);
        // The off-centre cow is thrown toward +z and upward; a mob exactly on the centre line is
        // pushed toward +z too, while the player is not moved along z.
        assertTrue(cow.getDeltaMovement().z > 0.1 && cow.getDeltaMovement().y > 0);
        assertTrue(centred.getDeltaMovement().z > 0.1);
        assertEquals(0, game.player.getDeltaMovement().z);
    }

    @Test
    void troughFillsAndEmptiesByBucketAndJoinsItsNeighbours() {
        game.place(CosyOutback.STOCK_TROUGH, a, Direction.NORTH);
        game.place(CosyOutback.STOCK_TROUGH, a.east(), Direction.NORTH);
        // Two troughs side by side join, west LEFT and east RIGHT.
        assertEquals(Connect.LEFT, game.at(a).getValue(TroughBlock.CONNECT));
        assertEquals(Connect.RIGHT, game.at(a.east()).getValue(TroughBlock.CONNECT));
        // A water bucket fills the trough to 3 and leaves an empty bucket; an empty bucket then
        // drains all 3 back into a water bucket.
        game.use(a, new ItemStack(Items.WATER_BUCKET));
        assertEquals(3, game.at(a).getValue(TroughBlock.LEVEL));
        assertTrue(game.hand().is(Items.BUCKET));
        game.use(a, new ItemStack(Items.BUCKET));
        assertEquals(0, game.at(a).getValue(TroughBlock.LEVEL));
        assertTrue(game.hand().is(Items.WATER_BUCKET));
        // An empty bucket takes nothing from a trough that is not full.
        game.level.setBlock(a, game.at(a).setValue(TroughBlock.LEVEL, 2), 3);
        game.use(a, new ItemStack(Items.BUCKET));
        assertEquals(2, game.at(a).getValue(TroughBlock.LEVEL));
    }

    @Test
    void grainChuteStoresOneGrainAndHandsItBack() {
        game.place(CosyOutback.GRAIN_CHUTE, a, Direction.NORTH);
        // All 64 wheat go in; the message reads the raw translation key for the item name, and 64
        // of 512 shows as FILL 1.
        game.use(a, new ItemStack(Items.WHEAT, 64));
        assertTrue(game.hand().isEmpty());
        assertEquals("Silo: 64/512 item.minecraft.wheat", game.player.messages.get(0).getString());
        assertEquals(1, game.at(a).getValue(GrainChuteBlock.FILL));
        // A different grain is refused while wheat is stored, and the carrots stay in the hand.
        game.use(a, new ItemStack(Items.CARROT, 5));
        assertEquals("silo_other_grain", game.told());
        assertEquals(5, game.hand().getCount());
        // Sneaking with an empty hand takes one wheat; a plain use takes the other 63, making 64.
        game.player.setShiftKeyDown(true);
        game.use(a, ItemStack.EMPTY);
        assertEquals(1, game.player.getInventory().countItem(Items.WHEAT));
        game.player.setShiftKeyDown(false);
        game.use(a, ItemStack.EMPTY);
        assertEquals(64, game.player.getInventory().countItem(Items.WHEAT));
        // A third empty-handed use finds nothing, reports silo_empty and shows FILL 0.
        game.use(a, ItemStack.EMPTY);
        assertEquals("silo_empty", game.told());
        assertEquals(0, game.at(a).getValue(GrainChuteBlock.FILL));
        // Another grain is taken once the silo is empty; a full silo takes no more.
        for (int i = 0; i < 8; i++) game.use(a, new ItemStack(Items.CARROT, 64));
        assertEquals(4, game.at(a).getValue(GrainChuteBlock.FILL));
        game.use(a, new ItemStack(Items.CARROT, 64));
        assertEquals("silo_full", game.told());
        assertFalse(game.level.blockUpdates.isEmpty());
        GrainChuteBlockEntity chute = (GrainChuteBlockEntity) game.level.getBlockEntity(a);
        // Saving and loading into a fresh entity must carry both the grain type and the full
        // count.
        CompoundTag saved = chute.saveCustomOnly(null);
        GrainChuteBlockEntity copy = new GrainChuteBlockEntity(a, game.at(a));
        copy.loadCustomOnly(new ValueInput(saved));
        assertEquals(Items.CARROT, copy.grain());
        assertEquals(512, copy.count());
        game.level.destroyBlock(a, false);
        // Breaking the full chute spills 512 carrots as 8 item entities of 64 each; the player was
        // never added here, so every entity in the level is an item.
        assertEquals(8, game.level.getAllEntities().size());
        assertEquals(512, game.level.getAllEntities().stream().mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum());
    }

    @Test
    void grainChuteTakesOnlyPlainGrain() {
        ItemStack named = new ItemStack(Items.WHEAT);
        named.set(net.minecraft.core.component.DataComponents.CUSTOM_NAME, net.minecraft.network.chat.Component.literal("x"));
        // A custom name is enough to refuse wheat; a stick is no grain, while a hay block counts.
        assertFalse(GrainChuteBlockEntity.isGrain(named));
        assertFalse(GrainChuteBlockEntity.isGrain(new ItemStack(Items.STICK)));
        assertTrue(GrainChuteBlockEntity.isGrain(new ItemStack(Items.HAY_BLOCK)));
    }

    @Test
    void rainTankFillsInTheRainAndTradesBucketsAndBottles() {
        game.place(CosyOutback.RAINWATER_TANK, a, Direction.NORTH);
        game.place(CosyOutback.RAINWATER_TANK, a.east(), Direction.NORTH);
        // Stone three blocks above the east tank covers it, so only the west tank catches rain.
        game.level.setBlock(a.east().offset(0, 3, 0), Blocks.STONE.defaultBlockState(), 3);
        game.level.setRainLevel(1);
        // Every random tick fires, so two ticks of rain raise the open tank to 2 and leave the
        // covered one at 0.
        game.level.randomTickChance = 1;
        game.tick(2);
        assertEquals(2, game.at(a).getValue(RainTankBlock.LEVEL));
        assertEquals(0, game.at(a.east()).getValue(RainTankBlock.LEVEL));
        // At 2 the tank is too low to fill an empty bucket.
        game.use(a, new ItemStack(Items.BUCKET));
        assertEquals("tank_low", game.told());
        game.use(a, new ItemStack(Items.WATER_BUCKET));
        // A water bucket adds 3, taking the level from 2 to 5.
        assertEquals(5, game.at(a).getValue(RainTankBlock.LEVEL));
        assertTrue(game.hand().is(Items.BUCKET));
        game.use(a, new ItemStack(Items.GLASS_BOTTLE));
        assertTrue(game.hand().get(net.minecraft.core.component.DataComponents.POTION_CONTENTS) instanceof PotionContents);
        // The bottle took 1, from 5 to 4, and the bucket takes 3, leaving 1.
        game.use(a, new ItemStack(Items.BUCKET));
        assertEquals(1, game.at(a).getValue(RainTankBlock.LEVEL));
        assertTrue(game.hand().is(Items.WATER_BUCKET));
        // At 7 of 9 a water bucket is refused as full.
        game.level.setBlock(a, game.at(a).setValue(RainTankBlock.LEVEL, 7), 3);
        game.use(a, new ItemStack(Items.WATER_BUCKET));
        assertEquals("tank_full", game.told());
        game.use(a, ItemStack.EMPTY);
        assertEquals("Tank: 7 of 9", game.player.messages.get(game.player.messages.size() - 1).getString());
        // A comparator reads 11 from a tank at 7.
        assertEquals(11, game.at(a).getAnalogOutputSignal(game.level, a, Direction.NORTH));
        game.tick(3);
        // Three ticks give only two more levels, since the tank stops at 9, and a full tank no
        // longer ticks randomly.
        assertEquals(9, game.at(a).getValue(RainTankBlock.LEVEL));
        assertFalse(game.at(a).isRandomlyTicking());
    }
}
