/*
 * Applies the app's default font with style value i to textView2 through TextStyleHelper, after a
 * Kotlin null check on textView that uses text as the check's message.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import app.util.AppFonts;
import app.util.text.TextStyleHelper;

public final class TextViewConfigurator {
    public static void configureTextView(TextView textView, String text, TextView textView2, int i) {
        Intrinsics.checkNotNullExpressionValue(textView, text);
        TextStyleHelper.applyStyle(textView2, AppFonts.getDefaultFont(), i);
    }
}
