// Stand-in of the game: the outcome of using something (host stub, not Minecraft).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS, FAIL, TRY_WITH_EMPTY_HAND
}
