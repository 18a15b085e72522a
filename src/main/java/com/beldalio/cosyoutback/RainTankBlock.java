/*
 * Holds 0 to MAX water levels in the block state, with no block entity. Random ticks run only
 * while the tank isn't full and add one level when rain falls just above it. A water bucket adds
 * three levels, an empty bucket takes three and a glass bottle takes one. Using it with anything
 * else, or an empty hand, reports the level. Comparators read the level scaled to 0..15.
 */
package com.beldalio.cosyoutback;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A rain tank that fills while it rains on it. A bucket adds or takes three
 * levels, a glass bottle takes one.
 */
public class RainTankBlock extends HorizontalDirectionalBlock {

    /**
     * Nine levels hold exactly three buckets.
     */
    public static final int MAX = 9;
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, MAX);

    private static final VoxelShape SHAPE = Block.box(1, 0, 1, 15, 16, 15);

    public RainTankBlock(Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(LEVEL, 0));
    }

    @Override
    protected MapCodec<RainTankBlock> codec() {
        return simpleCodec(RainTankBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, LEVEL);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // A full tank stops random ticking until it is drawn from.
        return state.getValue(LEVEL) < MAX;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Each random tick that finds rain adds one level.
        if (catchesRain(level, pos)) fill(level, pos, state, 1);
    }

    /** Whether it is raining just above the tank. */
    public static boolean catchesRain(Level level, BlockPos pos) {
        // Tests the space above the tank, not the tank's own position.
        return level.isRainingAt(pos.above());
    }

    public static void fill(Level level, BlockPos pos, BlockState state, int amount) {
        // Clamps at MAX; for example, level 7 plus 5 gives 9.
        int now = Math.min(MAX, state.getValue(LEVEL) + amount);
        level.setBlock(pos, state.setValue(LEVEL, now), Block.UPDATE_ALL);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
            BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        int tank = state.getValue(LEVEL);
        ItemStack result = null;
        int change = 0;
        if (stack.is(Items.WATER_BUCKET)) {
            // Adding a bucket needs three free levels, so anything above 6 is refused, since 7
            // plus 3 would pass 9.
            if (tank > MAX - 3) { Out.tell(player, "tank_full"); return InteractionResult.SUCCESS; }
            result = new ItemStack(Items.BUCKET); change = 3;
        } else if (stack.is(Items.BUCKET)) {
            // Levels 0 to 2 cannot fill a bucket.
            if (tank < 3) { Out.tell(player, "tank_low", tank); return InteractionResult.SUCCESS; }
            result = new ItemStack(Items.WATER_BUCKET); change = -3;
        } else if (stack.is(Items.GLASS_BOTTLE)) {
            if (tank < 1) { Out.tell(player, "tank_low", tank); return InteractionResult.SUCCESS; }
            // A bottle gives a water potion for one level.
            result = PotionContents.createItemStack(Items.POTION, Potions.WATER); change = -1;
        } else {
            // Other items drop through to useWithoutItem, which shows the level.
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // The client only returns SUCCESS; the server swaps the item and changes the level.
        if (level instanceof ServerLevel server) {
            // createFilledResult puts the new bucket or bottle in place of the used one.
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, result));
            // The checks above keep tank plus change within 0..MAX.
            server.setBlock(pos, state.setValue(LEVEL, tank + change), Block.UPDATE_ALL);
            server.playSound(null, pos, change > 0 ? CosyOutback.TANK_FILL : CosyOutback.TANK_DRAW,
                    SoundSource.BLOCKS, 0.8f, 1f);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
            Player player, BlockHitResult hit) {
        Out.tell(player, "tank_readout", state.getValue(LEVEL), MAX);
        return InteractionResult.SUCCESS;
    }

    /**
     * Lets comparators read this tank.
     */
    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) { return true; }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
        // Integer scaling: level 1 gives 1, 3 gives 5, and 9 gives 15.
        return state.getValue(LEVEL) * 15 / MAX;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }
}
