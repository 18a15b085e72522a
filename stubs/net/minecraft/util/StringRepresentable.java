// Stand-in of the game: values with a serialized name, used by enum block state properties (host stub).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
