// Stand-in of the game: the player's hands (host stub, not Minecraft).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
