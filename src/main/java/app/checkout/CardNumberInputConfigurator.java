/*
 * Builds the vvalidator rules for one input of the OnlinePaymentSheet form. The sheet captured at
 * construction is passed to both the condition and the error handler, so each validation run reads
 * that sheet's current checkbox state and updates its views.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Pairs CheckboxUnchecked with CardNumberErrorMessage and sends errors to PaymentFormErrorHandler.
 */
public final class CardNumberInputConfigurator extends Lambda implements Function1 {
    public final OnlinePaymentSheet this$0;

    public CardNumberInputConfigurator(OnlinePaymentSheet onlinePaymentSheet) {
        super(1);
        this.this$0 = onlinePaymentSheet;
    }

    @Override
    public Object invoke(Object o) {
        FormField inputBuilder = (InputField) o;
        inputBuilder.conditional(new CheckboxUnchecked(this.this$0), CardNumberErrorMessage.INSTANCE);
        inputBuilder.onErrors(new PaymentFormErrorHandler(this.this$0, PaymentFormErrorHandler.NUMBER));
        return Unit.INSTANCE;
    }
}
