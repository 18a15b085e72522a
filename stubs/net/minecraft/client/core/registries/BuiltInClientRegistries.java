// Stand-in of the game client: the registries of renderer factories by id (host stub, not Minecraft).
package net.minecraft.client.core.registries;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BuiltInClientRegistries {
    /**
     * The game keeps entity renderer factories in a map on EntityRenderers keyed by entity type,
     * not here.
     */
    public static final Registry<EntityRendererProvider<?>> ENTITY_RENDERER =
            new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("entity_renderer")), null);
    public static final Registry<BlockEntityRendererProvider<?, ?>> BLOCK_ENTITY_RENDERER =
            new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("block_entity_renderer")), null);

    private BuiltInClientRegistries() {}
}
