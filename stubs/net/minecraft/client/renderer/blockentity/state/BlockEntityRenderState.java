// Stand-in of the game client: what a block entity renderer reads each frame (host stub).
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityRenderState {
    public BlockPos blockPos = BlockPos.ZERO;
    public BlockState blockState;
    /** Full brightness; the stand-in has no light engine. */
    public int lightCoords = 0xF000F0;
}
