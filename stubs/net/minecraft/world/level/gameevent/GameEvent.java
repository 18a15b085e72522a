// Stand-in of the game: a game event that vibrations can pick up (host stub, not Minecraft).
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");
}
