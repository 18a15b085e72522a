// Stand-in of the game: a player on the server, with the last input its client sent (host stub).
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    private Input lastClientInput = Input.EMPTY;

    public ServerPlayer(ServerLevel level) { super(EntityType.PLAYER, level); }

    public Input getLastClientInput() { return lastClientInput; }
    public void setLastClientInput(Input input) { lastClientInput = input; }
}
