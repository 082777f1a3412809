/*
 * Bottom-sheet card form. onCreateDialog inflates the binding and hides the expiry and name groups
 * for "faturar" types. It then installs input masks, wires the document switch and the
 * same-address box, and calls setupFormFields, which registers each input with the validator and
 * ties Continue to CardSubmitAction. The binding is state shared by all helpers through
 * getBinding, so none of them may run before onCreateDialog.
 */
package app.checkout;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;

import com.afollestad.vvalidator.VvalidatorKt;
import com.afollestad.vvalidator.form.Form;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.singletons.ClientAddresss;

import java.util.List;

import app.cart.ClientData;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.databinding.order.PaymentFormBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Card form of an online card payment other than the Stone saved cards, PicPay and Pix: the card
 * (holder name, number, expiry, security code), the holder's CPF and birth date (or the customer's
 * own, with the document switch on) and the billing address (or the delivery address, with the
 * same-address box checked). Continue checks the fields; CardSubmitAction stores the CardInfo on
 * the current order and offers the installments or reports the payment choice. A type of kind
 * "faturar" is only billed to the card: no expiry and no security code are asked.
 */
public final class PaymentFragment extends BottomSheetFragment {
    /**
     * Installments handed in by the caller; null when the fragment is re-created through the
     * no-argument constructor.
     */
    public final List<PaymentType.Installment> installments;
    /**
     * Stored here as well as passed to the superclass; the cast from the wildcard type only
     * narrows what callers may pass.
     */
    public final Function2<PaymentTypeGroup, PaymentType, Unit> paymentCallback;
    public PaymentFormBinding binding;

    /**
     * Used when fragments are re-created; there is nothing to report to then.
     */
    public PaymentFragment() {
        // With all four null, paymentType is null, so the title text is null and isFaturar is
        // false.
        this(null, null, null, null);
    }

