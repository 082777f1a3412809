/*
 * Submit action of the owning sheet's personal data form. It closes the sheet, copies the five
 * field texts into the current order, and then reports the sheet's payment group and type through
 * its selection callback, if one is set.
 */
package app.checkout;

import com.afollestad.vvalidator.form.FormResult;
import app.databinding.order.PicPayFormBinding;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PicPayInfoContinueAction extends Lambda implements Function1 {

    public final PicPayBottomSheet owner;

    public PicPayInfoContinueAction(PicPayBottomSheet sheet) {
        super(1);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object arg) {
        FormResult result = (FormResult) arg;
        Intrinsics.checkNotNullParameter(result, "it");

        owner.dismiss();

        // Positions are fixed: 0 name, 1 surname, 2 CPF, 3 telephone, 4 email. This matches the
        // order in which PicPayFormConfigurer registers the fields.
        ArrayList<String> userInfo = new ArrayList<>();

        PicPayFormBinding binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // String.valueOf turns a null text into the string "null" instead of throwing.
        userInfo.add(String.valueOf(binding.name.getText()));

        binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userInfo.add(String.valueOf(binding.surname.getText()));

        binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userInfo.add(String.valueOf(binding.cpf.getText()));

        binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userInfo.add(String.valueOf(binding.telephone.getText()));

        binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userInfo.add(String.valueOf(binding.email.getText()));

        CurrentOrder.Companion.getInstance().setPicPayUserInfo(userInfo);

        PicPayBottomSheet sheet = owner;
        Function2<PaymentTypeGroup, PaymentType, Unit> callback = sheet.onPaymentSelected;
        // Without a callback, the info is still saved on the order, but no selection is reported.
        if (callback != null) {
            callback.invoke(sheet.paymentTypeGroup, sheet.paymentType);
        }
        return Unit.INSTANCE;
    }
}
