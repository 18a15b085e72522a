// Stand-in of the game: what hurt an entity (host stub, not Minecraft).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;

public record DamageSource(@Nullable Entity attacker) {}
