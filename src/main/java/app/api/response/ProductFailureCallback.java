/*
 * Converts a FuelError into the (product, error) callback shape: no product, only the error's
 * localized message.
 */
package app.api.response;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.model.Product;


/**
 * Sends error message when product response fails.
 */
public final class ProductFailureCallback extends Lambda implements Function1 {
    public final Function2<Product, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        // A non-FuelError argument throws at this cast.
        Exception it = (FuelError) p1;
        // The cast lets null through, so this check is what throws NullPointerException when no
        // error is supplied.
        Intrinsics.checkNotNullParameter(it, "it");
        // Receivers must treat a null product as failure; the message itself may be null if the
        // error carries none.
        this.callback.invoke((Product) null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public ProductFailureCallback(Function2<? super Product, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<Product, String, Unit>) function2;
    }
}
