package app.ui.callbacks;

import com.caltanor.core.activities.EditProfileActivity;

import caltanor.fgl.com.cosmossupermercado.R;
import w1.FormBuilder;
import de.Unit;
import a0.Intrinsics;
import ne.Function1;
import oe.Lambda;

/**
 * Declares the edit-profile form: five fields, each with its own setup, and the save action.
 */
public final class EditProfileFormBuilder extends Lambda implements Function1 {
    public final EditProfileActivity activity;

    @Override
    public Object invoke(Object obj) {
        FormBuilder form = (FormBuilder) obj;
        Intrinsics.checkNotNullParameter(form, "$this$form");
        // All fields pass false and the same final argument and differ only in id, label and
        // setup. The birth date field reuses the shared DateInputConfig.
        FormBuilder.addField(form, R.id.cpfEditText, "CPF", false, CpfFieldSetup.instance, 4);
        FormBuilder.addField(form, R.id.phoneEditText, "Telefone", false, PhoneFieldSetup.instance, 4);
        FormBuilder.addField(form, R.id.emailEditText, "Email", false, EmailFieldSetup.instance, 4);
        FormBuilder.addField(form, R.id.userNameEditText, "Nome", false, NameFieldConfigurator.INSTANCE, 4);
        FormBuilder.addField(form, R.id.birthDateEditText, "Data de nascimento", false, DateInputConfig.instance, 4);
        // The save action is bound to saveButton after all fields are added.
        form.addAction(R.id.saveButton, new EditProfileSaveAction(this.activity));
        return Unit.INSTANCE;
    }

    public EditProfileFormBuilder(EditProfileActivity activity) {
        super(1);
        this.activity = activity;
    }
}
