/*
 * The roadside letterbox: faces back toward the player who placed it. Using it with an item posts
 * the whole held stack into an empty box; using it with an empty hand takes the post out through
 * Out.give, or says the box is empty. Posting and taking both play LETTERBOX_OPEN.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * A tin letterbox on a post, holding one stack of post.
 */
public class LetterboxBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public LetterboxBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<LetterboxBlock> codec() {
        return simpleCodec(LetterboxBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LetterboxBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // An empty hand, or a full box, goes on to the empty-hand use, which takes the post out.
        if (stack.isEmpty() || !(level instanceof ServerLevel server)
                || !(server.getBlockEntity(pos) instanceof LetterboxBlockEntity box)
                || !box.post().isEmpty()) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        box.setPost(stack.copy());
        player.setItemInHand(hand, ItemStack.EMPTY);
        server.playSound(null, pos, CosyOutback.LETTERBOX_OPEN, SoundSource.BLOCKS, 0.6f, 1.0f);
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
            Player player, BlockHitResult hit) {
        if (level instanceof ServerLevel server && server.getBlockEntity(pos) instanceof LetterboxBlockEntity box) {
            if (box.post().isEmpty()) {
                Out.tell(player, "letterbox_empty");
                return InteractionResult.SUCCESS;
            }
            Out.give(player, box.post(), server, pos);
            box.setPost(ItemStack.EMPTY);
            server.playSound(null, pos, CosyOutback.LETTERBOX_OPEN, SoundSource.BLOCKS, 0.6f, 1.2f);
        }
        return InteractionResult.SUCCESS;
    }
}
