// Stand-in of the Fabric API: the way to start building a mod's creative tab (loader stub, not Fabric).
package net.fabricmc.fabric.api.creativetab.v1;

import net.minecraft.world.item.CreativeModeTab;

public final class FabricCreativeModeTab {
    private FabricCreativeModeTab() {}

    public static CreativeModeTab.Builder builder() { return new CreativeModeTab.Builder(); }
}
