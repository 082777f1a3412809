package app.ui.callbacks;

import com.caltanor.core.activities.ProductDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result of saving the product shown in ProductDetailActivity to a list: a null message means
 * success ("saved" toast), otherwise the error is shown in a toast (SaveListResultToast).
 */
public final class ProductSaveCallback extends Lambda implements Function1 {
    public final ProductDetailActivity activity;

    public ProductSaveCallback(ProductDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object errorMessage) {
        new SaveListResultToast(this.activity).invoke(errorMessage);
        return Unit.INSTANCE;
    }
}
