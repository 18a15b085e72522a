// Stand-in of the game client: collects what renderers submit to draw, here kept as a list of item
// models with the pose they were submitted at (host stub; nothing is drawn).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public record Submitted(Identifier model, Matrix4f pose, int light) {}

    public final List<Submitted> submitted = new ArrayList<>();

    public void submitItem(Identifier model, Matrix4f pose, int light) {
        submitted.add(new Submitted(model, new Matrix4f(pose), light));
    }
}
