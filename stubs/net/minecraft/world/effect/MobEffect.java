// Stand-in of the game: a status effect kind (host stub, not Minecraft).
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
