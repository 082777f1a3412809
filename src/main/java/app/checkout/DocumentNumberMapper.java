package app.checkout;

import android.widget.EditText;
import app.recommendation.DocumentValidator;
import app.util.text.HttpRequestBuilder;

/**
 * Validates the document number as a CPF.
 */
public final class DocumentNumberMapper extends oe.j_2 implements ne.l_2 {
    public static final DocumentNumberMapper INSTANCE = new DocumentNumberMapper();

    public DocumentNumberMapper() {
        super(1);
    }

    @Override
    public Object g(Object o) {
        EditText editText = (EditText) o;
        // Non-digit characters are removed first, so masked and unmasked input are validated
        // alike.
        return DocumentValidator.isValidCpf(HttpRequestBuilder.onlyDigits(editText.getText().toString()));
    }
}
