/*
 * Builds the card-payment payload when the payment form submits, then hands it on. invoke reads
 * each field from the owning sheet's binding and cleans it: digit-only fields go through
 * onlyDigits, text fields through trim. It nests the billing address object inside the card object
 * and turns the whole thing into one string. That string and the sheet's parent fragment manager
 * go to resultCallback. The sheet is dismissed afterwards, whether or not a callback is set.
 */
package app.checkout;

import com.afollestad.vvalidator.form.FormResult;
import com.caltanor.core.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.order.AddressFormBinding;
import app.util.text.HttpRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Submit of the card payment sheet, run once every field is valid. The card, its holder and the
 * billing address are serialised as JSON for the card gateway and handed to the sheet's
 * resultCallback with the fragment manager; the sheet then closes. Digits-only fields are sent
 * without their masks, e.g. card "4111 1111 1111 1111" as "4111111111111111".
 */
public final class ContinueClickListener extends Lambda implements Function1 {
    /**
     * The sheet whose binding supplies every field and whose callback and dismiss end the flow.
     */
    public final OnlinePaymentSheet owner;

    public ContinueClickListener(OnlinePaymentSheet sheet) {
        // Arity 1, because the form calls this with its FormResult.
        super(1);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o) {
        // The result is only required to be non-null; its contents are never read, and the values
        // come straight from the binding.
        Intrinsics.checkNotNullParameter((FormResult) o, "it");
        OnlinePaymentSheet sheet = this.owner;
        AddressFormBinding binding = sheet.getBinding();
        String card;
        try {
            // Expiry is typed as MM/YY.
            String[] expiry = String.valueOf(binding.expirationDateEditText.getText()).split("/");
            JSONObject billingAddress = new JSONObject()
                    .put("zip_code", HttpRequestBuilder.onlyDigits(String.valueOf(binding.cepEditText.getText())))
                    .put("street", HttpRequestBuilder.trim(String.valueOf(binding.streetEditText.getText())))
                    .put("number", HttpRequestBuilder.trim(String.valueOf(binding.numberEditText.getText())))
                    .put("complement", HttpRequestBuilder.trim(String.valueOf(binding.complementEditText.getText())))
                    .put("reference_spot", HttpRequestBuilder.trim(String.valueOf(binding.referenceEditText.getText())))
                    .put("neighborhood", HttpRequestBuilder.trim(String.valueOf(binding.neighborhoodEditText.getText())))
                    .put("city", HttpRequestBuilder.trim(String.valueOf(binding.cityEditText.getText())))
                    .put("state", HttpRequestBuilder.trim(String.valueOf(binding.stateEditText.getText())));
            // The id is read from the profile singleton at submit time, not when the listener is
            // created. If it is null, org.json's put drops the user_id key instead of storing
            // null.
            Integer userId = UserProfile.Companion.getInstance().getId();
            card = new JSONObject()
                    .put("user_id", userId)
                    .put("holder_name", HttpRequestBuilder.trim(String.valueOf(binding.nameEditText.getText())))
                    .put("card_number", HttpRequestBuilder.onlyDigits(String.valueOf(binding.cardNumberEditText.getText())))
                    .put("expiration_month", HttpRequestBuilder.onlyDigits(expiry[0]))
                    .put("expiration_year", expiry.length > 1 ? HttpRequestBuilder.onlyDigits(expiry[1]) : "")
                    .put("cvv", HttpRequestBuilder.onlyDigits(String.valueOf(binding.cvvEditText.getText())))
                    .put("holder_document", HttpRequestBuilder.onlyDigits(String.valueOf(binding.cpfEditText.getText())))
                    .put("holder_birth_date", HttpRequestBuilder.trim(String.valueOf(binding.birthDateEditText.getText())))
                    .put("billing_address", billingAddress)
                    .toString();
        } catch (JSONException e) {
            // put only throws for non-finite numbers, which none of these values is.
            throw new IllegalStateException(e);
        }
        // Read once, so the null check and the call see the same value.
        Function2<String, androidx.fragment.app.FragmentManager, Unit> callback = sheet.resultCallback;
        if (callback != null) {
            callback.invoke(card, sheet.getParentFragmentManager());
        }
        // Runs even when no callback is set, so a valid submit always closes the sheet.
        sheet.dismiss();
        return Unit.INSTANCE;
    }
}
