// Stand-in of the game: a level holding block states, block entities and entities, with weather and
// a record of sounds, particles, events and block updates (host stub; no chunks, light or networking).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Level implements LevelReader, ScheduledTickAccess {
    public record Sound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {}
    public record Particle(Identifier type, double x, double y, double z) {}
    public record Event(@Nullable Entity entity, GameEvent event, Vec3 at) {}
    public record ScheduledTick(BlockPos pos, Block block, long due) {}

    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    public final List<Packet<?>> blockUpdates = new ArrayList<>();
    protected final List<ScheduledTick> scheduled = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final boolean clientSide;
    /**
     * The seed is fixed at 1, so every run gives the same sequence, unlike the game's level
     * random.
     */
    private final RandomSource random = RandomSource.create(1);
    protected long gameTime;
    private float rainLevel;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Puts the state in place, swapping the block entity when the block changes, then lets the six
     * neighbours reshape themselves unless UPDATE_KNOWN_SHAPE is given.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (old.getBlock() != state.getBlock()) {
            BlockEntity gone = blockEntities.remove(pos);
            if (gone != null) gone.preRemoveSideEffects(pos, old);
        }
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.getBlock() != state.getBlock() && state.getBlock() instanceof EntityBlock eb) {
            BlockEntity made = eb.newBlockEntity(pos, state);
            if (made != null) {
                made.setLevel(this);
                blockEntities.put(pos, made);
            }
        }
        // Apart from UPDATE_KNOWN_SHAPE the flags change nothing here: no neighbourChanged calls
        // and no client sync, which the game does for UPDATE_NEIGHBORS and UPDATE_CLIENTS.
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.relative(d);
                BlockState ns = getBlockState(n);
                BlockState shaped = ns.updateShape(this, this, n, d.getOpposite(), pos, getBlockState(pos), random);
                if (shaped != ns) setBlock(n, shaped, flags & ~Block.UPDATE_NEIGHBORS);
            }
        }
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop && this instanceof ServerLevel server) {
            for (ItemStack s : Block.getDrops(state, server, pos, getBlockEntity(pos), null, ItemStack.EMPTY)) {
                Containers.dropItemStack(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, s);
            }
        }
        // No break sound, particles or game event are recorded, unlike the game's destroyBlock.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduled.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    /** Sends the block entity's update packet, when it has one, to the watching clients. */
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {
        BlockEntity be = getBlockEntity(pos);
        Packet<?> packet = be == null ? null : be.getUpdatePacket();
        if (packet != null) blockUpdates.add(packet);
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        sounds.add(new Sound(except, x, y, z, sound, source, volume, pitch));
    }

    /**
     * This records the sound on either side and ignores distanceDelay; in the game this plays only
     * on the client.
     */
    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch,
            boolean distanceDelay) {
        playSound(null, pos, sound, source, volume, pitch);
    }

    /**
     * The velocity is dropped, and the particle is recorded on a server level too, where the game
     * shows nothing.
     */
    public void addParticle(Identifier type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z));
    }

    public void gameEvent(@Nullable Entity entity, GameEvent event, Vec3 at) { events.add(new Event(entity, event, at)); }

    public void setRainLevel(float level) { rainLevel = level; }
    public float getRainLevel(float partialTick) { return rainLevel; }
    public boolean isRaining() { return rainLevel > 0.2f; }

    /** Rain reaches a space when it is raining and no block stands anywhere above it. */
    public boolean isRainingAt(BlockPos pos) {
        // Any stored block above counts, grass and water included, and biome is not checked; the
        // game tests its motion-blocking heightmap and the biome's precipitation.
        return isRaining() && blocks.keySet().stream()
                .noneMatch(p -> p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() >= pos.getY());
    }

    /**
     * This always allows interaction; the game refuses outside the world border and in spawn
     * protection.
     */
    public boolean mayInteract(Entity entity, BlockPos pos) { return true; }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    /** Collision boxes of the blocks touching the area. */
    public List<AABB> getBlockCollisions(AABB area) {
        List<AABB> out = new ArrayList<>();
        for (int x = (int) Math.floor(area.minX()); x < Math.ceil(area.maxX()); x++) {
            for (int y = (int) Math.floor(area.minY()) - 1; y < Math.ceil(area.maxY()); y++) {
                for (int z = (int) Math.floor(area.minZ()); z < Math.ceil(area.maxZ()); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    for (AABB b : getBlockState(p).getCollisionShape(this, p).toAabbs()) out.add(b.move(x, y, z));
                }
            }
        }
        return out;
    }

    /** No block and no solid entity other than the one given fills any of the box. */
    public boolean noCollision(@Nullable Entity entity, AABB box) {
        return getBlockCollisions(box).stream().noneMatch(box::intersects)
                && entities.stream().noneMatch(e -> e != entity && !e.isRemoved() && e.canBeCollidedWith(entity)
                        && e.getBoundingBox().intersects(box));
    }
}
