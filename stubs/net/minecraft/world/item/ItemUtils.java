// Stand-in of the game: swapping one held container for a filled one (host stub, not Minecraft).
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public final class ItemUtils {
    private ItemUtils() {}

    /** One of the held items is used up; the filled item takes its place, or goes to the inventory. */
    public static ItemStack createFilledResult(ItemStack held, Player player, ItemStack filled) {
        held.consume(1, player);
        if (held.isEmpty()) return filled;
        if (!player.getInventory().add(filled) && player.level() instanceof ServerLevel server) {
            player.spawnAtLocation(server, filled);
        }
        return held;
    }
}
