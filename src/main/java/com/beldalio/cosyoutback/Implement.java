/*
 * Lists what a tractor can have hitched. The tractor stores the ordinal as synced data and in its
 * save, and byId turns a stored ordinal back into a constant, reading any unknown id as NONE.
 */
package com.beldalio.cosyoutback;

/**
 * A tractor implement; NONE when nothing is hitched.
 */
public enum Implement {
    NONE,
    PLOUGH,
    SEED_DRILL,
    HARVESTER;

    public static Implement byId(int i) {
        return i >= 0 && i < values().length ? values()[i] : NONE;
    }
}
