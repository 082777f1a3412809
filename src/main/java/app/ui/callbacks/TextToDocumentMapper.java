package app.ui.callbacks;

import android.widget.EditText;

import app.cart.CartManager;
import app.recommendation.DocumentValidator;
import app.util.text.HttpRequestBuilder;

/**
 * Validates the digits typed in an [EditText] as CPF or CNPJ depending on CartManager's
 * isLoggedIn flag. If logged in, validate CNPJ; otherwise, validate CPF.
 */
public final class TextToDocumentMapper extends oe.j_2 implements ne.l_2 {

  public static final TextToDocumentMapper instance = new TextToDocumentMapper();

  public TextToDocumentMapper() {
    super(1);
  }

  @Override
  public Object g(Object obj) {
    EditText editText = (EditText) obj;
    a0.d.g(editText, "it");
    // isLoggedIn is read on every call, so the document type checked follows its current value.
    // Non-digit characters are stripped before validation.
    return CartManager.Companion.instance().isLoggedIn
        ? DocumentValidator.isValidCnpj(
            HttpRequestBuilder.digitsOnly(editText.getText().toString()))
        : DocumentValidator.isValidCpf(HttpRequestBuilder.digitsOnly(editText.getText().toString()));
  }
}
