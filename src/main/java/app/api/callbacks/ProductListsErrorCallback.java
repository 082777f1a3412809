/*
 * Reports a failed product-lists request to the (lists, message) callback with the Fuel error's
 * localized message. Unlike most error callbacks here, it passes Kotlin's shared empty list rather
 * than null. The receiver therefore gets a non-null list on this path and must read the message to
 * detect failure.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.caltanor.core.model.ProductList;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductListsErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function2<List<ProductList>, String, Unit> callback;

    public ProductListsErrorCallback(Function2<? super List<ProductList>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<ProductList>, String, Unit>) (Function2) function2;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        Intrinsics.checkNotNullParameter(requestException2, "it");
        this.callback.invoke(EmptyList.INSTANCE, requestException2.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
