/*
 * Places station blocks through Game's helpers and checks the states and side effects that
 * neighbours, clicks, ticks and saving give them. Every test has a fresh Game, and a sits at y 3,
 * so two downpipe blocks fit below it down to y 1. Most checks read the state back with game.at
 * after each step, since neighbours rewrite each other's state when placed or removed. Sounds and
 * messages are read from what the level and the player recorded, through played and told.
 */
package com.beldalio.cosyoutback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Gutters, downpipes, shed doors, silos and their ladder, the windmill head and the letterbox. */
class StationTest {
    final Game game = new Game();
    final BlockPos a = new BlockPos(0, 3, 0);

    @Test
    void gutterRunJoinsAndBecomesAnOutletOverADownpipe() {
        // Three gutters run east from a, each placed looking south.
        for (int x = 0; x < 3; x++) game.place(CosyOutback.GUTTER, a.offset(x, 0, 0), Direction.SOUTH);
        // The gutter faces opposite to the placer's look.
        assertEquals(Direction.NORTH, game.at(a).getValue(GutterBlock.FACING));
        assertEquals(Connect.LEFT, game.at(a).getValue(GutterBlock.CONNECT));
        assertEquals(Connect.MIDDLE, game.at(a.east()).getValue(GutterBlock.CONNECT));
        assertEquals(Connect.RIGHT, game.at(a.offset(2, 0, 0)).getValue(GutterBlock.CONNECT));
        // The outline depends on facing, so a turned state gives another shape.
        assertNotEquals(game.at(a).getShape(game.level, a),
                game.at(a).setValue(GutterBlock.FACING, Direction.EAST).getShape(game.level, a));
        assertFalse(game.at(a).getValue(GutterBlock.OUTLET));
        // A downpipe under the west gutter turns its OUTLET on.
        game.place(CosyOutback.DOWNPIPE, a.below(), Direction.EAST);
        assertTrue(game.at(a).getValue(GutterBlock.OUTLET));
        // Removing the middle piece without drops leaves the west gutter with no neighbour, so it
        // goes SINGLE.
        game.level.destroyBlock(a.east(), false);
        assertEquals(Connect.SINGLE, game.at(a).getValue(GutterBlock.CONNECT));
    }

    @Test
    void downpipeTakesTheFacingFromAboveAndKnowsItsBottom() {
        game.place(CosyOutback.GUTTER, a, Direction.SOUTH);
        BlockState pipe = game.place(CosyOutback.DOWNPIPE, a.below(), Direction.EAST);
        // The pipe was placed looking east yet faces north, taking the facing of the gutter above
        // rather than the look.
        assertEquals(Direction.NORTH, pipe.getValue(DownpipeBlock.FACING));
        // BOTTOM marks the lowest pipe of a run, and nothing is below this one yet.
        assertTrue(pipe.getValue(DownpipeBlock.BOTTOM));
        game.place(CosyOutback.DOWNPIPE, a.offset(0, -2, 0), Direction.EAST);
        // A pipe added below clears BOTTOM on the one above and inherits NORTH from it.
        assertFalse(game.at(a.below()).getValue(DownpipeBlock.BOTTOM));
        assertEquals(Direction.NORTH, game.at(a.offset(0, -2, 0)).getValue(DownpipeBlock.FACING));
        game.level.destroyBlock(a.offset(0, -2, 0), false);
        assertTrue(game.at(a.below()).getValue(DownpipeBlock.BOTTOM));
    }

    @Test
    void shedDoorOpensWithItsPartner() {
        game.place(CosyOutback.SHED_DOOR_GALVANISED, a, Direction.NORTH);
        game.place(CosyOutback.SHED_DOOR_GALVANISED, a.east(), Direction.NORTH);
        // The door placed east of its partner gets a right hinge.
        assertEquals(DoorHingeSide.RIGHT, game.at(a.east()).getValue(DoorBlock.HINGE));
        VoxelShape closed = game.at(a).getShape(game.level, a);
        // One empty-handed click on the lower half of the west door opens both halves of both
        // doors.
        game.use(a, ItemStack.EMPTY);
        for (BlockPos p : new BlockPos[] {a, a.above(), a.east(), a.east().above()}) {
            assertTrue(game.at(p).getValue(DoorBlock.OPEN), p.toString());
        }
        assertEquals(DoubleBlockHalf.UPPER, game.at(a.above()).getValue(DoorBlock.HALF));
        assertNotEquals(closed, game.at(a).getShape(game.level, a));
        assertTrue(game.played(CosyOutback.SHED_DOOR_OPEN));
        // Clicking the partner's upper half closes the pair again, with its own sound.
        game.use(a.east().above(), ItemStack.EMPTY);
        assertFalse(game.at(a).getValue(DoorBlock.OPEN));
        assertTrue(game.played(CosyOutback.SHED_DOOR_CLOSE));
    }

