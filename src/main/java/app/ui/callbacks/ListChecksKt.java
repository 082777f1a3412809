package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.EditText;

import java.util.List;

/** Null-checks both arguments and tells whether the list is empty. */
public final class ListChecksKt {
  public static boolean isEmptyList(EditText editText, String paramName0, List paramList, String paramName1) {
    Intrinsics.checkNotNullParameter(editText, paramName0);
    Intrinsics.checkNotNullParameter(paramList, paramName1);
    // The names only label the arguments in the checks; the list alone decides the result.
    return paramList.isEmpty();
  }
}
