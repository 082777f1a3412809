/*
 * Adapts a success handler that receives an AppNotice into the two-argument (result, error
 * message) shape used throughout these callbacks: the notice becomes the result and the message
 * slot is left empty.
 */
package app.api.callbacks;

import com.caltanor.core.model.AppNotice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppNoticeCallback extends Lambda<Unit> implements Function1<AppNotice, Unit> {
    public final Function2<AppNotice, String, Unit> callback;

    public AppNoticeCallback(Function2<? super AppNotice, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<AppNotice, String, Unit>) function2;
    }

    @Override
    public Unit invoke(AppNotice appNotice) {
        AppNotice appNotice2 = appNotice;
        Intrinsics.checkNotNullParameter(appNotice2, "it");
        // A null second argument tells the receiver that the call succeeded, since the error
        // callbacks fill that slot instead.
        this.callback.invoke(appNotice2, null);
        return Unit.INSTANCE;
    }
}
