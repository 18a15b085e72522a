/*
 * The wall tile: a cladding piece registered beside CladdingBlock, clanking when an iron style is
 * placed. Its registration makes it pop off when a piston pushes it.
 */
package com.beldalio.cosyoutback;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A wall tile; iron styles clank when placed.
 */
public class WallTileBlock extends CladdingBlock {

    public WallTileBlock(BlockBehaviour.Properties props, boolean iron) {
        super(props, iron);
    }
}
