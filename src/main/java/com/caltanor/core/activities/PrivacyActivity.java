package com.caltanor.core.activities;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.enums.PrivacyMenuItem;
import com.caltanor.core.model.BrandInfo;

import java.util.Arrays;

import app.config.AppConfig;
import app.config.AppContext;
import app.network.ApiClientHolder;
import app.ui.callbacks.PrivacySwitchListener;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import ui.adapter.MultiItemAdapter;

/**
 * Privacy (the main menu's PRIVACY): the data-sharing switch, kept in the preferences under
 * SHARE_USAGE_DATA by PrivacySwitchListener, and the privacy menu (MultiItemAdapter privacy rows):
 * a row shows the brand's text for it (terms of use, privacy policy, how to delete the account).
 */
public final class PrivacyActivity extends AppCompatActivity {
    public static final String SHARE_USAGE_DATA = "SHARE_USAGE_DATA";

    public BrandInfo brandInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.main_menu_privacy);
        setContentView(R.layout.privacy_activity);
        SwitchCompat shareData = findViewById(R.id.shareDataSwitch);
        shareData.setChecked(AppContext.getPreferences().getBoolean(SHARE_USAGE_DATA));
        shareData.setOnCheckedChangeListener(new PrivacySwitchListener(this));
        RecyclerView menu = findViewById(R.id.privacyMenuRecyclerView);
        menu.setLayoutManager(new LinearLayoutManager(this));
        menu.setAdapter(new MultiItemAdapter(Arrays.asList(PrivacyMenuItem.values()), item -> {
            showText((PrivacyMenuItem) item);
            return Unit.INSTANCE;
        }, 7));
        ApiClientHolder.getApi().loadBrandInfo(AppConfig.Companion.getInstance().config.brandId, (info, error) -> {
            this.brandInfo = info;
            return Unit.INSTANCE;
        });
    }

    /** The brand's text for the row, in a dialog; nothing while the texts have not arrived. */
    public final void showText(PrivacyMenuItem item) {
        BrandInfo info = this.brandInfo;
        if (info == null || isFinishing()) {
            return;
        }
        String text;
        switch (item) {
            case TERMS_OF_USE:
                text = info.termsOfUse;
                break;
            case PRIVACY_POLICY:
                text = info.privacyPolicy;
                break;
            default:
                text = info.deleteAccount;
                break;
        }
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(item.getDisplayName(this))
                .setMessage(text)
                .setPositiveButton("OK", null)
                .show();
    }
}
