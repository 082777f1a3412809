package com.caltanor.core.activities.crm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.model.crm.CRMModule;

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

    /**
     * Leaves the login: to the club registration form when withRegistration is set, otherwise to
     * the brand's club screen. Either gets the CPF as USER_CPF.
     */
    public static final void finishLogin(LoginCRMActivity activity) {
        Intent intent;
        if (activity.withRegistration) {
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
     * An invalid CPF is reported and nothing else happens.
     */
    public final void submitCpf() {
        String digits = String.valueOf(binding.cpfField.getText()).replaceAll("\\D", "");
        if (!DocumentValidator.isValidCpf(digits)) {
            binding.cpfLayout.setError(getString(R.string.login_crm_invalid_cpf));
            return;
        }
        binding.cpfLayout.setError(null);
        cpf = digits;
        withRegistration = true;
        finishLogin(this);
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
