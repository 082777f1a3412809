package callbacks;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.caltanor.core.activities.BarScannerActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.List;

import app.analytics.ToastHolder;
import app.dialog.ProgressDialogHolder;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Result of searchByBarcode for a code read by BarScannerActivity, receiving (products,
 * errorMessage). Found products open in the detail screen; an unknown code goes back to the
 * search screen as "failed_barcode", which there offers to suggest the missing product.
 */
public final class BarcodeSearchCallback extends Lambda implements Function2 {

    public final BarScannerActivity activity;
    public final String barcode;

    public BarcodeSearchCallback(BarScannerActivity activity, String barcode) {
        super(2);
        this.activity = activity;
        this.barcode = barcode;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        List<Product> products = (List<Product>) p1;
        String errorMessage = (String) p2;
        BarScannerActivity activity = this.activity;
        // The loading dialog from handleResult is dismissed first on every path.
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (errorMessage != null) {
            Toast oldToast = ToastHolder.currentToast;
            if (oldToast != null) {
                oldToast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast = Toast.makeText(activity, activity.getString(R.string.problemasInternet), 1);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
            // The scanner stopped at the read code; it reads again so the user can retry.
            activity.scannerView.resumeCameraPreview(activity);
            return Unit.INSTANCE;
        }
        if (products == null || products.isEmpty()) {
            Intent result = new Intent();
            result.putExtra("failed_barcode", this.barcode);
            activity.setResult(-1, result);
        } else {
            // The found products open as one mix, starting at the first, like a search result.
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("mix", new Mix(0, CollectionsKt.toMutableList(products)));
            intent.putExtra("position", 0);
            intent.putExtra("category", Category.Companion.defaultCategory());
            intent.putExtra("origin", OrderItemOrigin.SEARCHING);
            activity.startActivity(intent);
            activity.setResult(0);
        }
        activity.finish();
        return Unit.INSTANCE;
    }
}
