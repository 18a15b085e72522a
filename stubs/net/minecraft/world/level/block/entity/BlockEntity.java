// Stand-in of the game: data kept with a block in the level, saved and loaded through value storage (host stub).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    protected @Nullable Level level;
    private final BlockState placedState;
    private boolean changed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        if (!type.isValid(state)) throw new IllegalStateException("Invalid block entity for " + state);
        this.type = type;
        this.worldPosition = pos;
        this.placedState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return worldPosition; }
    public @Nullable Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }

    /**
     * The game returns its stored state; this stub reads the level at this position once a level
     * is set.
     */
    public BlockState getBlockState() { return level == null ? placedState : level.getBlockState(worldPosition); }

    /**
     * Only a flag here; the game marks the chunk unsaved and updates comparators.
     */
    public void setChanged() { changed = true; }
    public boolean isChanged() { return changed; }

    protected void loadAdditional(ValueInput input) {}
    protected void saveAdditional(ValueOutput output) {}

    public final CompoundTag saveCustomOnly(HolderGetter.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(new ValueOutput(tag));
        return tag;
    }

    public final void loadCustomOnly(ValueInput input) { loadAdditional(input); }

    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() { return null; }
    public CompoundTag getUpdateTag(HolderGetter.Provider registries) { return new CompoundTag(); }

    /** Runs just before the block holding this entity is replaced by another block. */
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
}
