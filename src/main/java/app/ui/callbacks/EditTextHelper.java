/*
 * Reads an EditText's current text as a String and returns it after passing it through
 * HttpRequestBuilder.normalize.
 */
package app.ui.callbacks;

import android.widget.EditText;

import app.util.text.HttpRequestBuilder;

public final class EditTextHelper {

    public static String getCleanText(EditText editText) {
        return HttpRequestBuilder.normalize(editText.getText().toString());
    }
}
