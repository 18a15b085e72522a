// Stand-in of the game: the type of a data component on an item stack (host stub, not Minecraft).
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
