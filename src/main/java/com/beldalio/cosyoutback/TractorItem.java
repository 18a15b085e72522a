/*
 * Places a tractor of this item's colour at the bottom centre of the block beside the clicked
 * face, turned to the player's yaw, or 0 without a player. The entity is built and checked for
 * room on both sides, and only the server adds it, emits a placement game event and uses up one
 * item.
 */
package com.beldalio.cosyoutback;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

/**
 * Deploys a tractor at the clicked face, facing the placer.
 */
public class TractorItem extends Item {

    private final TractorColour colour;

    public TractorItem(TractorColour colour, Item.Properties props) {
        super(props);
        this.colour = colour;
    }

    public TractorColour colour() {
        return this.colour;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        // The block space in front of the clicked face, not the clicked block.
        BlockPos pos = ctx.getClickedPos().relative(ctx.getClickedFace());
        Vec3 at = Vec3.atBottomCenterOf(pos);
        TractorEntity tractor = new TractorEntity(CosyOutback.TRACTOR, level);
        tractor.setColour(this.colour);
        Player player = ctx.getPlayer();
        tractor.snapTo(at.x, at.y, at.z, player == null ? 0.0F : player.getYRot(), 0.0F);
        // Without room, placement fails and no item is used.
        if (!level.noCollision(tractor, tractor.getBoundingBox())) {
            if (player != null) Out.tell(player, "tractor_no_room");
            return InteractionResult.FAIL;
        }
        if (level instanceof ServerLevel server) {
            // The client returns SUCCESS without spawning anything; the server adds the entity.
            server.addFreshEntity(tractor);
            server.gameEvent(player, GameEvent.ENTITY_PLACE, at);
            // Passing the player to consume uses its rules for whether the stack shrinks.
            ctx.getItemInHand().consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }
}