    public PaymentFragment(List<PaymentType.Installment> installments,
                           Function2<? super PaymentTypeGroup, ? super PaymentType, Unit> paymentCallback,
                           PaymentTypeGroup paymentTypeGroup, PaymentType paymentType) {
        super(paymentType, paymentTypeGroup, paymentCallback);
        this.installments = installments;
        this.paymentCallback = (Function2<PaymentTypeGroup, PaymentType, Unit>) paymentCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        this.binding = PaymentFormBinding.inflate(getLayoutInflater());
        this.binding.title.setText(this.paymentType != null ? this.paymentType.getDisplayName() : null);
        dialog.setContentView(this.binding.getRoot());
        // Both containers are hidden before the masks and the validator are set up.
        if (isFaturar()) {
            this.binding.expiryContainer.setVisibility(View.GONE);
            this.binding.nameContainer.setVisibility(View.GONE);
        }
        setupInputMasks();
        // Both listeners are attached before setupFormFields, and a toggle rewrites field text at
        // once.
        this.binding.documentSwitch.setOnCheckedChangeListener((button, checked) -> useOwnDocument(checked));
        this.binding.sameAddressCheckbox.setOnCheckedChangeListener((button, checked) -> useDeliveryAddress(checked));
        setupFormFields();
        return dialog;
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming "binding"; the
     * throw null is never reached because that call always throws.
     */
    public final PaymentFormBinding getBinding() {
        PaymentFormBinding paymentFormBinding = this.binding;
        if (paymentFormBinding != null) {
            return paymentFormBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final boolean isFaturar() {
        // Equals is called on the constant, so a null kind gives false instead of throwing.
        return this.paymentType != null && "faturar".equals(this.paymentType.getKind());
    }

    /** With the switch on, the holder is the customer: their CPF and birth date are used. */
    public final void useOwnDocument(boolean checked) {
        // Switch on hides anchorView and the birth date layout and copies the CPF and birth date
        // from the ClientData and UserProfile singletons; switch off clears both inputs, so text
        // typed earlier is lost either way.
        getBinding().anchorView.setVisibility(checked ? View.GONE : View.VISIBLE);
        getBinding().birthDateLayout.setVisibility(checked ? View.GONE : View.VISIBLE);
        getBinding().documentNumberInput.setText(checked ? ClientData.Companion.getInstance().cpf : "");
        getBinding().birthDateInput.setText(checked ? UserProfile.Companion.getInstance().getBirthDate() : "");
    }

    /** With the box checked, the delivery address is the billing address. */
    public final void useDeliveryAddress(boolean checked) {
        // The container is shown or hidden first, then its fields are filled or cleared to match.
        getBinding().billingAddressContainer.setVisibility(checked ? View.GONE : View.VISIBLE);
        if (checked) {
            fillAddressFields();
        } else {
            clearAddressFields();
        }
    }

    @Override
    public void clearAddressFields() {
        getBinding().mobilePhoneInput.setText("");
        getBinding().streetInput.setText("");
        getBinding().addressNumberInput.setText("");
        getBinding().complementInput.setText("");
        getBinding().fullNameInput.setText("");
        getBinding().neighborhoodInput.setText("");
        getBinding().cityInput.setText("");
        getBinding().stateInput.setText("");
    }

    public final void fillAddressFields() {
        // Reads the ClientAddresss instance when called, so the address as it stands when the box
        // is checked is copied as text, and later changes are not followed.
        ClientAddresss address = ClientAddresss.Companion.getInstance();
        getBinding().mobilePhoneInput.setText(address.getCep());
        getBinding().streetInput.setText(address.getStreet());
        getBinding().addressNumberInput.setText(address.getNumber());
        getBinding().complementInput.setText(address.getComplement());
        getBinding().fullNameInput.setText(address.getReferenceSpot());
        getBinding().neighborhoodInput.setText(address.getNeighborhood());
        getBinding().cityInput.setText(address.getCity());
        getBinding().stateInput.setText(address.getState());
    }

    /** The same masks as the Stone card form (OnlinePaymentSheet.setupInputMasks). */
    public final void setupInputMasks() {
        // Brackets mark digit slots, so the card mask groups 16 digits in fours; each allowed set
        // includes the space and any slash, dot or dash that the mask inserts.
        mask(getBinding().cardNumberInput, "[0000] [0000] [0000] [0000]", "0123456789 ");
        mask(getBinding().expiryInput, "[00]/[00]", "0123456789 /");
        mask(getBinding().documentNumberInput, "[000].[000].[000]-[00]", "0123456789 -.");
        mask(getBinding().birthDateInput, "[00]/[00]/[0000]", "0123456789 /");
        mask(getBinding().mobilePhoneInput, "[00000]-[000]", "0123456789 -");
    }

    /**
     * The mask listener reformats as the text changes, and DigitsKeyListener limits typed
     * characters to the given set.
     */
    private static void mask(TextInputEditText editText, String format, String digits) {
        editText.addTextChangedListener(new MaskedTextChangedListener(format, editText));
        editText.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public final void setupFormFields() {
        // The config must be loaded; checkNotNull throws otherwise, before any field is
        // registered.
        AppConfig2 settings = AppConfig.Companion.getInstance().config;
        Intrinsics.checkNotNull(settings);
        // Copied into finals so the local class can capture them; testMode and faturar reach the
        // number and security code configurers.
        final boolean testMode = settings.testMode;
        final boolean faturar = isFaturar();
        final PaymentFragment fragment = this;

        // Function run by VvalidatorKt.form with the Form as its receiver.
        final class FormFieldsInitializer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                Form form = (Form) obj;
                Intrinsics.checkNotNullParameter(form, "$this$form");
                PaymentFormBinding b = fragment.getBinding();
                // Each call registers one input with no name and optional set to false, plus a
                // configurer that adds its rules.
                form.input(b.holderNameInput, null, false, new CardNameInputConfigurator(fragment));
                form.input(b.cardNumberInput, null, false, new CardNumberFieldConfigurer(testMode, faturar, fragment));
                form.input(b.expiryInput, null, false, new ExpiryFieldConfigurer(fragment));
                form.input(b.securityCodeInput, null, false, new ValidationInputConfigurer(testMode, faturar, fragment));
                form.input(b.documentNumberInput, null, false, new NameInputConfigurer(fragment));
                form.input(b.birthDateInput, null, false, new CardInputConfigurator(fragment));
                // Each billing input gets a BillingAddressFieldConfigurer with a condition object
                // and the message shown when the input is empty.
                form.input(b.mobilePhoneInput, null, false, new BillingAddressFieldConfigurer(new SameAddressNegator(fragment), "Digite o CEP"));
                form.input(b.streetInput, null, false, new BillingAddressFieldConfigurer(new IsCheckboxUnchecked(fragment), "Digite a rua"));
                form.input(b.addressNumberInput, null, false, new BillingAddressFieldConfigurer(new IsSecondCheckboxUnchecked(fragment), "Digite o número"));
                form.input(b.neighborhoodInput, null, false, new BillingAddressFieldConfigurer(new SameAddressNegator(fragment), "Digite o bairro"));
                form.input(b.cityInput, null, false, new BillingAddressFieldConfigurer(new SameAddressNegator(fragment), "Digite a cidade"));
                form.input(b.stateInput, null, false, new BillingAddressFieldConfigurer(new SameAddressNegator(fragment), "Digite o estado"));
                Button button = b.continueButton;
                // submitWith validates on Continue and calls CardSubmitAction only when all rules
                // pass.
                form.submitWith(button, new CardSubmitAction(fragment, faturar));
                return Unit.INSTANCE;
            }

            public FormFieldsInitializer() {
                super(1);
            }
        }
        // Builds the form for this fragment by running FormFieldsInitializer on it.
        VvalidatorKt.form(this, new FormFieldsInitializer());
    }
}
