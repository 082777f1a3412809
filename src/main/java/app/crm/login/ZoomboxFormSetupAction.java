/*
 * Configures the vvalidator form for the registration screen. It is called with the Form as its
 * receiver and registers six text inputs, each with a label and a validator singleton. It then
 * binds the save button to a ZoomboxRegisterSubmitAction for the same activity. That submit action
 * reads the views directly and runs its own checks before anything is sent.
 */
package app.crm.login;

import com.afollestad.vvalidator.form.Form;
import com.google.android.material.textfield.TextInputEditText;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;

import app.databinding.order.RegistrationBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.cosmossupermercado.R;

public final class ZoomboxFormSetupAction extends Lambda implements Function1 {
    public final ZoomboxUserRegistrationActivity activity;

    public ZoomboxFormSetupAction(ZoomboxUserRegistrationActivity zoomboxUserRegistrationActivity) {
        super(1);
        this.activity = zoomboxUserRegistrationActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Form form = (Form) obj;
        // $this$form is the receiver name of the Kotlin builder lambda. A null Form fails here,
        // before any field is registered.
        Intrinsics.checkNotNullParameter(form, "$this$form");

        // The binding must already be inflated. Every field except the phone is taken from it, and
        // the not-null checks fail fast if a view is missing.
        RegistrationBinding binding = activity.binding;

        TextInputEditText textInputEditText = binding.documentCpfEditText;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.documentCpfEditText");
        CpfFieldValidator cpfFieldValidator = CpfFieldValidator.INSTANCE;
        // Each validator is a shared singleton instance, so no per-form state is created for it.
        form.input(textInputEditText, "CPF", false, cpfFieldValidator);

        // Phone field is registered by view id, with optional left at its default (false)
        form.input(R.id.phoneNumberEditText, "Celular", false, PhoneFieldValidator.INSTANCE);

        TextInputEditText textInputEditText3 = binding.emailEditText;
        Intrinsics.checkNotNullExpressionValue(textInputEditText3, "binding.emailEditText");
        EmailFieldValidator cpfFieldValidator2 = EmailFieldValidator.INSTANCE;
        form.input(textInputEditText3, "Email", false, cpfFieldValidator2);

        TextInputEditText textInputEditText4 = binding.passwordEditText;
        Intrinsics.checkNotNullExpressionValue(textInputEditText4, "binding.passwordEditText");
        PasswordFieldValidator cpfFieldValidator3 = PasswordFieldValidator.INSTANCE;
        form.input(textInputEditText4, "Senha", false, cpfFieldValidator3);

        TextInputEditText textInputEditText5 = binding.fullNameEditText;
        Intrinsics.checkNotNullExpressionValue(textInputEditText5, "binding.fullNameEditText");
        NameFieldValidator cpfFieldValidator4 = NameFieldValidator.INSTANCE;
        form.input(textInputEditText5, "Nome completo", false, cpfFieldValidator4);

        TextInputEditText textInputEditText6 = binding.birthDateEditText;
        Intrinsics.checkNotNullExpressionValue(textInputEditText6, "binding.birthDateEditText");
        BirthDateFieldValidator cpfFieldValidator5 = BirthDateFieldValidator.INSTANCE;

        // Fields are registered in the same order as on screen, starting with cpf and ending with
        // birth date.
        form.input(textInputEditText6, "Data de nascimento", false, cpfFieldValidator5);

        // Tapping saveButton passes a FormResult to the submit action. Apart from the null check,
        // the action ignores that result's contents.
        form.submitWith(R.id.saveButton, new ZoomboxRegisterSubmitAction(this.activity));
        return Unit.INSTANCE;
    }
}
