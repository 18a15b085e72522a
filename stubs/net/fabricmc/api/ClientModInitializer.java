// Stand-in of the Fabric loader: the client entrypoint type (loader stub, not Fabric).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
