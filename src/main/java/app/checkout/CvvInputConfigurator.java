/*
 * Builds the rule chain for the security-code input when the form invokes it with the field as
 * receiver. The emptiness rule always comes first. The length rule is added only outside test
 * mode. One error handler tied to the owning sheet receives the failures.
 */
package app.checkout;

import android.widget.EditText;

import com.afollestad.vvalidator.field.input.InputField;

import app.util.text.HttpRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the security code input. It must be filled; outside test mode it must hold 3 or 4
 * digits. Errors go to CvvErrorHandler.
 */
public final class CvvInputConfigurator extends Lambda implements Function1 {
    /**
     * When true, only the emptiness rule is added, so any non-empty code passes.
     */
    public final boolean testMode;
    public final OnlinePaymentSheet owner;

    public CvvInputConfigurator(boolean testMode, OnlinePaymentSheet sheet) {
        super(1);
        this.testMode = testMode;
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o) {
        InputField input = (InputField) o;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        input.isNotEmpty().description("Digite o código de segurança");
        if (!this.testMode) {
            input.validate("Código de segurança inválido", new Function1<EditText, Boolean>() {
                @Override
                public Boolean invoke(EditText editText) {
                    // Counts digits once masking is stripped. For example, "12 3" gives 3 and
                    // passes, while "12345" gives 5 and fails.
                    int length = HttpRequestBuilder.onlyDigits(editText.getText().toString()).length();
                    return length == 3 || length == 4;
                }
            });
        }
        // This one handler receives failures of both rules.
        input.onErrors(new CvvErrorHandler(this.owner));
        return Unit.INSTANCE;
    }
}
