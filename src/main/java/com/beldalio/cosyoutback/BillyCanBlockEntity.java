/*
 * Keeps the one tea leaf loaded into a billy can. The brew stage lives in the block state; this
 * holds only the leaf, saved by its registry id the way GrainChuteBlockEntity saves its grain.
 */
package com.beldalio.cosyoutback;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The billy can's loaded leaf, or EMPTY.
 */
public class BillyCanBlockEntity extends BlockEntity {

    private ItemStack ingredient = ItemStack.EMPTY;

    public BillyCanBlockEntity(BlockPos pos, BlockState state) {
        super(CosyOutback.BILLY_CAN_BE, pos, state);
    }

    public ItemStack ingredient() {
        return ingredient;
    }

    public void setIngredient(ItemStack stack) {
        ingredient = stack;
        setChanged();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        Identifier id = Identifier.tryParse(input.getStringOr("Leaf", "minecraft:air"));
        ingredient = id == null ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.getValue(id));
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putString("Leaf", BuiltInRegistries.ITEM.getKey(ingredient.isEmpty() ? Items.AIR : ingredient.getItem()).toString());
    }
}
