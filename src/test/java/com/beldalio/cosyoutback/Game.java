package com.beldalio.cosyoutback;

import com.beldalio.cosyoutback.client.CosyOutbackClient;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The mod started once as the loader starts it, and a fresh level with one player for each test. */
class Game {
    static {
        new CosyOutback().onInitialize();
        new CosyOutbackClient().onInitializeClient();
    }

    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);

    Game() {
        // The hand is the last slot, so what the player is given lands elsewhere.
        player.getInventory().selected = 35;
    }

    /** Places the block from its item at an empty pos, the player looking the given way. */
    BlockState place(Block block, BlockPos pos, Direction look) {
        look(look);
        use(pos, Direction.UP, new ItemStack(block.asItem()));
        return at(pos);
    }

    /** The player clicks a face of the block at pos holding the stack. */
    InteractionResult use(BlockPos pos, Direction face, ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player.gameMode.useItemOn(player, level, held, InteractionHand.MAIN_HAND, BlockHitResult.on(pos, face));
    }

    InteractionResult use(BlockPos pos, ItemStack held) {
        return use(pos, Direction.UP, held);
    }

    void look(Direction look) {
        player.setYRot(look.toYRot());
    }

    BlockState at(BlockPos pos) {
        return level.getBlockState(pos);
    }

    ItemStack hand() {
        return player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    /** The key of the last message, without "message.cosyoutback.". */
    String told() {
        return player.messages.get(player.messages.size() - 1).getKey().substring("message.cosyoutback.".length());
    }

    boolean played(SoundEvent sound) {
        return level.sounds.stream().anyMatch(s -> s.sound() == sound);
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }
}
