/*
 * A shared, stateless validation predicate: it strips an EditText's text down to its digits and
 * returns whether DocumentValidator accepts the result as a CPF, so punctuation the user types
 * does not change the outcome.
 */
package app.checkout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.widget.EditText;
import app.recommendation.DocumentValidator;
import app.util.text.HttpRequestBuilder;

public final class DocumentNumberMapper extends Lambda implements Function1 {
    public static final DocumentNumberMapper INSTANCE = new DocumentNumberMapper();

    public DocumentNumberMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        EditText editText = (EditText) o;
        return DocumentValidator.isValidCpf(HttpRequestBuilder.onlyDigits(editText.getText().toString()));
    }
}
