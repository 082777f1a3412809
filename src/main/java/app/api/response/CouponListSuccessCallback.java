/*
 * Success half of the coupon request. invoke takes the FuelJson body, pulls the "discount_coupons"
 * array out through ResponseJsonExtractor, parses it into Coupon objects with
 * Coupon.Companion.parseList and hands them to the callback with a null error.
 */
package app.api.response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.model.Coupon;

import java.util.List;

import org.json.JSONArray;

import com.github.kittinunf.fuel.json.FuelJson;

public final class CouponListSuccessCallback extends Lambda implements Function1 {
    public final Function2<List<Coupon>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        FuelJson it = (FuelJson) p1;
        JSONArray couponsJson = ResponseJsonExtractor.extractJsonArray(it, "it", "discount_coupons");
        List<Coupon> coupons = Coupon.Companion.parseList(couponsJson);
        // The null second argument marks success; the failure handler does the opposite, sending a
        // null list and a message.
        this.callback.invoke(coupons, (String) null);
        return Unit.INSTANCE;
    }

    public CouponListSuccessCallback(Function2<? super List<Coupon>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Coupon>, String, Unit>) (Function2) function2;
    }
}
