/*
 * Item that holds the Implement value given at construction and returns it from implement().
 */
package com.beldalio.cosyoutback;

import net.minecraft.world.item.Item;

/**
 * A plain Item that carries the Implement it stands for.
 */
public class ImplementItem extends Item {

    private final Implement implement;

    public ImplementItem(Implement implement, Properties props) {
        super(props);
        this.implement = implement;
    }

    public Implement implement() {
        return implement;
    }
}
