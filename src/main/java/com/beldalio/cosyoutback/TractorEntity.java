/*
 * A rideable tractor. The instance that is authoritative for its movement turns the rider's input
 * into speed, steering and gravity each tick, and clients only spin the wheels from the distance
 * moved. On the server, serverTick sounds the horn and engine and, while the tractor is moving
 * with an implement hitched and a driver allowed to build, calls work. That method applies workAt
 * to three columns behind the tractor. Colour and implement are synced as enum ordinals, and the
 * 27-slot bin is filled by harvesting and seed loading through store. It is emptied by
 * sneak-clicking, saved with the entity, and spilled when the tractor is destroyed.
 */
package com.beldalio.cosyoutback;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.LinearInterpolationHandler;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * A rideable tractor with a hitchable implement, a crop bin and a horn.
 * Driven with the movement keys, jump sounds the horn, sneak-interacting
 * hitches implements and unloads the bin. Colour is kept as synced data.
 */
public class TractorEntity extends VehicleEntity {

    public static final int BIN_SIZE = 27;

    /** Drive limits in blocks per tick. */
    public static final double MAX_SPEED = 0.26;
    /**
     * drive keeps speed within -MAX_REVERSE to MAX_SPEED.
     */
    public static final double MAX_REVERSE = 0.10;

    /**
     * Holds a TractorColour ordinal; read back through TractorColour.byId.
     */
    private static final EntityDataAccessor<Integer> DATA_COLOUR =
            SynchedEntityData.defineId(TractorEntity.class, EntityDataSerializers.INT);
    /**
     * Holds an Implement ordinal; read back through Implement.byId.
     */
    private static final EntityDataAccessor<Integer> DATA_IMPLEMENT =
            SynchedEntityData.defineId(TractorEntity.class, EntityDataSerializers.INT);

    /**
     * Fixed at BIN_SIZE slots, with ItemStack.EMPTY in unused ones; store, room, dropLoad and the
     * save and load methods all walk every slot.
     */
    private final NonNullList<ItemStack> bin = NonNullList.withSize(BIN_SIZE, ItemStack.EMPTY);
    /**
     * Signed speed along forward() in blocks per tick, with negative meaning reverse; it is kept
     * across ticks so acceleration and drag build up over several ticks.
     */
    private double speed;
    /**
     * Yaw change applied this tick; positionRider adds it to the rider so the rider turns with the
     * tractor. It is zeroed on copies that do not drive.
     */
    private float deltaRotation;
    /**
     * Ticks left before the horn may sound again.
     */
    private int hornCooldown;
    /**
     * Countdown in ticks to the next engine sound.
     */
    private int chug;
    /**
     * Position at the previous server tick; null before the first one, so that tick counts as no
     * movement.
     */
    private @Nullable Vec3 lastServerPos;

    /** Client-only wheel spin, driven by the distance moved each tick. */
    public float wheelRot;
    /**
     * The previous tick's wheelRot, copied just before each update.
     */
    public float wheelRotO;

    public TractorEntity(EntityType<? extends TractorEntity> type, Level level) {
        super(type, level);
        // Marks the entity as one that stops blocks from being placed into its space.
        this.blocksBuilding = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder data) {
        super.defineSynchedData(data);
        // Both default to ordinal 0, which for colour is RUSTY_RED.
        data.define(DATA_COLOUR, 0);
        data.define(DATA_IMPLEMENT, 0);
    }

    public TractorColour colour() {
        return TractorColour.byId(entityData.get(DATA_COLOUR));
    }

    public void setColour(TractorColour c) {
        // Stored as an ordinal, so reordering the TractorColour constants changes the colour of
        // existing tractors.
        entityData.set(DATA_COLOUR, c.ordinal());
    }

    public Implement implement() {
        return Implement.byId(entityData.get(DATA_IMPLEMENT));
    }

    public void setImplement(Implement i) {
        entityData.set(DATA_IMPLEMENT, i.ordinal());
    }

    public NonNullList<ItemStack> bin() {
        return this.bin;
    }

