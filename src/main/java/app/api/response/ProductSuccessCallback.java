/*
 * Passes an already parsed Product to the (product, error) callback with a null error. It is the
 * counterpart of the failure handler, which sends a null product and a message.
 */
package app.api.response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.model.Product;


public final class ProductSuccessCallback extends Lambda implements Function1 {
    public final Function2<Product, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        Product it = (Product) p1;
        // A null product throws NullPointerException here, before the callback sees it.
        Intrinsics.checkNotNullParameter(it, "it");
        this.callback.invoke(it, (String) null);
        return Unit.INSTANCE;
    }

    public ProductSuccessCallback(Function2<? super Product, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<Product, String, Unit>) function2;
    }
}
