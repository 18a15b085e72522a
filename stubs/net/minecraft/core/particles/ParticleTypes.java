// Stand-in of the game: particle kinds, named by id (host stub, not Minecraft).
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final Identifier CLOUD = Identifier.withDefaultNamespace("cloud");

    private ParticleTypes() {}
}