    /** Total number of items in the bin. */
    public int binCount() {
        int n = 0;
        // Empty slots contribute 0, so an empty bin gives 0.
        for (ItemStack s : this.bin) n += s.getCount();
        return n;
    }

    @Override
    protected InterpolationHandler createInterpolationHandler() {
        // Non-authoritative copies blend received position updates over 3 steps.
        return LinearInterpolationHandler.create(this, 3);
    }

    @Override
    public float maxUpStep() {
        // A full block of step height lets the tractor drive up one-block ledges.
        return 1.0F;
    }

    @Override
    protected double getDefaultGravity() {
        // drive subtracts this each airborne tick.
        return 0.08;
    }

    @Override
    public boolean canCollideWith(Entity entity) {
        // Collides with anything solid to it or pushable, except entities riding the same vehicle,
        // such as its own driver.
        return (entity.canBeCollidedWith(this) || entity.isPushable()) && !this.isPassengerOfSameVehicle(entity);
    }

    @Override
    public boolean canBeCollidedWith(@Nullable Entity other) {
        // Players and other entities can bump us
        return true;
    }

    @Override
    public boolean isPushable() {
        // Players and other entities can bump us
        return true;
    }

    @Override
    public boolean isPickable() {
        // Can be targeted and hit while present
        return !this.isRemoved();
    }

    @Override
    public @Nullable LivingEntity getControllingPassenger() {
        // Only a player in the first seat controls the tractor; drive and serverTick both read
        // this.
        return this.getFirstPassenger() instanceof Player p ? p : null;
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        // One player rider per tractor
        return this.getPassengers().isEmpty() && passenger instanceof Player;
    }

    @Override
    public void tick() {
        // Hurt time and damage from hits wear off by one each tick.
        if (this.getHurtTime() > 0) this.setHurtTime(this.getHurtTime() - 1);
        if (this.getDamage() > 0.0F) this.setDamage(this.getDamage() - 1.0F);

        super.tick();

        // Only the authoritative copy computes and applies motion; the others clear motion and
        // turning and rely on interpolated updates.
        if (this.isLocalInstanceAuthoritative()) {
            this.drive();
            this.move(MoverType.SELF, this.getDeltaMovement());
        } else {
            this.setDeltaMovement(Vec3.ZERO);
            this.deltaRotation = 0.0F;
        }
        // Runs after the move so block effects use the new position.
        this.applyEffectsFromBlocks();

        if (this.level().isClientSide()) {
            this.wheelRotO = this.wheelRot;
            double moved = this.position().subtract(this.xo, this.yo, this.zo).horizontalDistance();
            double dir = Math.signum(this.position().subtract(this.xo, this.yo, this.zo).dot(this.forward()));
            // Horizontal distance moved times the sign of its projection on the heading, times
            // 1.3; e.g. 0.26 forward adds 0.338, and 0.10 in reverse subtracts 0.13.
            this.wheelRot += (float) (moved * dir * 1.3);
        } else {
            this.serverTick((ServerLevel) this.level());
        }
    }

    /** Unit vector along the tractor's heading. */
    public Vec3 forward() {
        // Yaw in degrees to radians; yaw 0 gives (0, 0, 1) along +z, and yaw 90 gives (-1, 0, 0).
        float r = this.getYRot() * Mth.DEG_TO_RAD;
        return new Vec3(-Mth.sin(r), 0.0, Mth.cos(r));
    }

