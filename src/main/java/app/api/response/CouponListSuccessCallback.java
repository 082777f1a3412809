package app.api.response;

import com.caltanor.core.model.Coupon;

import java.util.List;

import org.json.JSONArray;

import lambdas.Lambda;
import functions.Function1;
import functions.Function2;
import unit.Unit;
import http.HttpResponse;

public final class CouponListSuccessCallback extends Lambda implements Function1 {
    public final Function2<List<Coupon>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        HttpResponse it = (HttpResponse) p1;
        // Coupons come from the "discount_coupons" key and are passed on with a null error to mark
        // success.
        JSONArray couponsJson = ResponseJsonExtractor.extractJsonArray(it, "it", "discount_coupons");
        List<Coupon> coupons = Coupon.Companion.parseList(couponsJson);
        this.callback.invoke(coupons, (String) null);
        return Unit.INSTANCE;
    }

    public CouponListSuccessCallback(Function2<? super List<Coupon>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Coupon>, String, Unit>) (Function2) function2;
    }
}
