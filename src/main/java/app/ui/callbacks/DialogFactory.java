/*
 * Builds a LoadingDialog after a Kotlin null check on context, which reports a failure under
 * parameterName. The dialog itself is built with dialogContext, not context.
 */
package app.ui.callbacks;

import android.content.Context;

import app.checkout.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogFactory {
    public static LoadingDialog createLoadingDialog(Context context, String parameterName, Context dialogContext,
            String text, int flags) {
        Intrinsics.checkNotNullParameter(context, parameterName);
        return new LoadingDialog(dialogContext, text, flags);
    }
}
