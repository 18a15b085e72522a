// Stand-in of the game: chat text, literal or translated with arguments (host stub, not Minecraft).
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public final class Component {
    private final String key;
    private final Object[] args;
    private final boolean literal;

    private Component(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, false);
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], true);
    }

    public String getKey() { return key; }
    public Object[] getArgs() { return args.clone(); }

    /** The text as shown, with %s-style arguments filled in (nested components as their text). */
    public String getString() {
        if (literal) return key;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(Language.getOrDefault(key), shown);
    }

    @Override
    public String toString() { return getString(); }
}
