/*
 * Callback that takes a string, ignores its value and clears the fragment's address fields. A null
 * string throws from checkNotNullParameter before anything is cleared.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshOnInput extends Lambda implements Function1 {
    public final BottomSheetFragment fragment;

    @Override
    public Object invoke(Object o) {
        String it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.clearAddressFields();
        return Unit.INSTANCE;
    }

    public RefreshOnInput(BottomSheetFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
