/*
 * Runs at client startup to register the mod's two renderers: the tractor entity renderer and the
 * windmill block entity renderer.
 */
package com.beldalio.cosyoutback.client;

import com.beldalio.cosyoutback.CosyOutback;
import com.beldalio.cosyoutback.TractorEntity;
import com.beldalio.cosyoutback.WindmillBlockEntity;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class CosyOutbackClient
    implements ClientModInitializer
{
    @Override
    public void onInitializeClient()
    {
        // The typed local pins the constructor reference to the provider's generic types before it
        // is registered.
        EntityRendererProvider<TractorEntity> factory = TractorRenderer::new;
        Registry.register(BuiltInClientRegistries.ENTITY_RENDERER,
            CosyOutback.id("outback_tractor"), factory);

        BlockEntityRendererProvider<WindmillBlockEntity, WindmillRenderer.State> windmill =
            WindmillRenderer::new;
        // The windmill renderer is registered under the same key that WINDMILL_BE already has in
        // the block entity type registry, so the two cannot end up under different ids.
        Registry.register(BuiltInClientRegistries.BLOCK_ENTITY_RENDERER,
            BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(CosyOutback.WINDMILL_BE), windmill);
    }
}
