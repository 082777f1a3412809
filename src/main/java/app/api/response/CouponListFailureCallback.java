/*
 * Turns a failed request into the (coupons, error) callback shape. invoke expects a FuelError,
 * passes a null coupon list plus the error's localized message, and returns Unit.
 */
package app.api.response;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.model.Coupon;

import java.util.List;


public final class CouponListFailureCallback extends Lambda implements Function1 {
    public final Function2<List<Coupon>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        // A null argument gets through this cast and is then rejected by the check below with a
        // NullPointerException; any other argument type throws ClassCastException here.
        Exception it = (FuelError) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        this.callback.invoke((List<Coupon>) null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public CouponListFailureCallback(Function2<? super List<Coupon>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Coupon>, String, Unit>) (Function2) function2;
    }
}
