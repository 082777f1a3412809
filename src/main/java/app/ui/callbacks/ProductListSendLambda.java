/*
 * Sends a product list with a name typed by the user. The name is trimmed, the stored phone is
 * reduced to digits, and a non-cancellable loading dialog is shown through the shared holder. The
 * list's id, the phone and the name then go to OrderApi.sendProductList with a
 * ProductListSendCallback.
 */
package app.ui.callbacks;

import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.model.ProductList;

import app.checkout.LoadingDialog;
import app.dialog.ProgressDialogHolder;
import app.network.ApiClientHolder;
import api.OrderApi;
import app.util.text.HttpRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ProductListSendLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final ProductListDetailActivity activity;

    public ProductListSendLambda(ProductListDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(String input) {
        ProductListDetailActivity productListDetailActivity = activity;
        String name;
        // A null input becomes an empty name; otherwise surrounding whitespace is removed.
        if (input == null || (name = StringsKt.trim(input).toString()) == null) {
            name = "";
        }
        String digitsOnly = HttpRequestBuilder.digitsOnly(productListDetailActivity.preferences.getString("TELEFONE1"));
        Intrinsics.checkNotNullParameter(productListDetailActivity, "context");
        // The dialog is kept in ProgressDialogHolder.currentDialog, where the result handlers
        // dismiss it. It is only shown while the activity is not finishing.
        ProgressDialogHolder.currentDialog = new LoadingDialog(productListDetailActivity, null, 2);
        ProgressDialogHolder.currentDialog.setCancelable(false);
        if (!productListDetailActivity.isFinishing()) {
            LoadingDialog dialog = ProgressDialogHolder.currentDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
        OrderApi api = ApiClientHolder.instance.getOrderApi();
        ProductList productList = productListDetailActivity.receivedList;
        if (productList != null) {
            api.sendProductList(productList.getId(), digitsOnly, name,
                    new ProductListSendCallback(productListDetailActivity, name));
            return Unit.INSTANCE;
        }
        // When receivedList was never set, nothing is sent and Kotlin's uninitialized-property
        // exception is thrown, after the loading dialog has already been shown.
        Intrinsics.throwUninitializedPropertyAccessException("receivedList");
        throw null;
    }
}
