package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.checkout.LoadingDialog;
import app.config.AppConfig;
import app.config.AppContext;
import app.network.ApiClientHolder;
import com.caltanor.core.model.AppNotice;
import kotlin.Unit;
import app.recommendation.PreferenceStore;
import app.ui.callbacks.SplashLogoutClickListener;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Launcher screen: shows the brand for a moment, then opens the market choice (AddressActivity).
 * A signed-in user is asked first whether to go on or to sign out; signing out restarts this
 * screen with the "logout" extra, which clears the stored sign-in before going on.
 */
public final class SplashActivity extends AppCompatActivity {
    /** Flags that re-enter the app here from a deep link: NEW_TASK | CLEAR_TASK. */
    public static final int DEFAULT_FLAG = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    public static final long SPLASH_DELAY_MS = 1500L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ApiClientHolder.getApi().getAppNotice(AppConfig.Companion.getInstance().config.brandId, (notice, error) -> {
            if (notice != null && !isFinishing()) {
                this.appNotice = notice;
                new LoadingDialog(this, notice).show();
            }
            return Unit.INSTANCE;
        });
        PreferenceStore preferences = AppContext.getPreferences();
        if (getIntent().getBooleanExtra("logout", false)) {
            preferences.putBoolean("LOGGED", false);
            preferences.putString("TELEFONE1", "");
        }
        if (preferences.getBoolean("LOGGED")) {
            new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle("Bem-vindo de volta!")
                    .setMessage("Você está conectado com o telefone " + preferences.getString("TELEFONE1") + ".")
                    .setPositiveButton("Continuar", new SplashLogoutClickListener(false, this))
                    .setNegativeButton("Sair da conta", new SplashLogoutClickListener(true, this))
                    .setCancelable(false)
                    .show();
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::openAddress, SPLASH_DELAY_MS);
    }

    /** The brand's notice shown over the splash; one that requires closing the app stops here. */
    public AppNotice appNotice;

    private void openAddress() {
        if (!isFinishing() && (this.appNotice == null || !this.appNotice.getShouldCloseApp())) {
            startActivity(new Intent(getApplicationContext(), AddressActivity.class));
            finish();
        }
    }
}