    @Test
    void siloPiecesShapeFromNeighboursAndTheLadderClipsOn() {
        for (BlockPos p : new BlockPos[] {a, a.east(), a.south(), a.east().south()}) {
            game.place(CosyOutback.RUSTY_SILO_WALL, p, Direction.NORTH);
        }
        BlockState corner = game.at(a);
        assertEquals(SiloPart.NORTH_WEST, corner.getValue(SiloBlock.PART));
        // Rotating the state 90 degrees clockwise turns the north-west part into the north-east
        // part.
        assertEquals(SiloPart.NORTH_EAST, corner.rotate(Rotation.CLOCKWISE_90).getValue(SiloBlock.PART));
        assertTrue(game.played(CosyOutback.IRON_CLANK));
        // A cone beside the rings does not join them.
        assertEquals(SiloPart.SINGLE, game.place(CosyOutback.RUSTY_SILO_ROOF, a.west(), Direction.NORTH).getValue(SiloBlock.PART));
        // Clicking the wall's north face puts the ladder in front of it, at a.north(), facing
        // north.
        game.use(a, Direction.NORTH, new ItemStack(CosyOutback.SILO_LADDER.asItem()));
        assertEquals(Direction.NORTH, game.at(a.north()).getValue(SiloLadderBlock.FACING));
        // A tank stand set directly, not placed, also takes a ladder on its north face.
        game.level.setBlock(a.offset(5, 0, 0), CosyOutback.TANK_STAND.defaultBlockState(), 3);
        game.use(a.offset(5, 0, 0), Direction.NORTH, new ItemStack(CosyOutback.SILO_LADDER.asItem()));
        assertTrue(game.at(a.offset(5, 0, -1)).is(CosyOutback.SILO_LADDER));
        // Nothing to clip onto: no ladder.
        game.look(Direction.NORTH);
        assertEquals(InteractionResult.FAIL, game.use(a.offset(9, 0, 0), new ItemStack(CosyOutback.SILO_LADDER.asItem())));
    }

    @Test
    void windmillHeadFacesThePlacerKeepsItsFanAndCreaks() {
        assertEquals(Direction.SOUTH, game.place(CosyOutback.WINDMILL_HEAD, a, Direction.NORTH).getValue(WindmillHeadBlock.FACING));
        assertTrue(game.level.getBlockEntity(a) instanceof WindmillBlockEntity);
        // A chance of 1 makes every tick a random tick, so one tick is enough to hear the creak.
        game.level.randomTickChance = 1;
        game.tick(1);
        assertTrue(game.played(CosyOutback.WINDMILL_CREAK));
    }

    @Test
    void letterboxTakesPostAndGivesItBack() {
        game.place(CosyOutback.LETTERBOX, a, Direction.NORTH);
        // An empty box answers an empty hand with the letterbox_empty message.
        game.use(a, ItemStack.EMPTY);
        assertEquals("letterbox_empty", game.told());
        // All three sticks go into the box and the hand is left empty.
        game.use(a, new ItemStack(Items.STICK, 3));
        assertTrue(game.hand().isEmpty());
        assertTrue(game.played(CosyOutback.LETTERBOX_OPEN));
        LetterboxBlockEntity box = (LetterboxBlockEntity) game.level.getBlockEntity(a);
        // The post is saved now so it can be loaded back after it has been taken out.
        CompoundTag saved = box.saveCustomOnly(null);
        // A full box given wheat hands back the three sticks and keeps no wheat.
        game.use(a, new ItemStack(Items.WHEAT));
        assertEquals(3, game.player.getInventory().countItem(Items.STICK));
        assertEquals(1, game.player.getInventory().countItem(Items.WHEAT));
        box.loadCustomOnly(new ValueInput(saved));
        assertEquals(3, box.post().getCount());
        // Removing the block spills the reloaded post as item entities worth three sticks in all.
        game.level.setBlock(a, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(3, game.level.getAllEntities().stream()
                .mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum());
    }
}
