/*
 * Stores the per-windmill state that animates the fan: its current angle and the game time at
 * which that angle was last advanced. The windmill renderer reads and updates both fields each
 * time it extracts a render state.
 */
package com.beldalio.cosyoutback;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity shared by all windmill variants
 *
 * <p>Holds the fan animation state, which the renderer advances based on the game time and the
 * current rain level
 *
 * <p>A NaN angle marks a fan that has not been rendered yet, so that its starting angle can be taken
 * from the windmill's position
 */
public class WindmillBlockEntity
    extends BlockEntity
{
    public WindmillBlockEntity(BlockPos pos, BlockState state)
    {
        // Every windmill is bound to the single block entity type CosyOutback.WINDMILL_BE.
        super(CosyOutback.WINDMILL_BE, pos, state);
    }


    /** Angle in degrees the fan is currently rotated by */
    public float fanAngle = Float.NaN;
    /** Game time, including partial ticks, at which the fan angle was last advanced */
    public double fanClock;
}
