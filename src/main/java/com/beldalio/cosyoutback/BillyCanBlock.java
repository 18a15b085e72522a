/*
 * Runs a tea brew held in block state: STAGE goes from EMPTY to WATER, then to BREWING, then to
 * READY, and back to EMPTY, while the block entity holds the one leaf item. Player use on the
 * server fills, loads, empties or draws from the can, and each path that could complete the set
 * calls startIfReady, which switches to BREWING and queues one scheduled tick. A campfire lit
 * below triggers the same switch through updateShape. The scheduled tick rechecks the fire: with
 * it, the leaf is used up and four cups are ready; without it, the can falls back to WATER.
 */
package com.beldalio.cosyoutback;

import java.util.Locale;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * A billy can that brews tea over a lit campfire.
 *
 * <p>Water and a tea leaf in the can over a lit campfire start a brew of {@link #BREW_TICKS}
 * ticks on the scheduled tick queue; if the fire goes out, the can drops back to water and keeps
 * its leaf. A finished brew holds four cups, each drawn off with a glass bottle.</p>
 */
public class BillyCanBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * Stage lives in block state while the leaf lives in the block entity, so two cans in the same
     * stage can differ in whether a leaf is loaded.
     */
    public enum Stage implements StringRepresentable {
        EMPTY, WATER, BREWING, READY;

        @Override
        public String getSerializedName() {
            // Lower-cased, so the state values read empty, water, brewing and ready.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public static final EnumProperty<Stage> STAGE = EnumProperty.create("stage", Stage.class);

    /** Cups left in a finished brew. */
    public static final IntegerProperty CUPS = IntegerProperty.create("cups", 0, 4);

    /** Length of a brew in ticks. */
    public static final int BREW_TICKS = 160;

    /**
     * One fixed shape for every facing and stage: a six-pixel-square tin seven pixels tall centred
     * on the block, with a thin handle up to ten pixels that runs north to south whichever way the
     * can faces.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(5.0, 0.0, 5.0, 11.0, 7.0, 11.0), // the tin,
            Block.box(7.5, 7.0, 5.0, 8.5, 10.0, 11.0)  // strap-wire handle
    );

    public BillyCanBlock(BlockBehaviour.Properties props) {
        super(props);
        // A new can faces north, empty, with no cups.
        registerDefaultState(stateDefinition.any()
                .setValue(HorizontalDirectionalBlock.FACING, Direction.NORTH)
                .setValue(STAGE, Stage.EMPTY)
                .setValue(CUPS, 0));
    }

    @Override
    protected MapCodec<BillyCanBlock> codec() {
        return simpleCodec(BillyCanBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HorizontalDirectionalBlock.FACING, STAGE, CUPS);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The can is turned back toward the player who placed it.
        return defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BillyCanBlockEntity(pos, state);
    }

    /** A lit campfire straight beneath. */
    public static boolean onFire(LevelReader level, BlockPos pos) {
        // Only the block directly below counts; a campfire anywhere else does not heat the can.
        return CampfireBlock.isLitCampfire(level.getBlockState(pos.below()));
    }

    /** Anything that brews as tea: any leaf block, or sweet berries. */
    public static boolean isTeaLeaf(ItemStack stack) {
        return stack.is(ItemTags.LEAVES) || stack.is(Items.SWEET_BERRIES);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        // Read once up front; every later branch tests this original stage, not any state written
        // during the call.
        final Stage stage = state.getValue(STAGE);
        // With no server level or no BillyCanBlockEntity at pos nothing changes; the result only
        // predicts success for the three usable items, whatever the stage, so the hand swings.
        if (!(level instanceof ServerLevel server)
                || !(server.getBlockEntity(pos) instanceof BillyCanBlockEntity billy)) {
            // Client side: report success for the items the can takes.
            return isTeaLeaf(stack) || stack.is(Items.WATER_BUCKET) || stack.is(Items.GLASS_BOTTLE)
                    ? InteractionResult.SUCCESS : InteractionResult.TRY_WITH_EMPTY_HAND;
        }

        // Filling works only on an empty can, which may already hold a leaf if the leaf was added
        // first.
        if (stack.is(Items.WATER_BUCKET) && stage == Stage.EMPTY) {
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.BUCKET)));
            server.setBlock(pos, state.setValue(STAGE, Stage.WATER), 3);
            server.playSound(null, pos, CosyOutback.TANK_FILL, SoundSource.BLOCKS, 0.6f, 1.4f);
            // The message says what is still missing: a leaf, or a lit fire, or that the brew has
            // begun.
            Out.tell(player, billy.ingredient().isEmpty() ? "billy_add_leaves"
                    : onFire(server, pos) ? "billy_brewing" : "billy_needs_fire");
            // The state is read again because the local state still says EMPTY; passing it would
            // fail the WATER test in startIfReady and the brew would not start.
            startIfReady(server, pos, server.getBlockState(pos));
            return InteractionResult.SUCCESS;
        }

        // A leaf is taken only when none is loaded and the brew has not begun, so a second leaf
        // falls through.
        if (isTeaLeaf(stack) && billy.ingredient().isEmpty()
                && (stage == Stage.EMPTY || stage == Stage.WATER)) {
            // Exactly one item is stored, whatever the size of the held stack.
            billy.setIngredient(stack.copyWithCount(1));
            stack.consume(1, player);
            server.playSound(null, pos, CosyOutback.BILLY_BUBBLE, SoundSource.BLOCKS, 0.5f, 1.3f);
            Out.tell(player, stage == Stage.EMPTY ? "billy_add_water"
                    : onFire(server, pos) ? "billy_brewing" : "billy_needs_fire");
            // Adding a leaf leaves the stage as it was, so the original state is still correct
            // here; from EMPTY nothing starts until water arrives.
            startIfReady(server, pos, state);
            return InteractionResult.SUCCESS;
        }

        if (stack.is(Items.GLASS_BOTTLE) && stage == Stage.READY) {
            // With CUPS at 4 this leaves 3; with 1 it leaves 0, which empties the can and zeroes
            // CUPS rather than keeping a READY can with no cups.
            final int cups = state.getValue(CUPS) - 1;
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player,
                    new ItemStack(CosyOutback.BILLY_TEA)));
            server.setBlock(pos, cups <= 0
                            ? state.setValue(STAGE, Stage.EMPTY).setValue(CUPS, 0)
                            : state.setValue(CUPS, cups),
                    3);
            server.playSound(null, pos, CosyOutback.TANK_DRAW, SoundSource.BLOCKS, 0.5f, 1.5f);
            // Math.max keeps the count in the message from going below zero.
            Out.tell(player, cups <= 0 ? "billy_last_cup" : "billy_cups_left", Math.max(0, cups));
            return InteractionResult.SUCCESS;
        }

        // Any other item, or a usable item at the wrong stage, falls through so the game can try
        // the empty-hand interaction in useWithoutItem.
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        if (level instanceof ServerLevel server
                && server.getBlockEntity(pos) instanceof BillyCanBlockEntity billy) {
            final Stage stage = state.getValue(STAGE);
            // The leaf can be taken back only before brewing; once BREWING starts it stays until
            // tick clears it.
            if ((stage == Stage.EMPTY || stage == Stage.WATER) && !billy.ingredient().isEmpty()) {
                Out.give(player, billy.ingredient(), server, pos);
                billy.setIngredient(ItemStack.EMPTY);
                return InteractionResult.SUCCESS;
            }
            // Otherwise the player gets a status line for the stage, with the cup count passed
            // along for every stage.
            Out.tell(player, switch (stage) {
                case EMPTY -> "billy_add_water";
                case WATER -> "billy_add_leaves";
                case BREWING -> "billy_brewing";
                case READY -> "billy_ready";
            }, state.getValue(CUPS));
        }
        // Reports success on both sides even when nothing changed.
        return InteractionResult.SUCCESS;
    }

    /** Water and a leaf in the can over a lit fire: starts the brew. */
    private static void startIfReady(ServerLevel level, BlockPos pos, BlockState state) {
        // Every condition is rechecked here, so callers may call it after any change; on success
        // it queues a single tick for this block BREW_TICKS later, eight seconds at the normal
        // twenty ticks per second.
        if (state.getValue(STAGE) == Stage.WATER
                && level.getBlockEntity(pos) instanceof BillyCanBlockEntity billy
                && !billy.ingredient().isEmpty()
                && onFire(level, pos)) {
            level.setBlock(pos, state.setValue(STAGE, Stage.BREWING), 3);
            level.scheduleTick(pos, state.getBlock(), BREW_TICKS);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A leftover tick on a can that is no longer brewing does nothing.
        if (state.getValue(STAGE) != Stage.BREWING) {
            return;
        }
        // Fire lost during the brew: back to WATER with the leaf kept, so a campfire lit below
        // later can start a fresh, full-length brew.
        if (!onFire(level, pos)) {
            level.setBlock(pos, state.setValue(STAGE, Stage.WATER), 3);
            return;
        }
        // The leaf is used up only when the brew completes.
        if (level.getBlockEntity(pos) instanceof BillyCanBlockEntity billy) {
            billy.setIngredient(ItemStack.EMPTY);
        }
        level.setBlock(pos, state.setValue(STAGE, Stage.READY).setValue(CUPS, 4), 3);
        level.playSound(null, pos, CosyOutback.BILLY_BUBBLE, SoundSource.BLOCKS, 0.7f, 1.0f);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction dir, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // A lit campfire below a can holding water and a leaf starts the brew.
        if (dir == Direction.DOWN && state.getValue(STAGE) == Stage.WATER
                && CampfireBlock.isLitCampfire(neighbourState)
                && level.getBlockEntity(pos) instanceof BillyCanBlockEntity billy
                && !billy.ingredient().isEmpty()) {
            ticks.scheduleTick(pos, this, BREW_TICKS);
            return state.setValue(STAGE, Stage.BREWING);
        }
        return state;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        final Stage stage = state.getValue(STAGE);
        // Steam shows while brewing, and over a READY can only while the fire below stays lit.
        if (stage != Stage.BREWING && !(stage == Stage.READY && onFire(level, pos))) {
            return;
        }
        // Steam starts at the can's centre, jittered up to 0.1 block sideways, and drifts upward
        // at 0.03 per tick.
        level.addParticle(ParticleTypes.CLOUD,
                pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.2, pos.getY() + 0.5,
                pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.2,
                0.0, 0.03, 0.0);
        // About one call in eight while brewing plays a quiet bubble, pitched between 0.9 and 1.1.
        if (stage == Stage.BREWING && random.nextInt(8) == 0) {
            level.playLocalSound(pos, CosyOutback.BILLY_BUBBLE, SoundSource.BLOCKS,
                    0.3f, 0.9f + random.nextFloat() * 0.2f, false);
        }
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }
}
