package app.api.response;

import com.caltanor.core.model.Coupon;

import java.util.List;

import lambdas.Lambda;
import functions.Function1;
import functions.Function2;
import unit.Unit;
import intrinsics.Intrinsics;
import requests.RequestException;

public final class CouponListFailureCallback extends Lambda implements Function1 {
    public final Function2<List<Coupon>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        Exception it = (RequestException) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // On failure the coupon list is null rather than empty, so callers must check it before
        // iterating.
        this.callback.invoke((List<Coupon>) null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public CouponListFailureCallback(Function2<? super List<Coupon>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Coupon>, String, Unit>) (Function2) function2;
    }
}
