/*
 * Stores one kind of plain grain in a silo block whose item count lives in GrainChuteBlockEntity.
 * useItemOn checks the held stack with isGrain, asks the block entity to deposit it, removes only
 * what was accepted from the hand, then plays a sound and reports the new amount. useWithoutItem
 * withdraws one item when sneaking or up to 64 otherwise, and passes the stack to Out.give along
 * with the position in front of the block. The block entity's changed() keeps FILL in step with
 * the stored count, so this class only sets FILL's default.
 */
package com.beldalio.cosyoutback;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * The silo. You pour grain in, the block remembers which grain it is
 * holding, and using it with an empty hand hands it back out in front.
 *
 * Only one kind of grain at a time, and never mixed. The FILL state shows
 * roughly how much is stored.
 */
public class GrainChuteBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * Range 0..4, written by GrainChuteBlockEntity.changed from fillLevel(); 0 means empty.
     */
    public static final IntegerProperty FILL = IntegerProperty.create("fill", 0, 4);

    /**
     * Returned for every state. Box coordinates are in sixteenths of a block: a wide tub from
     * height 4 to 16 on top of a narrower 8 by 8 foot.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(1, 4, 1, 15, 16, 15),   // the tub
            Block.box(4, 0, 4, 12, 4, 12));   // a foot to stand on

    public GrainChuteBlock(Properties props) {
        super(props);
        // An empty silo starts at FILL 0, matching a new block entity whose count is 0.
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(FILL, 0));
    }

    @Override
    protected MapCodec<GrainChuteBlock> codec() {
        return simpleCodec(GrainChuteBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, FILL);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The front faces the placing player, opposite to the direction they are looking.
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GrainChuteBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
            BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Any non-grain item moves on to the empty-hand handling, so holding a tool still
        // withdraws grain.
        if (!GrainChuteBlockEntity.isGrain(stack)) return InteractionResult.TRY_WITH_EMPTY_HAND;
        // Only the server changes contents; the client just returns SUCCESS below.
        if (level instanceof ServerLevel server
                && server.getBlockEntity(pos) instanceof GrainChuteBlockEntity chute) {
            int taken = chute.deposit(stack);
            // isGrain already passed, so a zero here means the silo is full or holds a different
            // grain, and the message is chosen by comparing count with CAPACITY.
            if (taken == 0) {
                Out.tell(player,
                        chute.count() >= GrainChuteBlockEntity.CAPACITY ? "silo_full" : "silo_other_grain",
                        chute.grain().getDefaultInstance().getHoverName());
                return InteractionResult.SUCCESS;
            }
            // Shrinks the hand by the accepted amount only; for example, 64 wheat poured into a
            // silo holding 480 gives taken 32 and leaves 32 in hand.
            stack.consume(taken, player);
            // Pitch is randomised between 0.9 and 1.1.
            server.playSound(null, pos, CosyOutback.SILO_POUR, SoundSource.BLOCKS,
                    0.8f, 0.9f + server.getRandom().nextFloat() * 0.2f);
            readout(player, chute);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
            Player player, BlockHitResult hit) {
        if (level instanceof ServerLevel server
                && server.getBlockEntity(pos) instanceof GrainChuteBlockEntity chute) {
            // withdraw also caps the amount at the grain's stack size and at what is stored.
            ItemStack out = chute.withdraw(player.isShiftKeyDown() ? 1 : 64);
            if (out.isEmpty()) { Out.tell(player, "silo_empty"); return InteractionResult.SUCCESS; }
            // The position handed along is the block one step toward FACING, the silo's front.
            Out.give(player, out, server,
                    pos.relative(state.getValue(HorizontalDirectionalBlock.FACING)));
            server.playSound(null, pos, CosyOutback.SILO_POUR, SoundSource.BLOCKS, 0.6f, 1.2f);
            readout(player, chute);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Sends silo_empty when nothing is left, otherwise count, CAPACITY and the grain's display
     * name.
     */
    private static void readout(Player player, GrainChuteBlockEntity chute) {
        if (chute.count() == 0) Out.tell(player, "silo_empty");
        else Out.tell(player, "silo_readout", chute.count(), GrainChuteBlockEntity.CAPACITY,
                chute.grain().getDefaultInstance().getHoverName());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos,
            CollisionContext ctx) {
        return SHAPE;
    }
}
