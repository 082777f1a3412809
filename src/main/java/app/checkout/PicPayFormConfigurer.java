/*
 * Form block for the owning sheet's personal data form. It registers the name, surname, CPF,
 * telephone and email inputs, each with its own field configurer, and binds submission to the
 * continue button. The sheet's binding must already be set when the block runs, because every step
 * reads it again and throws if it is null.
 */
package app.checkout;

import com.afollestad.vvalidator.form.Form;
import app.databinding.order.PicPayFormBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PicPayFormConfigurer extends Lambda implements Function1 {

    public final PicPayBottomSheet owner;

    public PicPayFormConfigurer(PicPayBottomSheet sheet) {
        super(1);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object arg) {
        Form form = (Form) arg;
        Intrinsics.checkNotNullParameter(form, "$this$form");

        PicPayFormBinding binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(binding.name, "binding.name");
        // Fields are registered in the same order in which PicPayInfoContinueAction later reads
        // their text: name, surname, CPF, telephone, email.
        form.input(binding.name, null, false, new NameFormFieldConfigurer(owner));

        binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(binding.surname, "binding.surname");
        form.input(binding.surname, null, false, new SurnameFormFieldConfigurer(owner));

        binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(binding.cpf, "binding.cpf");
        form.input(binding.cpf, null, false, new CpfFormFieldConfigurer(owner));

        binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(binding.telephone, "binding.telephone");
        form.input(binding.telephone, null, false, new TelephoneFormFieldConfigurer(owner));

        binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(binding.email, "binding.email");
        form.input(binding.email, null, false, new EmailFormFieldConfigurer(owner));

        binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(binding.continueButton, "binding.continueButton");
        // submitWith ties the continue button to this form and passes the form result to
        // PicPayInfoContinueAction, which is built with this sheet as its owner.
        form.submitWith(binding.continueButton, new PicPayInfoContinueAction(owner));

        return Unit.INSTANCE;
    }
}
