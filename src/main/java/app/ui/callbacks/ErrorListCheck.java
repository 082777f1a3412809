/*
 * Delegates an error-list emptiness check to ListChecksKt without adding any logic.
 */
package app.ui.callbacks;

import android.widget.EditText;

import java.util.List;

/** ListChecksKt.isEmptyList under the name InformationErrorCallback uses. */
public final class ErrorListCheck {
    /**
     * The arguments pass through in the same order.
     */
    public static boolean isEmpty(EditText editText, String paramName0, List errors, String paramName1) {
        return ListChecksKt.isEmptyList(editText, paramName0, errors, paramName1);
    }
}