    /**
     * Driving from the rider's input: acceleration and drag, speed-scaled
     * steering, gravity while airborne. Runs on the authoritative instance.
     */
    private void drive() {
        float forward = 0.0F;
        float turn = 0.0F;
        if (this.getControllingPassenger() instanceof Player p) {
            // Only the sign of the input is used, so any key press gives full throttle or full
            // steering.
            forward = Math.signum(p.zza);
            turn = Math.signum(p.xxa);
        }
        if (forward > 0.0F) {
            // Adds 0.012 per tick; from rest it reaches the 0.26 cap on the 22nd tick.
            this.speed = Math.min(MAX_SPEED, this.speed + 0.012);
        } else if (forward < 0.0F) {
            // Holding back while still moving forward brakes by the same 0.015 step before
            // reversing up to -0.10.
            this.speed = Math.max(-MAX_REVERSE, this.speed - 0.015);
        } else {
            // With no input, speed decays by 14% per tick and snaps to 0 below 0.003 so it does
            // not creep.
            this.speed *= 0.86;
            if (Math.abs(this.speed) < 0.003) this.speed = 0.0;
        }
        // Speed halves each tick the tractor stays against a wall.
        if (this.horizontalCollision) this.speed *= 0.5;

        // Turn rate in degrees per tick is 4 times min(1, |speed| / 0.08 + 0.25): 1 at rest and
        // the full 4 once |speed| reaches 0.06. The sign flips when reversing, so the heading
        // swings the other way.
        float steer = (float) (turn * 4.0 * Math.min(1.0, Math.abs(this.speed) / 0.08 + 0.25))
                * (this.speed < -0.001 ? -1 : 1);
        // Negated so positive xxa lowers the yaw; the value is kept in deltaRotation for
        // positionRider.
        this.deltaRotation = -steer;
        this.setYRot(this.getYRot() + this.deltaRotation);

        Vec3 f = this.forward().scale(this.speed);
        double dy = this.getDeltaMovement().y;
        // On the ground a constant -0.04 keeps the tractor pressed down so onGround holds. In the
        // air, gravity is subtracted and then 2% drag applied, e.g. from 0 to (0 - 0.08) * 0.98 =
        // -0.0784.
        dy = this.onGround() ? -0.04 : (dy - this.getGravity()) * 0.98;
        // Horizontal motion is replaced each tick by heading times speed, so sideways sliding is
        // not kept.
        this.setDeltaMovement(f.x, dy, f.z);
    }

