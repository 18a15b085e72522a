/*
 * The steel roof truss: a plain block, its properties set at registration.
 */
package com.beldalio.cosyoutback;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A steel roof truss.
 */
public class TrussBlock extends Block {

    public TrussBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
