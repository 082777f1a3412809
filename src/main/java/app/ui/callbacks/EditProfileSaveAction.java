package app.ui.callbacks;

import android.widget.EditText;

import com.afollestad.vvalidator.form.FormResult;
import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.enums.CRMCompany;
import com.caltanor.core.enums.Gender;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.model.crm.CRMModule;

import java.util.LinkedHashMap;
import java.util.Map;

import app.checkout.LoadingDialog;
import app.dialog.ProgressDialogHolder;
import app.recommendation.BrandCache;
import app.util.text.HttpRequestBuilder;
import databinding.EditProfileActivityBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Save button of the profile form; the form runs it only when every field is valid. The typed
 * name, phone, e-mail, CPF, birth date and gender go into the screen's profile, which is stored.
 * With the Izio club the customer is then registered there (RegisterCustomerAction, after asking
 * for the club password when the club uses one); with the other clubs the profile and the address
 * are sent (saveProfile), which completes the club login.
 */
public final class EditProfileSaveAction extends Lambda implements Function1 {
    public final EditProfileActivity activity;

    public EditProfileSaveAction(EditProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        // Only checked for null: every value is read from the form's views.
        Intrinsics.checkNotNullParameter((FormResult) result, "it");
        EditProfileActivityBinding binding = this.activity.binding;
        UserProfile profile = this.activity.userProfile;
        profile.setName(text(binding.userNameEditText));
        // The phone and the CPF are kept as digits, as loadProfile stores them.
        profile.setTelephone(HttpRequestBuilder.onlyDigits(text(binding.phoneEditText)));
        profile.setDocument(HttpRequestBuilder.onlyDigits(text(binding.cpfEditText)));
        profile.setEmail(text(binding.emailEditText));
        // "dd/MM/yyyy", as the mask of the field gives it
        profile.setBirthDate(text(binding.birthDateEditText));
        Object gender = binding.genderSpinner.getSelectedItem();
        profile.setGender(gender instanceof Gender ? (Gender) gender : Gender.UNKNOWN);
        profile.createOrUpdateStorage();

        CRMModule crmModule = BrandCache.getCrmModule();
        if (crmModule != null && crmModule.getCompany() == CRMCompany.IZIO) {
            // The club's customer record; RegisterCustomerAction adds the password ("nom_senha").
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("nom_pessoa", profile.getName() == null ? "" : profile.getName());
            user.put("cod_cpf", profile.getDocument());
            user.put("des_email", profile.getEmail());
            user.put("dat_aniversario", profile.getBirthDate() == null ? "" : profile.getBirthDate());
            user.put("num_celular", HttpRequestBuilder.onlyDigits(profile.getTelephone()));
            this.activity.requestPassword(new RegisterCustomerAction(this.activity, user));
        } else {
            // saveProfile's callback dismisses this dialog.
            LoadingDialog dialog = new LoadingDialog(this.activity, null, 2);
            ProgressDialogHolder.currentDialog = dialog;
            dialog.setCancelable(false);
            if (!this.activity.isFinishing()) {
                dialog.show();
            }
            this.activity.saveProfile(false);
        }
        return Unit.INSTANCE;
    }

    private static String text(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
