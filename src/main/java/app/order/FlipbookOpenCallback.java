/*
 * Receives the result of the flipbook request started by BannerClickHandler: a flipbook and an
 * error string. It first dismisses the loading dialog kept in ProgressDialogHolder.currentDialog.
 * If the error is null, it opens FlipbookVizualizationActivity with the flipbook under the
 * "chosen" extra. Otherwise it shows a long toast containing the error, tracked through
 * ToastHolder.
 */
package app.order;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FlipbookOpenCallback extends Lambda implements Function2 {
    public final FragmentActivity $activity;
    public final app.order.SectionedProductsFragment $fragment;

    public FlipbookOpenCallback(FragmentActivity activity, app.order.SectionedProductsFragment fragment) {
        super(2);
        $activity = activity;
        $fragment = fragment;
    }

    @Override
    public Object invoke(Object flipbookValue, Object errorValue) {
        com.caltanor.core.model.Flipbook flipbook = (com.caltanor.core.model.Flipbook) flipbookValue;
        String error = (String) errorValue;
        android.app.Dialog dialog = app.dialog.ProgressDialogHolder.currentDialog;
        // The dialog is dismissed before either outcome, so it is gone before a new screen or
        // toast appears.
        if (dialog != null && dialog.isShowing()) {
            android.app.Dialog dialog2 = app.dialog.ProgressDialogHolder.currentDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // Success depends only on the error: a null error opens the viewer.
        if (error == null) {
            android.content.Intent intent = new android.content.Intent($activity, com.caltanor.core.activities.FlipbookVizualizationActivity.class);
            intent.putExtra("chosen", flipbook);
            $fragment.startActivity(intent);
        } else {
            String message = "Ocorreram problemas ao exibir os encartes do banner(" + error + ")";
            // Cancelling the previous toast and storing the new one keeps ToastHolder tracking a
            // single toast.
            android.widget.Toast toast = app.analytics.ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            app.analytics.ToastHolder.currentToast = null;
            android.widget.Toast it = android.widget.Toast.makeText($activity, message, 1);
            app.analytics.ToastHolder.currentToast = it;
            if (it != null) {
                it.show();
            }
        }
        return Unit.INSTANCE;
    }
}
