/*
 * What the blocks and the tractor hand back to a player: status lines shown above the hotbar, from
 * the mod's message keys, and item stacks put into the inventory with any overflow dropped.
 */
package com.beldalio.cosyoutback;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Messages and items for players.
 */
public final class Out {

    private Out() {
    }

    /** Shows the message "message.cosyoutback." + key, with its arguments, above the hotbar. */
    public static void tell(Player player, String key, Object... args) {
        player.displayClientMessage(Component.translatable("message." + CosyOutback.MOD_ID + "." + key, args), true);
    }

    /** Into the inventory; whatever does not fit drops at the centre of pos. */
    public static void give(Player player, ItemStack stack, ServerLevel level, BlockPos pos) {
        if (!player.getInventory().add(stack)) {
            Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
        }
    }
}
