// Stand-in of the Fabric loader: the main entrypoint type (loader stub, not Fabric).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
