/*
 * Places building blocks through a Game and checks the block state each one settles on, both from
 * placement and from neighbours placed after it, along with its shape, sounds, piston reaction and
 * occlusion. The roof, ridge and bullnose tests also rotate and mirror the resulting states to
 * check that facing, corner shape and join side follow. Another test decodes several facing blocks
 * from their codecs and checks each comes back as the same kind of block with the same behaviour.
 */
package com.beldalio.cosyoutback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Roofs, ridges, bullnose roofs, cladding, wall tiles, posts, truss and hay bale. */
class BuildingTest {
    final Game game = new Game();
    /**
     * Placed one block up; each test method gets its own game and position.
     */
    final BlockPos a = new BlockPos(0, 1, 0);

    @Test
    void pitchedRoofTurnsCornersFromItsNeighboursAndClanks() {
        game.place(CosyOutback.ROOF.get(Style.GALVANISED_IRON), a, Direction.NORTH);
        assertTrue(game.played(CosyOutback.IRON_CLANK));
        // The roof already at a is reshaped when a west-facing roof lands on its north side,
        // turning it into an outer left corner.
        game.place(CosyOutback.ROOF.get(Style.GALVANISED_IRON), a.north(), Direction.WEST);
        BlockState corner = game.at(a);
        assertEquals(StairsShape.OUTER_LEFT, corner.getValue(RoofBlock.SHAPE));
        // Mirroring left to right flips north to south and also swaps the corner from left to
        // right.
        BlockState mirrored = corner.mirror(Mirror.LEFT_RIGHT);
        assertEquals(Direction.SOUTH, mirrored.getValue(RoofBlock.FACING));
        assertEquals(StairsShape.OUTER_RIGHT, mirrored.getValue(RoofBlock.SHAPE));
        // A clockwise quarter turn takes a north-facing roof to east and leaves the corner shape
        // alone.
        assertEquals(Direction.EAST, corner.rotate(Rotation.CLOCKWISE_90).getValue(RoofBlock.FACING));
    }

    @Test
    void roofCornerRules() {
        // A roof in front running across makes an inner corner.
        game.place(CosyOutback.ROOF.get(Style.RED_MUDBRICK), a.south(), Direction.EAST);
        // With an east-facing roof in front, to the south, a north-facing roof becomes an inner
        // right corner; mudbrick is not iron, so nothing clanks.
        assertEquals(StairsShape.INNER_RIGHT, game.place(CosyOutback.ROOF.get(Style.RED_MUDBRICK), a, Direction.NORTH)
                .getValue(RoofBlock.SHAPE));
        assertFalse(game.played(CosyOutback.IRON_CLANK));
        // A same-facing roof on the side that the corner would turn into keeps it straight.
        BlockPos b = new BlockPos(10, 1, 0);
        // Two neighbours are set up: a same-facing roof to the east and a west-facing roof behind,
        // which on its own would make a corner.
        game.place(CosyOutback.ROOF.get(Style.RED_MUDBRICK), b.east(), Direction.NORTH);
        game.place(CosyOutback.ROOF.get(Style.RED_MUDBRICK), b.north(), Direction.WEST);
        assertEquals(StairsShape.STRAIGHT, game.place(CosyOutback.ROOF.get(Style.RED_MUDBRICK), b, Direction.NORTH)
                .getValue(RoofBlock.SHAPE));
        // The straight roof steps down from a full block at the back to a quarter at the front.
        assertEquals(6.0, RoofBlock.height(StairsShape.OUTER_LEFT, 4, 10));
        assertEquals(12.0, RoofBlock.height(StairsShape.INNER_LEFT, 4, 10));
        VoxelShape shape = game.at(b).getShape(game.level, b);
        // Sampled near the north edge the straight roof reaches full height, and near the south
        // edge a quarter of it.
        assertEquals(1.0, top(shape, 0.1), 1e-9);
        assertEquals(0.25, top(shape, 0.9), 1e-9);
    }

    /**
     * Takes the highest top among the boxes whose z span holds z, or 0 where none does; the span
     * is half-open, so a z on a box's far edge belongs to the next box.
     */
    private static double top(VoxelShape shape, double z) {
        return shape.toAabbs().stream().filter(box -> box.minZ() <= z && z < box.maxZ())
                .mapToDouble(AABB::maxY).max().orElse(0);
    }

    @Test
    void ridgeJoinsAlongItsAxisAndSwapsEndsWhenTurned() {
        // A lone ridge reads SINGLE until a neighbour on its axis appears.
        game.place(CosyOutback.RIDGE.get(Style.RUSTY_IRON), a, Direction.EAST);
        BlockState west = game.at(a);
        assertEquals(Connect.SINGLE, west.getValue(RidgeBlock.CONNECT));
        // An east-facing ridge runs along X, so a second one to the east joins it, the west end
        // becoming LEFT and the east end RIGHT.
        game.place(CosyOutback.RIDGE.get(Style.RUSTY_IRON), a.east(), Direction.EAST);
        west = game.at(a);
        assertEquals(Direction.Axis.X, west.getValue(RidgeBlock.AXIS));
        assertEquals(Connect.LEFT, west.getValue(RidgeBlock.CONNECT));
        assertEquals(Connect.RIGHT, game.at(a.east()).getValue(RidgeBlock.CONNECT));
        // A half turn swaps the ends, and so does a front-to-back mirror; a quarter turn moves the
        // axis to Z but keeps LEFT.
        assertEquals(Connect.RIGHT, west.rotate(Rotation.CLOCKWISE_180).getValue(RidgeBlock.CONNECT));
        BlockState quarter = west.rotate(Rotation.CLOCKWISE_90);
        assertEquals(Direction.Axis.Z, quarter.getValue(RidgeBlock.AXIS));
        assertEquals(Connect.LEFT, quarter.getValue(RidgeBlock.CONNECT));
        assertEquals(Connect.RIGHT, west.mirror(Mirror.FRONT_BACK).getValue(RidgeBlock.CONNECT));
        assertTrue(game.played(CosyOutback.IRON_CLANK));
        // A crossing ridge does not join.
        assertEquals(Connect.SINGLE, game.place(CosyOutback.RIDGE.get(Style.RUSTY_IRON), a.north(), Direction.NORTH)
                .getValue(RidgeBlock.CONNECT));
    }

