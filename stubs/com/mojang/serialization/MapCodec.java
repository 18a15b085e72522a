// Stand-in of DataFixerUpper, which is not served here: a codec kept to the one step a block's codec
// takes, building the value again from what was saved (host stub, not DataFixerUpper).
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<Object, ? extends A> decoder;

    public MapCodec(Function<Object, ? extends A> decoder) { this.decoder = decoder; }

    public A decode(Object saved) { return decoder.apply(saved); }
}
