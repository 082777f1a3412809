package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;

import com.afollestad.vvalidator.VvalidatorKt;

import app.databinding.order.PicPayFormBinding;
import app.ui.ClickListener;
import app.util.text.TextChangedWatcher;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Collects the PicPay payer's data: name, surname, CPF, telephone and e-mail. Continue is enabled
 * once a name is typed (NameChangedHandler); the form (PicPayFormConfigurer) checks every field and,
 * with all valid, PicPayInfoContinueAction closes the sheet, puts the five values on
 * CurrentOrder.picPayUserInfo in that order and calls onPaymentSelected(group, type).
 * The payment itself is created and settled by the order request on the server;
 * nothing is approved here. Close only dismisses (ClickListener type 15).
 */
public final class PicPayBottomSheet extends BottomSheetDialogFragment {
    public final Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected;
    public final PaymentTypeGroup paymentTypeGroup;
    public final PaymentType paymentType;
    public boolean nameFilled;

    public PicPayFormBinding binding;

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
        if (sheet.binding == null) {
            return;
        }
        Button button = sheet.binding.continueButton;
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
        this.binding = PicPayFormBinding.inflate(inflater, container, false);
        this.binding.name.addTextChangedListener(new TextChangedWatcher(new NameChangedHandler(this)));
        this.binding.closeButton.setOnClickListener(new ClickListener(this));
        this.nameFilled = this.binding.name.getText().length() > 0;
        updateContinueButton(this);
        return this.binding.getRoot();
    }

    /** The five fields and continue are registered by PicPayFormConfigurer. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VvalidatorKt.form(this, new PicPayFormConfigurer(this));
    }
}