    @Test
    void bullnoseJoinsSameFacingNeighbours() {
        // Joining ignores style, since weathered iron joins aged weatherboard, but needs the same
        // facing, so the south-facing piece stays single.
        game.place(CosyOutback.BULLNOSE.get(Style.WEATHERED_IRON), a, Direction.NORTH);
        game.place(CosyOutback.BULLNOSE.get(Style.AGED_WEATHERBOARD), a.east(), Direction.NORTH);
        game.place(CosyOutback.BULLNOSE.get(Style.WEATHERED_IRON), a.west(), Direction.SOUTH);
        assertEquals(Connect.LEFT, game.at(a).getValue(BullnoseRoofBlock.CONNECT));
        assertEquals(Connect.RIGHT, game.at(a.east()).getValue(BullnoseRoofBlock.CONNECT));
        assertEquals(Connect.SINGLE, game.at(a.west()).getValue(BullnoseRoofBlock.CONNECT));
        assertEquals(Connect.RIGHT, game.at(a).mirror(Mirror.FRONT_BACK).getValue(BullnoseRoofBlock.CONNECT));
        assertTrue(game.played(CosyOutback.IRON_CLANK));
    }

    @Test
    void facingBlocksBuildTheirOwnKindAgainFromTheirCodec() {
        BullnoseRoofBlock bullnose = (BullnoseRoofBlock) CosyOutback.BULLNOSE.get(Style.RUSTY_IRON);
        // The decoded rusty-iron bullnose still clanks when placed, so the codec keeps the iron
        // style.
        bullnose.codec().decode(bullnose.properties()).setPlacedBy(game.level, a, game.at(a), null, ItemStack.EMPTY);
        assertTrue(game.played(CosyOutback.IRON_CLANK));
        GutterBlock gutter = (GutterBlock) CosyOutback.GUTTER;
        GutterBlock again = assertInstanceOf(GutterBlock.class, gutter.codec().decode(gutter.properties()));
        // The rebuilt gutter must give the same boxes as the registered one, so the codec carries
        // its shape.
        assertEquals(gutter.defaultBlockState().getShape(game.level, a).toAabbs(),
                again.defaultBlockState().getShape(game.level, a).toAabbs());
        BillyCanBlock billy = (BillyCanBlock) CosyOutback.BILLY_CAN;
        assertInstanceOf(BillyCanBlock.class, billy.codec().decode(billy.properties()));
        GrainChuteBlock chute = (GrainChuteBlock) CosyOutback.GRAIN_CHUTE;
        assertInstanceOf(GrainChuteBlock.class, chute.codec().decode(chute.properties()));
    }

    @Test
    void claddingAndWallTileClankWhenIronAndTilesPopOffPistons() {
        // Weatherboard cladding and a mudbrick tile place silently; only the iron tile clanks.
        game.place(CosyOutback.CLADDING.get(Style.AGED_WEATHERBOARD), a, Direction.NORTH);
        game.place(CosyOutback.WALL_TILE.get(Style.RED_MUDBRICK), a.above(), Direction.NORTH);
        assertFalse(game.played(CosyOutback.IRON_CLANK));
        game.place(CosyOutback.WALL_TILE.get(Style.MANOR_RED_IRON), a.east(), Direction.NORTH);
        assertTrue(game.played(CosyOutback.IRON_CLANK));
        // Only the tile pops off a piston; the cladding moves normally and still occludes.
        assertEquals(PushReaction.POPPED, game.at(a.east()).getPistonPushReaction());
        assertEquals(PushReaction.NORMAL, game.at(a).getPistonPushReaction());
        assertTrue(game.at(a).canOcclude());
    }

    @Test
    void postKnowsWhetherItIsTheTopOfAStack() {
        game.place(CosyOutback.STEEL_POST, a, Direction.NORTH);
        game.place(CosyOutback.STEEL_POST, a.above(), Direction.NORTH);
        // A post is TOP only with no post above it, and regains TOP once the post above is broken.
        assertFalse(game.at(a).getValue(PostBlock.TOP));
        assertTrue(game.at(a.above()).getValue(PostBlock.TOP));
        game.level.destroyBlock(a.above(), false);
        assertTrue(game.at(a).getValue(PostBlock.TOP));
        // A verandah post above a steel post leaves the steel post marked TOP, so only the same
        // kind counts as a stack.
        game.place(CosyOutback.VERANDAH_POST, a.above(), Direction.NORTH);
        assertTrue(game.at(a).getValue(PostBlock.TOP));
    }

    @Test
    void trussAndHayBalePlace() {
        assertTrue(game.place(CosyOutback.TRUSS, a, Direction.NORTH).is(CosyOutback.TRUSS));
        BlockState bale = game.place(CosyOutback.ROUND_HAY_BALE, a.east(), Direction.NORTH);
        assertTrue(bale.getBlock() instanceof HayBaleBlock);
        // The bale places as a HayBaleBlock but does not occlude.
        assertFalse(bale.canOcclude());
    }
}
