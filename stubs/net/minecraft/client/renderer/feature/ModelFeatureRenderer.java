// Stand-in of the game client: the block-breaking overlay a renderer may be handed (host stub).
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {}

    public record CrumblingOverlay(int progress) {}
}
