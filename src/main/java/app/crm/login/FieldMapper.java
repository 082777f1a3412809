package app.crm.login;

import android.widget.EditText;

import java.util.Map;

/** Copies a form field into the registration values when it holds text. */
public final class FieldMapper {
    private FieldMapper() {
    }

    public static void putText(EditText field, Map<String, Object> values, String key) {
        String text = field.getText() == null ? "" : field.getText().toString();
        if (!text.trim().isEmpty()) {
            values.put(key, text);
        }
    }
}
