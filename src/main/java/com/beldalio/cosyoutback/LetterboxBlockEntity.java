/*
 * Holds the post in a roadside letterbox: one item stack, saved by the item's registry id and
 * count the way GrainChuteBlockEntity saves its grain, and spilled when the block is removed.
 */
package com.beldalio.cosyoutback;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The letterbox's post, or EMPTY.
 */
public class LetterboxBlockEntity extends BlockEntity {

    private ItemStack post = ItemStack.EMPTY;

    public LetterboxBlockEntity(BlockPos pos, BlockState state) {
        super(CosyOutback.LETTERBOX_BE, pos, state);
    }

    public ItemStack post() {
        return post;
    }

    public void setPost(ItemStack stack) {
        post = stack;
        setChanged();
    }

    /** Breaking the letterbox drops the post rather than losing it. */
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        if (level == null) return;
        Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, post);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        Identifier id = Identifier.tryParse(input.getStringOr("Item", "minecraft:air"));
        post = id == null ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.getValue(id), input.getIntOr("Count", 0));
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putString("Item", BuiltInRegistries.ITEM.getKey(post.isEmpty() ? Items.AIR : post.getItem()).toString());
        output.putInt("Count", post.getCount());
    }
}
