package app.ui.callbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.EditText;

import app.cart.CartManager;
import app.recommendation.DocumentValidator;
import app.util.text.HttpRequestBuilder;

/**
 * Validates the digits typed in an [EditText] as CPF or CNPJ depending on CartManager's
 * isLoggedIn flag. If logged in, validate CNPJ; otherwise, validate CPF.
 */
public final class TextToDocumentMapper extends Lambda implements Function1 {

  public static final TextToDocumentMapper instance = new TextToDocumentMapper();

  public TextToDocumentMapper() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    EditText editText = (EditText) obj;
    Intrinsics.checkNotNullParameter(editText, "it");
    // isLoggedIn is read on every call, so the document type checked follows its current value.
    // Non-digit characters are stripped before validation.
    return CartManager.Companion.instance().isLoggedIn
        ? DocumentValidator.isValidCnpj(
            HttpRequestBuilder.digitsOnly(editText.getText().toString()))
        : DocumentValidator.isValidCpf(HttpRequestBuilder.digitsOnly(editText.getText().toString()));
  }
}
