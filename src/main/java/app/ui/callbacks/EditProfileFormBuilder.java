/*
 * Builds the edit-profile form. It registers five required input fields by view id, each with its
 * own setup callback, and binds the save button so that submitting runs EditProfileSaveAction for
 * the held activity.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.form.Form;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.EditProfileActivity;

import caltanor.fgl.com.cosmossupermercado.R;

public final class EditProfileFormBuilder extends Lambda implements Function1 {
    public final EditProfileActivity activity;

    @Override
    public Object invoke(Object obj) {
        Form form = (Form) obj;
        Intrinsics.checkNotNullParameter(form, "$this$form");
        // All fields pass false for optional and differ only in id, label and
        // setup. The birth date field reuses the shared DateInputConfig.
        form.input(R.id.cpfEditText, "CPF", false, CpfFieldSetup.instance);
        // Each field has its own setup object, so changing one field's rules leaves the others
        // untouched.
        form.input(R.id.phoneEditText, "Telefone", false, PhoneFieldSetup.instance);
        form.input(R.id.emailEditText, "Email", false, EmailFieldSetup.instance);
        form.input(R.id.userNameEditText, "Nome", false, NameFieldConfigurator.INSTANCE);
        form.input(R.id.birthDateEditText, "Data de nascimento", false, DateInputConfig.instance);
        // The save action gets the same activity this builder was created with.
        form.submitWith(R.id.saveButton, new EditProfileSaveAction(this.activity));
        return Unit.INSTANCE;
    }

    /**
     * The activity is kept only to hand it to the save action.
     */
    public EditProfileFormBuilder(EditProfileActivity activity) {
        super(1);
        this.activity = activity;
    }
}
