/*
 * The round hay bale: a plain block; its registration turns occlusion off.
 */
package com.beldalio.cosyoutback;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A round hay bale.
 */
public class HayBaleBlock extends Block {

    public HayBaleBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
