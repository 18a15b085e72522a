// Stand-in of the game: the overridable behaviour of a block and its build properties (host stub, not Minecraft).
package net.minecraft.world.level.block.state;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.sounds.BlockSoundSet;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    /** A codec that builds the block again from its saved properties. */
    protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        return new MapCodec<>(saved -> factory.apply((Properties) saved));
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The game's default shape is a full cube even without collision; here no collision gives
        // an empty shape.
        return properties.hasCollision ? Shapes.block() : Shapes.empty();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
    }

    /**
     * The game decides by path type: land and air need a collision shape that is not a full cube,
     * water needs water.
     */
    protected boolean isPathfindable(BlockState state, PathComputationType type) { return !properties.hasCollision; }
    protected boolean useShapeForLightOcclusion(BlockState state) { return false; }
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    protected BlockState rotate(BlockState state, Rotation rotation) { return state; }
    protected BlockState mirror(BlockState state, Mirror mirror) { return state; }
    protected boolean isRandomlyTicking(BlockState state) { return properties.randomTicks; }
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected boolean hasAnalogOutputSignal(BlockState state) { return false; }

    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
        return 0;
    }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction dir, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        return state;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        private @Nullable ResourceKey<Block> id;
        private MapColor mapColor = MapColor.NONE;
        private float strength;
        private @Nullable ResourceKey<BlockSoundSet> sound;
        private boolean occludes = true;
        private boolean hasCollision = true;
        private boolean randomTicks;
        private boolean ignitedByLava;
        private boolean replaceable;
        private boolean air;
        private boolean liquid;
        private PushReaction pushReaction = PushReaction.NORMAL;
        private ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties mapColor(MapColor colour) { this.mapColor = colour; return this; }
        /**
         * In the game this sets both destroy time and explosion resistance; here it is stored as
         * one number.
         */
        public Properties strength(float strength) { this.strength = strength; return this; }
        public Properties sound(ResourceKey<BlockSoundSet> sound) { this.sound = sound; return this; }
        public Properties noOcclusion() { this.occludes = false; return this; }
        public Properties noCollision() { this.hasCollision = false; this.occludes = false; return this; }
        public Properties randomTicks() { this.randomTicks = true; return this; }
        public Properties ignitedByLava() { this.ignitedByLava = true; return this; }
        public Properties replaceable() { this.replaceable = true; return this; }
        /**
         * The game's air() only sets the flag; this one also drops collision and occlusion and
         * makes the block replaceable.
         */
        public Properties air() { this.air = true; return noCollision().replaceable(); }
        /**
         * The game's liquid() likewise only sets the flag.
         */
        public Properties liquid() { this.liquid = true; return noCollision().replaceable(); }
        public Properties pushReaction(PushReaction reaction) { this.pushReaction = reaction; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { this.lightEmission = light; return this; }

        public @Nullable ResourceKey<Block> id() { return id; }
        public MapColor getMapColor() { return mapColor; }
        public float getStrength() { return strength; }
        public @Nullable ResourceKey<BlockSoundSet> getSound() { return sound; }
        public boolean canOcclude() { return occludes; }
        public boolean isIgnitedByLava() { return ignitedByLava; }
        public boolean isReplaceable() { return replaceable; }
        public boolean isAir() { return air; }
        public boolean isLiquid() { return liquid; }
        public PushReaction getPushReaction() { return pushReaction; }
        public ToIntFunction<BlockState> getLightEmission() { return lightEmission; }
    }
}
