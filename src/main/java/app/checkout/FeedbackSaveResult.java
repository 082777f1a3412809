/*
 * Handles the result of saving a ReviewDialog's review, where a null string means success and any
 * other string is error text. Both paths show a long toast through ToastHolder.currentToast, which
 * is static and shared, so any earlier toast is cancelled before the new one is stored and shown.
 * On success the dialog's optional onSuccess callback runs and the dialog closes; on error the
 * dialog stays open.
 */
package app.checkout;

import android.content.Context;
import android.widget.Toast;

import app.analytics.ToastHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackSaveResult extends Lambda implements Function1 {
    public final ReviewDialog dialog;

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        if (str == null) {
            Context context = this.dialog.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText = Toast.makeText(context, "Obrigado pela sua opinião!", 1);
            ToastHolder.currentToast = makeText;
            if (makeText != null) {
                makeText.show();
            }
            // onSuccess may be null and is skipped then; when set, it runs before the dialog is
            // dismissed.
            Function0 function0 = this.dialog.onSuccess;
            if (function0 != null) {
                function0.invoke();
            }
            this.dialog.dismiss();
        } else {
            ReviewDialog reviewDialog = this.dialog;
            // The error text is appended in parentheses; for example, "timeout" yields a message
            // ending in ".(timeout)".
            String concat = "Ocorreram erros ao salvar sua avaliação.(" + str + ")";
            Context context2 = reviewDialog.context;
            Intrinsics.checkNotNullParameter(context2, "context");
            Toast toast2 = ToastHolder.currentToast;
            if (toast2 != null) {
                toast2.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText2 = Toast.makeText(context2, concat, 1);
            ToastHolder.currentToast = makeText2;
            if (makeText2 != null) {
                makeText2.show();
            }
        }
        return Unit.INSTANCE;
    }

    public FeedbackSaveResult(ReviewDialog reviewDialog) {
        super(1);
        this.dialog = reviewDialog;
    }
}
