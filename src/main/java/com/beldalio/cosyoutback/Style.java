/*
 * Lists the colouring presets, each with an id string and an iron flag; five presets are iron and
 * the weatherboard and mudbrick presets are not.
 */
package com.beldalio.cosyoutback;

/**
 * Colouring preset, identified by {@link #id()}.
 */
public enum Style {
    GALVANISED_IRON("galvanised_iron", true),
    WEATHERED_IRON("weathered_iron", true),
    RUSTY_IRON("rusty_iron", true),
    HERITAGE_GREEN_IRON("heritage_green_iron", true),
    MANOR_RED_IRON("manor_red_iron", true),
    AGED_WEATHERBOARD("aged_weatherboard", false),
    RED_MUDBRICK("red_mudbrick", false);

    private final String id;
    private final boolean iron;

    Style(String id, boolean iron) {
        this.id = id;
        this.iron = iron;
    }

    public String id() {
        return id;
    }

    /** True for the iron styles. */
    public boolean iron() {
        return iron;
    }
}
