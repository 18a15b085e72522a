/*
 * Lists the tractor paint schemes; byId turns a stored ordinal back into a colour and falls back
 * to RUSTY_RED for any index out of range.
 */
package com.beldalio.cosyoutback;

/**
 * Paint scheme for a deployed tractor. Each colour has its own item.
 */
public enum TractorColour {
    RUSTY_RED("rusty_red"),
    HERITAGE_GREEN("heritage_green"),
    SUN_FADED_YELLOW("sun_faded_yellow");

    private final String id;

    TractorColour(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public static TractorColour byId(int i) {
        return i >= 0 && i < values().length ? values()[i] : RUSTY_RED;
    }
}
