// Stand-in of the game: a thing in the level with a position, motion through block collisions, riders
// and saved data (host stub; no networking, AI or rendering).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Holds an entity's position, motion, turn, riders and removal state, and moves it by clipping its
 * box against block boxes one axis at a time.
 */
public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    protected boolean blocksBuilding;
    public boolean horizontalCollision;
    protected boolean onGround;
    public double xo, yo, zo;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, yRotO;
    private final List<Entity> passengers = new ArrayList<>();
    private @Nullable Entity vehicle;
    private @Nullable RemovalReason removalReason;
    private final @Nullable InterpolationHandler interpolation;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder data = new SynchedEntityData.Builder();
        defineSynchedData(data);
        this.entityData = data.build();
        this.interpolation = createInterpolationHandler();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder data);
    protected abstract void readAdditionalSaveData(ValueInput input);
    protected abstract void addAdditionalSaveData(ValueOutput output);

    protected @Nullable InterpolationHandler createInterpolationHandler() { return null; }
    public @Nullable InterpolationHandler getInterpolation() { return interpolation; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public double getX() { return position.x(); }
    public double getY() { return position.y(); }
    public double getZ() { return position.z(); }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void push(double x, double y, double z) { deltaMovement = deltaMovement.add(x, y, z); }
    public float getYRot() { return yRot; }
    public float getYRot(float partialTick) { return yRotO + (yRot - yRotO) * partialTick; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getYHeadRot() { return yRot; }
    public void setYHeadRot(float rot) {}
    public void setYBodyRot(float rot) {}
    public boolean onGround() { return onGround; }
    public float maxUpStep() { return 0.0f; }
    protected double getDefaultGravity() { return 0.0; }
    public double getGravity() { return getDefaultGravity(); }
    public boolean isLocalInstanceAuthoritative() { return !level.isClientSide(); }

    /**
     * The xRot argument is dropped because the stub keeps no pitch, whereas the game's snapTo also
     * sets it.
     */
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = x; yo = y; zo = z;
        this.yRot = yRotO = yRot;
    }

    public AABB getBoundingBox() {
        EntityDimensions d = type.getDimensions();
        double w = d.width() / 2;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + d.height(), getZ() + w);
    }

    /**
     * Only stores the previous position and turn, whereas the game's tick also runs the base tick.
     */
    public void tick() {
        xo = getX(); yo = getY(); zo = getZ();
        yRotO = yRot;
    }

    /**
     * Moves by the given amount, stopped by block collision boxes: first up or down, then along x
     * and z. A blocked horizontal move is tried again raised by maxUpStep. Standing on a block
     * calls its stepOn.
     */
    public void move(MoverType type, Vec3 delta) {
        // The MoverType is ignored, whereas the game limits piston moves, and a wall leaves the x
        // and z speed as it was, whereas the game sets the blocked axis to zero.
        AABB box = getBoundingBox();
        List<AABB> walls = level.getBlockCollisions(new AABB(
                Math.min(box.minX(), box.minX() + delta.x()) - 1, Math.min(box.minY(), box.minY() + delta.y()) - 1,
                Math.min(box.minZ(), box.minZ() + delta.z()) - 1, Math.max(box.maxX(), box.maxX() + delta.x()) + 1,
                Math.max(box.maxY(), box.maxY() + delta.y()) + 2, Math.max(box.maxZ(), box.maxZ() + delta.z()) + 1));
        Vec3 done = collide(box, delta, walls);
        boolean blocked = done.x() != delta.x() || done.z() != delta.z();
        boolean grounded = delta.y() < 0 && done.y() != delta.y() || onGround;
        if (blocked && grounded && maxUpStep() > 0) {
            Vec3 up = collide(box, new Vec3(0, maxUpStep(), 0), walls);
            Vec3 across = collide(box.move(up), new Vec3(delta.x(), 0, delta.z()), walls);
            Vec3 down = collide(box.move(up).move(across), new Vec3(0, -up.y() + Math.min(0, delta.y()), 0), walls);
            Vec3 stepped = up.add(across).add(down);
            if (stepped.horizontalDistance() > done.horizontalDistance()) done = stepped;
        }
        horizontalCollision = done.x() != delta.x() || done.z() != delta.z();
        onGround = delta.y() < 0 && done.y() > delta.y();
        setPos(getX() + done.x(), getY() + done.y(), getZ() + done.z());
        if (done.y() != delta.y()) deltaMovement = new Vec3(deltaMovement.x(), 0, deltaMovement.z());
        if (onGround) {
            BlockPos below = BlockPos.containing(getX(), getY() - 0.2, getZ());
            BlockState state = level.getBlockState(below);
            state.getBlock().stepOn(level, below, state, this);
        }
    }

    /**
     * Always clips y, then x, then z, whereas the game moves along whichever of x and z is larger
     * first, so corner hits can end differently.
     */
    private static Vec3 collide(AABB box, Vec3 delta, List<AABB> walls) {
        double dy = clip(box, delta.y(), walls, 1);
        box = box.move(0, dy, 0);
        double dx = clip(box, delta.x(), walls, 0);
        box = box.move(dx, 0, 0);
        double dz = clip(box, delta.z(), walls, 2);
        return new Vec3(dx, dy, dz);
    }

    /** How far the box may go along one axis (0 x, 1 y, 2 z) before meeting a wall. */
    private static double clip(AABB box, double d, List<AABB> walls, int axis) {
        for (AABB w : walls) {
            if (!overlaps(box, w, (axis + 1) % 3) || !overlaps(box, w, (axis + 2) % 3)) continue;
            if (d > 0 && min(w, axis) >= max(box, axis) - 1e-7) d = Math.min(d, min(w, axis) - max(box, axis));
            if (d < 0 && max(w, axis) <= min(box, axis) + 1e-7) d = Math.max(d, max(w, axis) - min(box, axis));
        }
        return d;
    }

    private static boolean overlaps(AABB a, AABB b, int axis) {
        return min(a, axis) < max(b, axis) - 1e-7 && max(a, axis) > min(b, axis) + 1e-7;
    }

    private static double min(AABB b, int axis) { return axis == 0 ? b.minX() : axis == 1 ? b.minY() : b.minZ(); }
    private static double max(AABB b, int axis) { return axis == 0 ? b.maxX() : axis == 1 ? b.maxY() : b.maxZ(); }

    /**
     * Empty here, whereas the game applies the effects of the blocks passed through.
     */
    public void applyEffectsFromBlocks() {}

    public boolean canCollideWith(Entity entity) { return entity.canBeCollidedWith(this) && !isPassengerOfSameVehicle(entity); }
    public boolean canBeCollidedWith(@Nullable Entity other) { return false; }
    public boolean isPushable() { return false; }
    public boolean isPickable() { return false; }

    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) { return InteractionResult.PASS; }

    // --- Riding ---
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public @Nullable Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public @Nullable LivingEntity getControllingPassenger() { return null; }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public boolean isPassenger() { return vehicle != null; }
    public @Nullable Entity getVehicle() { return vehicle; }
    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }

    public boolean isPassengerOfSameVehicle(Entity other) {
        return vehicle != null && vehicle == other.vehicle || other.vehicle == this || vehicle == other;
    }

    /**
     * Fails when the entity already rides something, whereas the game dismounts the old vehicle
     * first.
     */
    public boolean startRiding(Entity ride) {
        if (ride == this || vehicle != null || !ride.canAddPassenger(this)) return false;
        vehicle = ride;
        ride.passengers.add(this);
        ride.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle == null) return;
        Entity ride = vehicle;
        ride.passengers.remove(this);
        vehicle = null;
        if (this instanceof LivingEntity living) {
            Vec3 spot = ride.getDismountLocationForPassenger(living);
            setPos(spot.x(), spot.y(), spot.z());
        }
    }

    public final void positionRider(Entity passenger) { positionRider(passenger, Entity::setPos); }

    protected void positionRider(Entity passenger, MoveFunction moveFunction) {
        Vec3 at = position().add(getPassengerAttachmentPoint(passenger, type.getDimensions(), 1.0f));
        moveFunction.accept(passenger, at.x(), at.y(), at.z());
    }

    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) {
        return new Vec3(0, dimensions.height(), 0);
    }

    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        return new Vec3(getX(), getBoundingBox().maxY(), getZ());
    }

    // --- Items, removal and saving ---
    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        // Hands over a copy and empties the given stack, whereas the game places the given stack
        // itself in the item entity, with a pickup delay.
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack.copy());
        stack.setCount(0);
        level.addFreshEntity(item);
        return item;
    }

    public ItemStack getPickResult() { return ItemStack.EMPTY; }

    public boolean isRemoved() { return removalReason != null; }

    public void remove(RemovalReason reason) {
        for (Entity p : getPassengers()) p.stopRiding();
        if (vehicle != null) stopRiding();
        removalReason = reason;
    }

    public void kill(ServerLevel level) { remove(RemovalReason.KILLED); }

    /**
     * Writes only the subclass data, whereas the game's version also stores position, motion,
     * rotation and identity before it.
     */
    public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
    public void load(ValueInput input) { readAdditionalSaveData(input); }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) { this.destroy = destroy; }

        public boolean shouldDestroy() { return destroy; }
    }
}
