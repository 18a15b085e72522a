/*
 * Keeps one item kind and a count up to CAPACITY for the grain silo. deposit and withdraw change
 * the fields and then call changed(), which marks the entity dirty, sets the block's FILL from
 * fillLevel() and sends a block update so clients get the new contents. Saving writes the grain's
 * registry id and count; the same data forms the client update tag. When the block is removed,
 * preRemoveSideEffects spills everything as item stacks.
 */
package com.beldalio.cosyoutback;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Containers;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/**
 * Holds a single kind of grain and a count. Grain is identified by the item
 * itself.
 */
public class GrainChuteBlockEntity extends BlockEntity {

    /**
     * 512 is eight stacks of 64.
     */
    public static final int CAPACITY = 512;

    /** What the silo will accept. Harvests plus hay. */
    public static final List<Item> GRAINS = List.of(
            Items.WHEAT, Items.WHEAT_SEEDS, Items.BEETROOT_SEEDS, Items.MELON_SEEDS,
            Items.PUMPKIN_SEEDS, Items.CARROT, Items.POTATO, Items.BEETROOT, Items.HAY_BLOCK);

    /**
     * AIR means empty; deposit, withdraw and loading keep grain AIR whenever count is 0.
     */
    private Item grain = Items.AIR;
    private int count;

    public GrainChuteBlockEntity(BlockPos pos, BlockState state) {
        super(CosyOutback.GRAIN_CHUTE_BE, pos, state);
    }

    /** Only plain grain items of a kind the silo keeps, without any extra components. */
    public static boolean isGrain(ItemStack stack) {
        // A non-empty components patch rejects renamed or otherwise altered stacks, so every
        // stored item can be recreated from the Item alone.
        return !stack.isEmpty()
                && GRAINS.contains(stack.getItem())
                && stack.getComponentsPatch().isEmpty();
    }

    public Item grain() { return grain; }
    public int count() { return count; }

    /** Take as much of a stack as fits. Returns how much was taken. */
    public int deposit(ItemStack stack) {
        if (!isGrain(stack)) return 0;
        // With count 0 any accepted grain is taken, replacing the leftover kind.
        if (count > 0 && stack.getItem() != grain) return 0; // never two kinds at once
        // Example: count 500 and a stack of 64 gives taken 12.
        int taken = Math.min(stack.getCount(), CAPACITY - count);
        // Only a full silo reaches this, since isGrain rules out an empty stack.
        if (taken <= 0) return 0;
        grain = stack.getItem();
        count += taken;
        changed();
        return taken;
    }

    /** Take grain out, up to one full stack. */
    public ItemStack withdraw(int max) {
        if (count <= 0) return ItemStack.EMPTY;
        // Example: max 64 with count 10 gives 10; sneaking passes max 1 and gives 1.
        int taken = Math.min(Math.min(max, count), grain.getDefaultMaxStackSize());
        ItemStack out = new ItemStack(grain, taken);
        count -= taken;
        // Resetting lets the next deposit accept any kind.
        if (count == 0) grain = Items.AIR;
        changed();
        return out;
    }

    /** 0..4 for the block model. Anything in the silo shows at least a thin strip. */
    public int fillLevel() {
        if (count == 0) return 0;
        // Integer division gives counts 1..170 level 1, 171..341 level 2, 342..511 level 3, and
        // only 512 level 4.
        return 1 + Math.min(3, count * 3 / CAPACITY);
    }

    public void changed() {
        setChanged();
        // Only the server rewrites the block state; the client's copy arrives by the update
        // packet.
        if (level != null && !level.isClientSide()) {
            BlockState state = getBlockState();
            // The hasProperty check leaves states without FILL unchanged instead of failing.
            BlockState now = state.hasProperty(GrainChuteBlock.FILL)
                    ? state.setValue(GrainChuteBlock.FILL, fillLevel()) : state;
            // setBlock runs only when FILL actually changed, but sendBlockUpdated runs every time
            // so the client's count stays current.
            if (now != state) level.setBlock(worldPosition, now, Block.UPDATE_ALL);
            level.sendBlockUpdated(worldPosition, now, now, Block.UPDATE_ALL);
        }
    }

    /** Breaking the block should spill the grain, not delete it. */
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        if (level == null) return;
        // Spills in stack-sized chunks at the block centre, such as 130 wheat as 64, 64 and 2.
        // withdrawQuiet skips changed() because the block is going away.
        while (count > 0) {
            ItemStack stack = withdrawQuiet();
            Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
        }
    }

    /** Like withdraw, but a full stack and without updating the block. */
    private ItemStack withdrawQuiet() {
        // No caller limit, only the stored count and the item's stack size.
        int taken = Math.min(count, grain.getDefaultMaxStackSize());
        ItemStack out = new ItemStack(grain, taken);
        count -= taken;
        if (count == 0) grain = Items.AIR;
        return out;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing key reads as air, and an unparsable id becomes AIR.
        Identifier id = Identifier.tryParse(input.getStringOr("Grain", "minecraft:air"));
        grain = id == null ? Items.AIR : BuiltInRegistries.ITEM.getValue(id);
        // Clamps a stored count into 0..CAPACITY.
        count = Math.max(0, Math.min(CAPACITY, input.getIntOr("Count", 0)));
        // A count with no grain is dropped to keep the empty invariant.
        if (grain == Items.AIR) count = 0;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Stored by registry id so loading can look the item up again.
        output.putString("Grain", BuiltInRegistries.ITEM.getKey(grain).toString());
        output.putInt("Count", count);
    }

    @Override @Nullable public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the tag from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }
    /**
     * Holds only the Grain and Count values written by saveAdditional.
     */
    @Override public CompoundTag getUpdateTag(HolderGetter.Provider registries) { return saveCustomOnly(registries); }
}
