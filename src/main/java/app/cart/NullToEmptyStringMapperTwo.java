/*
 * Maps a null String argument to the empty string and passes any other String through as is. The
 * single INSTANCE is shared.
 */
package app.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



public final class NullToEmptyStringMapperTwo extends Lambda implements Function1 {
    public static final NullToEmptyStringMapperTwo INSTANCE = new NullToEmptyStringMapperTwo();

    public NullToEmptyStringMapperTwo() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        return str == null ? "" : str;
    }
}
