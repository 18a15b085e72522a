// The start: plays the Fabric loader's part. It reads fabric.mod.json, creates the entrypoint
// classes named there, calls onInitialize and onInitializeClient, and prints what got registered.
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Works in three steps that must run in this order: read the mod description, run every main
 * entrypoint and then every client one, and only then list the registry keys under the mod's id,
 * so that the listing sees whatever the entrypoints registered.
 */
public final class StartExample {
    /**
     * Gson fills the two components by matching the top-level "id" and "entrypoints" keys by name;
     * any other key in the file is ignored.
     */
    record ModJson(String id, Map<String, List<String>> entrypoints) {}

    public static void main(String[] args) throws Exception {
        ModJson mod;
        // A missing resource gives a null stream, which makes the reader's constructor throw a
        // NullPointerException before Gson runs; try-with-resources closes the reader once parsing
        // ends.
        try (var in = new InputStreamReader(StartExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = new Gson().fromJson(in, ModJson.class);
        }
        // Both "main" and "client" keys must be present, since a missing key gives null and the
        // loop throws; each named class needs an accessible no-argument constructor and must
        // implement the interface it is cast to.
        for (String name : mod.entrypoints().get("main")) {
            ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints run only after every main one has finished, each in the order listed.
        for (String name : mod.entrypoints().get("client")) {
            ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        // Each call prints one line, in this fixed order, from common registries first and client
        // renderer registries last.
        print(mod.id(), "sound", BuiltInRegistries.SOUND_EVENT);
        print(mod.id(), "block", BuiltInRegistries.BLOCK);
        print(mod.id(), "item", BuiltInRegistries.ITEM);
        print(mod.id(), "block entity type", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print(mod.id(), "entity type", BuiltInRegistries.ENTITY_TYPE);
        print(mod.id(), "creative tab", BuiltInRegistries.CREATIVE_MODE_TAB);
        print(mod.id(), "entity renderer", BuiltInClientRegistries.ENTITY_RENDERER);
        print(mod.id(), "block entity renderer", BuiltInClientRegistries.BLOCK_ENTITY_RENDERER);
    }

    /**
     * Keeps only the keys whose namespace equals the mod id; with two matching items it prints "2
     * items: " followed by both ids joined with ", ", and with none it prints "0 items: " and
     * nothing after the colon.
     */
    private static void print(String namespace, String what, Registry<?> registry) {
        List<String> ids = registry.keySet().stream()
                .filter(id -> id.getNamespace().equals(namespace)).map(Object::toString).toList();
        // Only a count of exactly one drops the plural "s", so zero matches still reads as plural.
        System.out.println(ids.size() + " " + what + (ids.size() == 1 ? "" : "s") + ": " + String.join(", ", ids));
    }
}
