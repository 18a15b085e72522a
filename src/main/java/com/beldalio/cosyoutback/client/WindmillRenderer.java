/*
 * Renders the windmill fan as an item model part, and keeps its spin in the block entity between
 * frames. During extraction it reads the block's facing, game time and rain level, then advances
 * the stored angle by the time that has passed. The first frame instead seeds the angle from the
 * block position. submit then moves to the block centre, turns to the facing, shifts toward the
 * front face, and spins the fan around Z.
 */
package com.beldalio.cosyoutback.client;

import com.beldalio.cosyoutback.WindmillBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Renderer shared by all windmill models
 *
 * <p>Draws the fan as a custom item model, spinning it with the game time and faster while it
 * rains
 */
public class WindmillRenderer
    implements BlockEntityRenderer<WindmillBlockEntity, WindmillRenderer.State>
{
    /**
     * Resolves the shared windmill_fan part stack into the fan render state.
     */
    private final ItemModelResolver items;

    /**
     * Translate the data from the client into a convenient fashion from the render loop
     */
    public static class State
        extends BlockEntityRenderState
    {
        /**
         * Defaults to north for blocks that have no facing.
         */
        public Direction facing = Direction.NORTH;

        /** Angle in degrees the fan is turned by around its own axis */
        public float angle;
        public final ItemStackRenderState fan = new ItemStackRenderState();
    }


    public WindmillRenderer(BlockEntityRendererProvider.Context context)
    {
        items = context.itemModelResolver();
    }


    @Override
    public State createRenderState()
    {
        return new State();
    }


    @Override
    public void extractRenderState(WindmillBlockEntity entity, State state, float ticks, Vec3 cameraPosition,
        ModelFeatureRenderer.@Nullable CrumblingOverlay overlay)
    {
        BlockEntityRenderer.super.extractRenderState(entity, state, ticks, cameraPosition, overlay);

        // Blocks without a horizontal FACING property fall back to north, so the fan still
        // renders.
        state.facing = entity.getBlockState().hasProperty(HorizontalDirectionalBlock.FACING)
            ? entity.getBlockState().getValue(HorizontalDirectionalBlock.FACING) : Direction.NORTH;

        // With no level, both the clock and the rain are 0.
        double clock = entity.getLevel() == null
            ? 0 : (double)entity.getLevel().getGameTime() + ticks;
        float rain = entity.getLevel() == null
            ? 0 : entity.getLevel().getRainLevel(ticks);
        // If the angle wasn't set previously, initialise it from the windmill position
        // Clamp the time step so that a long gap between frames doesn't make the fan jump
        if(Float.isNaN(entity.fanAngle))
            entity.fanAngle = Math.floorMod(entity.getBlockPos().asLong(), 360);
        else
        {
            // The step is also floored at zero, so a clock that moves backwards never spins the
            // fan in reverse. At 4.5° per tick, 2 ticks give 9° in dry weather and 18° at full
            // rain.
            double deltaTime = Math.max(0, Math.min(10, clock - entity.fanClock));
            entity.fanAngle = (float)((entity.fanAngle + (deltaTime * 4.5d * (1 + rain))) % 360);
        }
        // The clock is saved on every frame, including the first, so the next frame measures its
        // step from this one.
        entity.fanClock = clock;
        state.angle = entity.fanAngle;

        // No entity is passed when resolving the fan model.
        items.updateForTopItem(state.fan, Parts.part("windmill_fan"),
            ItemDisplayContext.NONE, entity.getLevel(), null, 0);
    }


    @Override
    public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera)
    {
        pose.pushPose();
        // Moves to the block centre so the turn to the facing happens about the middle of the
        // block.
        pose.translate(0.5f, 0.5f, 0.5f);
        pose.rotateDegrees(Axis.YP, -state.facing.toYRot() + 180);
        // Shifts 7/16 of a block toward the front face, and then spins the fan in place around its
        // own Z axis.
        pose.translate(0, 0, -7f/16);
        pose.rotateDegrees(Axis.ZP, state.angle);
        state.fan.submit(pose, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        pose.popPose();
    }


    @Override
    public boolean shouldRenderOffScreen()
    {
        // The fan model sticks out of the block
        return true;
    }
}
