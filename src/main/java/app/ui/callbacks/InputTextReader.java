/*
 * Reads an edit text's content as a string and trims it with HttpRequestBuilder.trim;
 * String.valueOf turns a null Editable into the text "null".
 */
package app.ui.callbacks;

import com.google.android.material.textfield.TextInputEditText;

import app.util.text.HttpRequestBuilder;

public final class InputTextReader {
    public static String readTrimmedText(TextInputEditText editText) {
        return HttpRequestBuilder.trim(String.valueOf(editText.getText()));
    }
}
