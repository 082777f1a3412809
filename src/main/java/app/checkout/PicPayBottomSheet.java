package app.checkout;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.ArrayList;
import java.util.List;

import app.recommendation.DocumentValidator;
import app.ui.ClickListener;
import app.util.text.TextChangedWatcher;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Collects the PicPay payer's data: name, surname, CPF, telephone and e-mail. Continue is enabled
 * once a name is typed (NameChangedHandler) and checks every field; with all valid the sheet closes,
 * the five values go to CurrentOrder.picPayUserInfo in that order and onPaymentSelected(group,
 * type) is called. The payment itself is created and settled by the order request on the server;
 * nothing is approved here. Close only dismisses (ClickListener type 15).
 */
public final class PicPayBottomSheet extends BottomSheetDialogFragment {
    public final Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected;
    public final PaymentTypeGroup paymentTypeGroup;
    public final PaymentType paymentType;
    public boolean nameFilled;

    public EditText nameEditText;
    public EditText surnameEditText;
    public EditText cpfEditText;
    public EditText telephoneEditText;
    public EditText emailEditText;
    public Button continueButton;

    /** Used by the fragment manager when it re-creates the sheet; reports to no one. */
    public PicPayBottomSheet() {
        this(null, null, null);
    }

    public PicPayBottomSheet(Function2<? super PaymentTypeGroup, ? super PaymentType, Unit> onPaymentSelected,
            PaymentTypeGroup paymentTypeGroup, PaymentType paymentType) {
        this.onPaymentSelected = (Function2<PaymentTypeGroup, PaymentType, Unit>) onPaymentSelected;
        this.paymentTypeGroup = paymentTypeGroup;
        this.paymentType = paymentType;
    }

    /** Continue follows nameFilled: brand colored and enabled with a name, grey and disabled without. */
    public static void updateContinueButton(PicPayBottomSheet sheet) {
        Button button = sheet.continueButton;
        if (button == null) {
            return;
        }
        button.setEnabled(sheet.nameFilled);
        button.setBackgroundTintList(AppCompatResources.getColorStateList(button.getContext(),
                sheet.nameFilled ? R.color.app_color : android.R.color.darker_gray));
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_picpay, container, false);
        this.nameEditText = view.findViewById(R.id.picPayNameEditText);
        this.surnameEditText = view.findViewById(R.id.picPaySurnameEditText);
        this.cpfEditText = view.findViewById(R.id.picPayCpfEditText);
        this.telephoneEditText = view.findViewById(R.id.picPayTelephoneEditText);
        this.emailEditText = view.findViewById(R.id.picPayEmailEditText);
        this.continueButton = view.findViewById(R.id.picPayContinueButton);
        this.nameEditText.addTextChangedListener(new TextChangedWatcher(new NameChangedHandler(this)));
        this.continueButton.setOnClickListener(button -> submit());
        view.findViewById(R.id.picPayCloseButton).setOnClickListener(new ClickListener(this));
        this.nameFilled = this.nameEditText.getText().length() > 0;
        updateContinueButton(this);
        return view;
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /** Marks each invalid field; true when all five are valid. */
    public final boolean validate() {
        boolean valid = true;
        if (text(this.nameEditText).isEmpty()) {
            this.nameEditText.setError("Informe o nome");
            valid = false;
        }
        if (text(this.surnameEditText).isEmpty()) {
            this.surnameEditText.setError("Informe o sobrenome");
            valid = false;
        }
        if (!DocumentValidator.isValidCpf(text(this.cpfEditText).replaceAll("[^0-9]", ""))) {
            this.cpfEditText.setError("CPF inválido");
            valid = false;
        }
        if (text(this.telephoneEditText).replaceAll("[^0-9]", "").length() < 10) {
            this.telephoneEditText.setError("Telefone inválido");
            valid = false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(text(this.emailEditText)).matches()) {
            this.emailEditText.setError("E-mail inválido");
            valid = false;
        }
        return valid;
    }

    public final void submit() {
        if (!validate()) {
            return;
        }
        dismiss();
        List<String> userInfo = new ArrayList<>();
        userInfo.add(text(this.nameEditText));
        userInfo.add(text(this.surnameEditText));
        userInfo.add(text(this.cpfEditText).replaceAll("[^0-9]", ""));
        userInfo.add(text(this.telephoneEditText).replaceAll("[^0-9]", ""));
        userInfo.add(text(this.emailEditText));
        // Stored before the callback, which reads it from the current order.
        CurrentOrder.Companion.getInstance().setPicPayUserInfo(userInfo);
        if (this.onPaymentSelected != null) {
            this.onPaymentSelected.invoke(this.paymentTypeGroup, this.paymentType);
        }
    }
}
