// Stand-in of the game: the server's level, which runs game ticks: scheduled and random block ticks
// and entity ticks (host stub; no chunks, saving or networking).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    /** Chance per tick that a block gets a random tick: three per 16x16x16 section by default. */
    public float randomTickChance = 3f / 4096f;

    public ServerLevel() { super(false); }

    public void tick() {
        gameTime++;
        List<ScheduledTick> due = scheduled.stream().filter(t -> t.due() <= gameTime).toList();
        scheduled.removeAll(due);
        for (ScheduledTick t : due) {
            BlockState state = getBlockState(t.pos());
            if (state.is(t.block())) state.tick(this, t.pos(), getRandom());
        }
        for (BlockPos pos : new ArrayList<>(blocks.keySet())) {
            BlockState state = getBlockState(pos);
            if (state.isRandomlyTicking() && getRandom().nextFloat() < randomTickChance) {
                state.randomTick(this, pos, getRandom());
            }
        }
        for (Entity e : List.copyOf(entities)) {
            if (e.isRemoved() || e.isPassenger()) continue;
            e.tick();
            for (Entity rider : e.getPassengers()) e.positionRider(rider);
        }
        entities.removeIf(Entity::isRemoved);
    }
}
