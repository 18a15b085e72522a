/*
 * Renders the tractor entity in two stages. extractRenderState copies the tractor's interpolated
 * yaw, wheel angle and hurt values into a reusable State and resolves item models for the body,
 * both wheel types and any implement. submit then turns the pose to the yaw, adds a hurt wobble,
 * and draws the body, two rear and two front wheels, and the implement, each at a fixed offset.
 * All the geometry comes from item models that Parts supplies.
 */
package com.beldalio.cosyoutback.client;

import com.beldalio.cosyoutback.Implement;
import com.beldalio.cosyoutback.TractorEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the tractor from separate item model parts: the body, the rear and front wheels and the
 * attached implement
 */
public class TractorRenderer
    extends EntityRenderer<TractorEntity, TractorRenderer.State>
{
    /**
     * Resolves the cached part stacks into render states during extraction.
     */
    private final ItemModelResolver items;

    /**
     * Translate the data from the client into a convenient fashion from the render loop
     */
    public static class State
        extends EntityRenderState
    {
        /** Yaw of the tractor in degrees */
        public float yRot;
        /** Wheel angle in radians */
        public float wheel;

        /** Remaining hurt time, less the partial tick */
        public float hurtTime;
        /** Directly copied from the entity */
        public float hurtDir;
        /** The damage level to scale the wobble by, less the partial tick and at least zero */
        public float damage;

        /** Item model parts of the tractor */
        public final ItemStackRenderState body = new ItemStackRenderState();
        public final ItemStackRenderState rear = new ItemStackRenderState();
        public final ItemStackRenderState front = new ItemStackRenderState();

        // If there isn't an implement attached, nothing is rendered
        public final ItemStackRenderState implement = new ItemStackRenderState();
    }


    public TractorRenderer(EntityRendererProvider.Context context)
    {
        super(context);
        items = context.getItemModelResolver();
        // The entity's shadow radius is one block.
        shadowRadius = 1;
    }


    /**
     * Map the {@link Implement} value to the item stack that should be used to obtain the item for
     * the model for it, using the help of {@link Parts#part}
     *
     * @param implement Chosen implement
     * @return Stack to give to an item model resolver, or null if there is no implement
     */
    private static ItemStack implementPart(Implement implement)
    {
        // The switch has no default branch, so it must name every Implement constant. Adding a new
        // constant will not compile until it is given a case here.
        return switch(implement)
        {
            case PLOUGH -> Parts.part("implement_disc_plough");
            case SEED_DRILL -> Parts.part("implement_seed_drill");
            case HARVESTER -> Parts.part("implement_crop_harvester");
            case NONE -> null;
        };
    }



    @Override
    public TractorRenderer.State createRenderState()
    {
        return new TractorRenderer.State();
    }


    @Override
    public void extractRenderState(TractorEntity tractor, TractorRenderer.State state, float partialTick)
    {
        super.extractRenderState(tractor, state, partialTick);

        state.yRot = tractor.getYRot(partialTick);
        // Interpolates between the last two wheel angles. For example, wheelRotO 1.0 and wheelRot
        // 1.2 at partialTick 0.5 give 1.1.
        state.wheel = Mth.lerp(partialTick, tractor.wheelRotO, tractor.wheelRot);
        state.hurtTime = tractor.getHurtTime() - partialTick;
        state.hurtDir = tractor.getHurtDir();
        // Clamped so the wobble factor never goes negative. For example, a damage of 0.2 with
        // partialTick 0.5 gives 0.
        state.damage = Math.max(tractor.getDamage() - partialTick, 0);

        // The body model is chosen per colour, as tractor_body_ followed by the colour's id.
        items.updateForNonLiving(state.body, Parts.part("tractor_body_" + tractor.colour().id()),
            ItemDisplayContext.NONE, tractor);
        items.updateForNonLiving(state.rear, Parts.part("tractor_rear_wheel"),
            ItemDisplayContext.NONE, tractor);
        items.updateForNonLiving(state.front, Parts.part("tractor_front_wheel"),
            ItemDisplayContext.NONE, tractor);

        // Clearing the state when there is no implement stops an earlier implement from drawing,
        // because submit only skips implement states that are empty.
        ItemStack imp = implementPart(tractor.implement());
        if(imp != null)
            items.updateForNonLiving(state.implement, imp, ItemDisplayContext.NONE, tractor);
        else
            state.implement.clear();
    }


    @Override
    public void submit(TractorRenderer.State state, PoseStack pose, SubmitNodeCollector collector,
        CameraRenderState cameraState)
    {
        // Every transform below is popped before super.submit runs.
        pose.pushPose();

        // Turn the model to the tractor's yaw
        pose.rotateDegrees(Axis.YP, 180 - state.yRot);

        // Hurt wobble
        if(state.hurtTime > 0)
        {
            // The tilt shrinks as hurtTime runs down. For example, hurtTime 5 with damage 40 gives
            // sin(5)·5·40/40 ≈ -4.79, which is then multiplied by hurtDir to give degrees around
            // X.
            float mult = Mth.sin(state.hurtTime) * state.hurtTime * state.damage / 40;
            pose.rotateDegrees(Axis.XP, mult * state.hurtDir);
        }

        int light = state.lightCoords;
        // The body is raised half a block above the entity's origin.
        draw(state.body, pose, collector, light, 0, 0.5f, 0, 0);
        // Wheels on both sides; the front wheels turn twice as fast as the rear ones
        float wheelDeg = state.wheel * Mth.RAD_TO_DEG;
        // The loop runs with i = -1 and then i = 1, which mirrors each wheel's x offset to the
        // other side.
        for(int i = -1; i <= 1; i+=2)
        {
            pose.pushPose();
            // Rear wheels sit 11/16 of a block to each side, 10/16 up and 9/16 along Z.
            pose.translate(11f/16 * i, 10f/16, 9f/16);
            pose.rotateDegrees(Axis.XP, -wheelDeg);
            // Wheels on the negative side are turned 180° around Y, so one model serves both
            // sides.
            if(i < 0) pose.rotateDegrees(Axis.YP, 180);
            draw(state.rear, pose, collector, light, 0, 0, 0, 0);
            pose.popPose();

            pose.pushPose();
            // Front wheels sit 9/16 to each side, 5/16 up and 17/16 along negative Z, which is the
            // opposite end from the rear wheels.
            pose.translate(9f/16 * i, 5f/16, -17f/16);
            pose.rotateDegrees(Axis.XP, -2 * wheelDeg);
            if(i < 0) pose.rotateDegrees(Axis.YP, 180);
            draw(state.front, pose, collector, light, 0, 0, 0, 0);
            pose.popPose();
        }
        if(!state.implement.isEmpty())
        {
            // The implement is drawn half a block up and two blocks along positive Z, on the same
            // side as the rear wheels.
            draw(state.implement, pose, collector, light, 0, 0.5f, 2, 0);
        }

        pose.popPose();


        // The base renderer runs only after the pose has been restored, so none of the tractor's
        // rotations reach it.
        super.submit(state, pose, collector, cameraState);
    }


    /**
     * Submit an item, translated by the given offsets, with no overlay; empty items are skipped
     * @param xOff,yOff,zOff Offsets to translate the part by, in blocks
     * @param wrenchDeg Currently unused
     */
    private static void draw(ItemStackRenderState item, PoseStack pose, SubmitNodeCollector collector, int light,
                             float xOff, float yOff, float zOff, float wrenchDeg)
    {
        if(item.isEmpty()) return;
        // The push and pop keep each part's offset from leaking into the next part drawn.
        pose.pushPose();
        pose.translate(xOff, yOff, zOff);
        item.submit(pose, collector, light, OverlayTexture.NO_OVERLAY, 0);
        pose.popPose();
    }
}
