// Stand-in of the game client: the resolved model of an item stack, ready to submit (host stub).
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class ItemStackRenderState {
    @Nullable Identifier model;

    public boolean isEmpty() { return model == null; }
    public void clear() { model = null; }

    public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColour) {
        if (model != null) collector.submitItem(model, pose.last(), light);
    }
}
