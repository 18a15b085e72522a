/*
 * Checks what the mod's start-up leaves behind and drives two client renderers the way the game
 * would. Game's static block runs both initializers once per test run, so every test here reads
 * registries that are already filled, while the field still gives each test its own level and
 * player. Each renderer is looked up by id in the client registries and given a fresh state. That
 * state is filled by extractRenderState and then drawn by submit into a collector, whose list of
 * submitted models and poses the tests read.
 */
package com.beldalio.cosyoutback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.beldalio.cosyoutback.client.TractorRenderer;
import com.beldalio.cosyoutback.client.WindmillRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.phys.Vec3;

class StartTest {
    final Game game = new Game();

    @Test
    void startRegistersEverythingInOrder() {
        // Only ids in the mod's namespace are kept, in the registry's key order, so the index
        // checks below pin the first and the last block registered.
        List<String> blocks = BuiltInRegistries.BLOCK.keySet().stream()
                .filter(id -> id.getNamespace().equals(CosyOutback.MOD_ID)).map(id -> id.getPath()).toList();
        assertEquals(61, blocks.size());
        assertEquals("pitched_roof_galvanised_iron", blocks.get(0));
        assertEquals("campfire_billy_can", blocks.get(60));
        // The tab list is compared with the built tab's display items below, so both must come to
        // 68.
        assertEquals(68, CosyOutback.TAB.size());
        assertNotNull(BuiltInRegistries.ENTITY_TYPE.getValue(CosyOutback.id("outback_tractor")));
        assertEquals(CosyOutback.WINDMILL_BE, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(CosyOutback.id("outback_windmill")));
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CosyOutback.id("outback"));
        // Display items are filled by buildContents, so it must run before they are counted.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(CosyOutback.TAB.size(), tab.getDisplayItems().size());
        assertEquals(CosyOutback.TRACTOR_ITEMS.get(TractorColour.RUSTY_RED), tab.getIconItem().getItem());
        assertEquals("Cosy Outback", tab.getDisplayName().getString());
    }

    @Test
    void tractorRendererDrawsBodyWheelsAndImplement() {
        var provider = BuiltInClientRegistries.ENTITY_RENDERER.getValue(CosyOutback.id("outback_tractor"));
        TractorRenderer renderer = (TractorRenderer) provider.create(new EntityRendererProvider.Context(new ItemModelResolver()));
        TractorEntity tractor = CosyOutback.TRACTOR.create(game.level);
        // An implement is set so that the last model drawn is the seed drill's.
        tractor.setImplement(Implement.SEED_DRILL);
        TractorRenderer.State state = renderer.createRenderState();
        renderer.extractRenderState(tractor, state, 0);
        SubmitNodeCollector out = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), out, new CameraRenderState());
        List<String> models = out.submitted.stream().map(s -> s.model().getPath()).toList();
        // The expected order is the body first, then four wheels as two rear-front pairs, then the
        // implement.
        assertEquals(List.of("part/tractor_body_rusty_red", "part/tractor_rear_wheel", "part/tractor_front_wheel",
                "part/tractor_rear_wheel", "part/tractor_front_wheel", "part/implement_seed_drill"), models);
    }

    @Test
    void windmillRendererSpinsTheFanOnTheFacingSide() {
        var provider = BuiltInClientRegistries.BLOCK_ENTITY_RENDERER.getValue(CosyOutback.id("outback_windmill"));
        WindmillRenderer renderer = (WindmillRenderer) provider.create(new BlockEntityRendererProvider.Context(new ItemModelResolver()));
        BlockPos pos = new BlockPos(0, 1, 0);
        // Placed looking west, the head faces east, back toward the placer.
        assertEquals(Direction.EAST, game.place(CosyOutback.WINDMILL_HEAD, pos, Direction.WEST).getValue(WindmillHeadBlock.FACING));
        WindmillBlockEntity mill = (WindmillBlockEntity) game.level.getBlockEntity(pos);
        WindmillRenderer.State state = renderer.createRenderState();
        renderer.extractRenderState(mill, state, 0, Vec3.ZERO, null);
        float first = state.angle;
        game.tick(2);
        renderer.extractRenderState(mill, state, 0, Vec3.ZERO, null);
        // Two dry ticks add 9 degrees, and the angle wraps at 360.
        assertEquals((first + 9) % 360, state.angle, 1e-3);
        game.level.setRainLevel(1);
        game.tick(2);
        renderer.extractRenderState(mill, state, 0, Vec3.ZERO, null);
        // With rain at 1, two more ticks add 18 degrees, twice the dry rate, so the total from
        // first is 27.
        assertEquals((first + 27) % 360, state.angle, 1e-3);
        SubmitNodeCollector out = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), out, new CameraRenderState());
        Vector3f fan = out.submitted.get(0).pose().getTranslation(new Vector3f());
        // The fan sits at x 15/16, near the east edge that the head faces.
        assertEquals(15f / 16, fan.x, 1e-4);
        assertTrue(out.submitted.get(0).model().getPath().equals("part/windmill_fan"));
    }
}
