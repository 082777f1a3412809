/*
 * Response callback for a brand fetch. When the error is null, it saves the brand through
 * BrandCache.setBrand and then loads the market with the same request code, which ends by running
 * recoveredCallback. When there is an error, it does nothing.
 */
package app.recommendation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.model.brand.Brand;

public final class BrandRecoveryCallback extends Lambda implements Function2 {
    public final int requestCode;
    public final Function0<Unit> recoveredCallback;

    @Override
    public Object invoke(Object o, Object o1) {
        Brand brand = (Brand) o;
        if ((String) o1 == null) {
            BrandCache.setBrand(brand);
            BrandCache.loadMarket(requestCode, recoveredCallback);
        }
        return Unit.INSTANCE;
    }

    public BrandRecoveryCallback(int requestCode, Function0<Unit> recoveredCallback) {
        super(2);
        this.requestCode = requestCode;
        this.recoveredCallback = recoveredCallback;
    }
}
