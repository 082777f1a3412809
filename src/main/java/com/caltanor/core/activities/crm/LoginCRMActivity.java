package com.caltanor.core.activities.crm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.CustomerCRMPropz;
import com.caltanor.core.model.crm.IzioCRMCustomer;
import app.analytics.AuthRepository;
import app.checkout.LoadingDialog;
import app.crm.login.CustomerLoginResultHandler;
import app.ui.dialogs.LoadingSpinnerDialog;
import app.util.text.HttpRequestBuilder;
import kotlin.Unit;

import app.analytics.ToastHolder;
import app.config.AppContext;
import app.databinding.order.LoginCrmBinding;
import app.recommendation.BrandCache;
import app.recommendation.DocumentValidator;
import app.recommendation.PreferenceStore;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Entry to the loyalty club: the customer types the CPF and continues to the club profile
 * (EditProfileActivity, which looks the customer up and completes the club login or the
 * registration). "Agora não" goes on shopping without the club.
 */
public final class LoginCRMActivity extends AppCompatActivity {
    public LoginCrmBinding binding;
    public PreferenceStore preferences;
    // Set when the customer still has to register in the club; finishLogin then opens the form.
    public boolean withRegistration;
    // The CPF typed, digits only.
    public String cpf;
    // The Propz club's customer found for the CPF (CrmLoginResultHandler).
    public CustomerCRMPropz customer;

    /**
     * Leaves the login: to the club registration form when withRegistration is set, otherwise to
     * the brand's club screen. Either gets the CPF as USER_CPF.
     */
    public static final void finishLogin(LoginCRMActivity activity) {
        Intent intent;
        if (activity.withRegistration && BrandCache.getCrmModule() != null
                && BrandCache.getCrmModule().getCompany() == com.caltanor.core.enums.CRMCompany.ZOOMBOX) {
            // The Zoombox club registers on its own form (the brand's form options); this screen
            // stays for the login after it.
            app.analytics.ZoomboxRepository.INSTANCE.fetchFormOptions(new app.crm.login.OpenRegistrationFormHandler(activity));
            return;
        } else if (activity.withRegistration) {
            intent = new Intent(activity, EditProfileActivity.class);
        } else {
            intent = new Intent(activity, BrandCache.getCrmActivityClass());
            // FLAG_ACTIVITY_CLEAR_TOP, so back does not return to the login.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("USER_CPF", activity.cpf);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        preferences = AppContext.preferences();
        binding = LoginCrmBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        CRMModule module = BrandCache.getCrmModule();
        String clubName = module != null ? module.getClubName() : null;
        binding.titleTextView.setText(clubName != null ? clubName : getString(R.string.login_crm_title));
        binding.continueButton.setOnClickListener(v -> submitCpf());
        binding.skipButton.setOnClickListener(v -> continueShopping());
    }

    /**
     * An invalid CPF is reported and nothing else happens. Otherwise the club looks the customer
     * up and CustomerLoginResultHandler goes on: a new password, the password, the CPF alone, or
     * the registration for a CPF the club does not know.
     */
    public final void submitCpf() {
        String digits = String.valueOf(binding.cpfField.getText()).replaceAll("\\D", "");
        if (!DocumentValidator.isValidCpf(digits)) {
            binding.cpfLayout.setError(getString(R.string.login_crm_invalid_cpf));
            return;
        }
        binding.cpfLayout.setError(null);
        cpf = digits;
        LoadingSpinnerDialog spinner = new LoadingSpinnerDialog(this, null, 2);
        LoadingDialog.dialog = spinner;
        spinner.setCancelable(false);
        if (!isFinishing()) {
            spinner.show();
        }
        if (BrandCache.getCrmModule() != null && BrandCache.getCrmModule().getCompany() == com.caltanor.core.enums.CRMCompany.PROPZ) {
            // The Propz club only says whether the CPF is registered; CrmLoginResultHandler goes on
            AuthRepository.INSTANCE.fetchPropzCustomer(digits, (found, error) -> {
                spinner.dismiss();
                return new app.crm.login.CrmLoginResultHandler(this, digits).invoke(found, error);
            });
            return;
        }
        AuthRepository.INSTANCE.fetchCustomer(digits, (found, error) -> {
            if (error != null) {
                spinner.dismiss();
                showError("Ocorreram erros ao consultar suas informações (" + error + ")");
                return Unit.INSTANCE;
            }
            IzioCRMCustomer customer = (IzioCRMCustomer) found;
            new CustomerLoginResultHandler(this, digits).invoke(customer != null, null, customer != null && customer.hasPassword);
            return Unit.INSTANCE;
        });
    }

    /** Logged in to the club: the flags the home reads, then the brand's club screen. */
    public static final void completeLogin(LoginCRMActivity activity, String login) {
        String digits = HttpRequestBuilder.digitsOnly(login);
        activity.preferences.putBoolean("IS_CRM_LOGGED", true);
        activity.preferences.putString("CRM_USER_ID", digits);
        activity.setResult(RESULT_OK, new Intent().putExtra("IS_CRM_LOGGED", true));
        activity.cpf = digits;
        activity.withRegistration = false;
        finishLogin(activity);
    }

    /** A club without passwords logs the customer in with the CPF alone. */
    public static final void startCpfLogin(LoginCRMActivity activity, String cpf) {
        completeLogin(activity, cpf);
    }

    /** A customer the club has no registration for goes on to the registration form. */
    public static final void showRegistrationPrompt(LoginCRMActivity activity) {
        activity.withRegistration = true;
        finishLogin(activity);
    }

    public final void showError(String message) {
        if (ToastHolder.currentToast != null) {
            ToastHolder.currentToast.cancel();
        }
        ToastHolder.currentToast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        ToastHolder.currentToast.show();
    }

    /**
     * Opened as the first screen (the address screen closed itself), the address screen comes
     * back; opened from another screen, this one just closes.
     */
    public final void continueShopping() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, AddressActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        continueShopping();
    }
}