    @Override
    protected void positionRider(Entity passenger, Entity.MoveFunction moveFunction) {
        super.positionRider(passenger, moveFunction);
        // The rider's view is turned only on the copy that moves the rider, so the turn is applied
        // once, while the body always matches the tractor's yaw.
        if (passenger.isLocalInstanceAuthoritative()) {
            passenger.setYRot(passenger.getYRot() + this.deltaRotation);
            passenger.setYHeadRot(passenger.getYHeadRot() + this.deltaRotation);
        }
        passenger.setYBodyRot(this.getYRot());
    }

    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) {
        // Seat position, turned with the tractor
        return new Vec3(0.0, 1.05, -0.35).yRot(-this.getYRot() * Mth.DEG_TO_RAD);
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        // Dismount beside the tractor when there is room
        Vec3 side = this.forward().yRot((float) Math.PI / 2.0F).scale(1.4);
        Vec3 spot = this.position().add(side);
        return this.level().noCollision(passenger, passenger.getBoundingBox()
                        .move(spot.subtract(passenger.position())))
                ? spot : super.getDismountLocationForPassenger(passenger);
    }

    private void serverTick(ServerLevel level) {
        if (this.hornCooldown > 0) this.hornCooldown--;
        Player driver = this.getControllingPassenger() instanceof Player p ? p : null;
        // Jump comes from the driver's last client input. A null player sends the sound to
        // everyone, and the 30-tick cooldown makes a held jump honk once every 30 ticks.
        if (driver instanceof ServerPlayer sp && sp.getLastClientInput().jump() && this.hornCooldown == 0) {
            level.playSound(null, this.getX(), this.getY(), this.getZ(),
                    CosyOutback.TRACTOR_HORN, SoundSource.NEUTRAL, 1.0F, 1.0F);
            this.hornCooldown = 30;
        }

        Vec3 now = this.position();
        // Distance is measured between server positions, because movement driven by a client
        // reaches the server only as position updates.
        double moved = this.lastServerPos == null ? 0.0 : now.subtract(this.lastServerPos).horizontalDistance();
        this.lastServerPos = now;

        // Engine chug: pitch rises with speed; idle sound while parked with a rider
        if (driver != null && --this.chug <= 0) {
            boolean going = moved > 0.02;
            level.playSound(null, this.getX(), this.getY(), this.getZ(),
                    going ? CosyOutback.TRACTOR_CHUG : CosyOutback.TRACTOR_IDLE, SoundSource.NEUTRAL,
                    going ? 0.8F : 0.55F, going ? (float) (0.9 + moved * 1.2) : 1.0F);
            this.chug = going ? 12 : 20;
        }

        // Field work needs movement above 0.02 per tick, a hitched implement and a driver whose
        // mayBuild is true; each tick that qualifies runs one pass.
        if (driver instanceof ServerPlayer sp && moved > 0.02 && this.implement() != Implement.NONE && sp.mayBuild()) {
            this.work(level, sp);
        }
    }

    /**
     * One pass of field work with the hitched implement on the three columns
     * behind the tractor. Server-only.
     */
    public void work(ServerLevel level) {
        // Passes no driver, so the per-block interaction check is skipped.
        work(level, null);
    }

    private void work(ServerLevel level, @Nullable Player driver) {
        // The point 2.3 blocks behind the centre, plus a unit vector across the heading; i from -1
        // to 1 gives three points one block apart.
        Vec3 back = this.position().subtract(this.forward().scale(2.3));
        Vec3 side = this.forward().yRot((float) Math.PI / 2.0F);
        for (int i = -1; i <= 1; i++) {
            Vec3 p = back.add(side.scale(i));
            // Uses the tractor's own height plus 0.2 for every column, so the worked block is the
            // one at the tractor's base level and the ground is the block under it.
            BlockPos above = BlockPos.containing(p.x, this.getY() + 0.2, p.z);
            // The driver must be allowed to interact with both blocks
            if (driver == null || level.mayInteract(driver, above) && level.mayInteract(driver, above.below())) {
                workAt(level, above);
            }
        }
    }

    public void workAt(ServerLevel level, BlockPos above) {
        BlockPos ground = above.below();
        BlockState g = level.getBlockState(ground);
        BlockState a = level.getBlockState(above);
        switch (this.implement()) {
            case PLOUGH -> {
                // Tilling needs one of these soils with air, or a replaceable block holding no
                // fluid, above it; that block is destroyed without drops.
                boolean tillable = g.is(Blocks.GRASS_BLOCK) || g.is(Blocks.DIRT)
                        || g.is(Blocks.DIRT_PATH) || g.is(Blocks.COARSE_DIRT) || g.is(Blocks.ROOTED_DIRT);
                if (tillable && (a.isAir() || a.canBeReplaced() && a.getFluidState().isEmpty())) {
                    if (!a.isAir()) level.destroyBlock(above, false);
                    // Coarse and rooted dirt only become plain dirt, so a second pass is needed to
                    // turn them into farmland.
                    level.setBlock(ground, (g.is(Blocks.COARSE_DIRT) || g.is(Blocks.ROOTED_DIRT)
                            ? Blocks.DIRT : Blocks.FARMLAND).defaultBlockState(), Block.UPDATE_ALL);
                }
            }
            case SEED_DRILL -> {
                if (g.is(Blocks.FARMLAND) && a.isAir()) {
                    // Slots are scanned in order and the first plantable stack gives up one item
                    // per column. An emptied stack reads as AIR, which cropFor skips.
                    for (ItemStack s : this.bin) {
                        Block crop = cropFor(s.getItem());
                        if (crop != null) {
                            level.setBlock(above, crop.defaultBlockState(), Block.UPDATE_ALL);
                            s.shrink(1);
                            break;
                        }
                    }
                }
            }
            case HARVESTER -> {
                if (a.getBlock() instanceof CropBlock crop && crop.isMaxAge(a)) {
                    // Loot is rolled with the tractor as the entity and no tool.
                    List<ItemStack> drops = Block.getDrops(a, level, above, null, this, ItemStack.EMPTY);
                    boolean replanted = false;
                    for (ItemStack d : drops) {
                        // The first drop that plants this same crop loses one item, e.g. wheat
                        // seeds for wheat, and the crop is reset to age 0. If no drop matches, the
                        // block becomes air.
                        if (!replanted && cropFor(d.getItem()) == a.getBlock()) {
                            d.shrink(1);
                            replanted = true;
                        }
                        // Every drop goes to the bin, including one shrunk to empty, which store
                        // leaves untouched.
                        this.store(d);
                    }
                    level.setBlock(above, replanted ? crop.getStateForAge(0) : Blocks.AIR.defaultBlockState(),
                            Block.UPDATE_ALL);
                    // Pitch varies randomly between 0.9 and 1.1.
                    level.playSound(null, above, CosyOutback.HARVEST_SWISH, SoundSource.BLOCKS,
                            0.5F, 0.9F + this.random.nextFloat() * 0.2F);
                }
            }
            case NONE -> {
            }
        }
    }

    /**
     * Maps a planting item to its crop block, or null for anything else; used to plant, to spot
     * the replanting item in harvest drops, and to accept items for the drill.
     */
    public static @Nullable Block cropFor(Item item) {
        if (item == Items.WHEAT_SEEDS) return Blocks.WHEAT;
        if (item == Items.CARROT) return Blocks.CARROTS;
        if (item == Items.POTATO) return Blocks.POTATOES;
        if (item == Items.BEETROOT_SEEDS) return Blocks.BEETROOTS;
        return null;
    }

    public void store(ItemStack stack) {
        // Slots are visited in order: a slot holding the same item and components is topped up to
        // its max stack size, and an empty slot takes the whole remainder at once. The loop stops
        // once the given stack is used up.
        for (int i = 0; i < this.bin.size() && !stack.isEmpty(); i++) {
            ItemStack s = this.bin.get(i);
            if (s.isEmpty()) {
                // A copy goes into the bin, and the caller's stack is zeroed so the caller sees it
                // fully consumed.
                this.bin.set(i, stack.copy());
                stack.setCount(0);
            } else if (ItemStack.isSameItemSameComponents(s, stack) && s.getCount() < s.getMaxStackSize()) {
                int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(n);
                stack.shrink(n);
            }
        }
        if (!stack.isEmpty()) {
            // Bin full: spill the remainder at our feet
            this.spawnAtLocation((ServerLevel) this.level(), stack);
        }
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        ItemStack held = player.getItemInHand(hand);
        Level level = this.level();

        // True while the player is sneaking.
        if (player.isSecondaryUseActive()) {
            // Hitch an implement
            if (held.getItem() instanceof ImplementItem imp) {
                // Only one implement at a time: the item is kept and SUCCESS returned.
                if (this.implement() != Implement.NONE) {
                    Out.tell(player, "tractor_already_hitched");
                    return InteractionResult.SUCCESS;
                }
                // Only the server changes state; if that was the last item, the message uses the
                // implement's default name.
                if (!level.isClientSide()) {
                    this.setImplement(imp.implement());
                    held.consume(1, player);
                    level.playSound(null, this.getX(), this.getY(), this.getZ(),
                            CosyOutback.HITCH_CLUNK, SoundSource.NEUTRAL, 0.9F, 1.0F);
                    Out.tell(player, "tractor_hitched", held.isEmpty() ? imp.getName(imp.getDefaultInstance())
                            : held.getHoverName());
                }
                return InteractionResult.SUCCESS;
            }
            // Bare-hand sneak-click unloads the bin, or unhitches the implement when the bin is empty
            if (held.isEmpty() && level instanceof ServerLevel server) {
                if (this.binCount() > 0) {
                    for (int i = 0; i < this.bin.size(); i++) {
                        Out.give(player, this.bin.get(i), server, this.blockPosition());
                        this.bin.set(i, ItemStack.EMPTY);
                    }
                    Out.tell(player, "tractor_unloaded");
                } else if (this.implement() != Implement.NONE) {
                    // NONE is excluded by the check above, so implementItem never yields AIR here.
                    Out.give(player, new ItemStack(implementItem(this.implement())), server, this.blockPosition());
                    this.setImplement(Implement.NONE);
                    server.playSound(null, this.getX(), this.getY(), this.getZ(),
                            CosyOutback.HITCH_CLUNK, SoundSource.NEUTRAL, 0.9F, 0.8F);
                    Out.tell(player, "tractor_unhitched");
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }

        // Seeds into the bin when a drill is hitched; otherwise just climb in
        if (this.implement() == Implement.SEED_DRILL && cropFor(held.getItem()) != null) {
            if (level instanceof ServerLevel) {
                // Loading is capped by room, so store never spills here. Example: one slot with 40
                // of 64 seeds, the other slots full, holding 32 gives room 24; 24 are loaded and 8
                // stay in hand.
                int n = Math.min(held.getCount(), this.room(held));
                if (n > 0) {
                    this.storeNoSpill(held.copyWithCount(n));
                    held.shrink(n);
                }
                // Reports the count of every item in the bin, not just the loaded kind.
                Out.tell(player, "drill_loaded", this.binCount());
            }
            return InteractionResult.SUCCESS;
        }

        if (!level.isClientSide()) {
            // Mounting is decided on the server; canAddPassenger allows only one player rider.
            return player.startRiding(this) ? InteractionResult.SUCCESS
                    : InteractionResult.PASS;
        }
        return InteractionResult.SUCCESS;
    }

    private int room(ItemStack stack) {
        int room = 0;
        for (ItemStack s : this.bin) {
            // An empty slot could take a full stack of this item; a matching stack adds only the
            // space left below its max size.
            if (s.isEmpty()) room += stack.getMaxStackSize();
            else if (ItemStack.isSameItemSameComponents(s, stack)) room += s.getMaxStackSize() - s.getCount();
        }
        return room;
    }

    private void storeNoSpill(ItemStack stack) {
        this.store(stack);
    }

    /**
     * Maps an implement to the item that hitches it; NONE gives AIR, so callers check for NONE
     * first.
     */
    public static Item implementItem(Implement i) {
        return switch (i) {
            case PLOUGH -> CosyOutback.DISC_PLOUGH;
            case SEED_DRILL -> CosyOutback.SEED_DRILL;
            case HARVESTER -> CosyOutback.CROP_HARVESTER;
            case NONE -> Items.AIR;
        };
    }

    @Override
    protected Item getDropItem() {
        // The dropped and pick-block item depends on the colour, looked up in TRACTOR_ITEMS.
        return CosyOutback.TRACTOR_ITEMS.get(this.colour());
    }

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(this.getDropItem());
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // Spills the load only on the server, and only for removals that destroy the entity, not
        // chunk unloading.
        if (this.level() instanceof ServerLevel server && reason.shouldDestroy()) {
            this.dropLoad(server);
        }
        super.remove(reason);
    }

    /** Spill bin and implement onto the ground. */
    public void dropLoad(ServerLevel level) {
        for (int i = 0; i < this.bin.size(); i++) {
            if (!this.bin.get(i).isEmpty()) {
                // Each slot is cleared after dropping, so a second call spills nothing twice.
                Containers.dropItemStack(level, this.getX(), this.getY() + 0.5, this.getZ(), this.bin.get(i));
                this.bin.set(i, ItemStack.EMPTY);
            }
        }
        if (this.implement() != Implement.NONE) {
            // The implement comes back as its item, and the tractor is left with NONE.
            Containers.dropItemStack(level, this.getX(), this.getY() + 0.5, this.getZ(),
                    new ItemStack(implementItem(this.implement())));
            this.setImplement(Implement.NONE);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Colour and implement are stored as ordinals, so the enum order is part of the save
        // format.
        output.putInt("Colour", this.colour().ordinal());
        output.putInt("Implement", this.implement().ordinal());
        ContainerHelper.saveAllItems(output, this.bin);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // A missing key reads as 0.
        this.setColour(TractorColour.byId(input.getIntOr("Colour", 0)));
        this.setImplement(Implement.byId(input.getIntOr("Implement", 0)));
        // Cleared first because loadAllItems fills only the slots present in the data, and any
        // other slots would otherwise keep stale items.
        for (int i = 0; i < this.bin.size(); i++) this.bin.set(i, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, this.bin);
    }
}
