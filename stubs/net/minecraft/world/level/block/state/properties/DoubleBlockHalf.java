// Stand-in of the game: the lower or upper half of a two-block-tall block (host stub, not Minecraft).
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum DoubleBlockHalf implements StringRepresentable {
    LOWER, UPPER;

    @Override
    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
