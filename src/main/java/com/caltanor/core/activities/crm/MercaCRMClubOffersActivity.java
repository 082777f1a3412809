package com.caltanor.core.activities.crm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.crm.CRMModule;

import app.config.AppContext;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Club screen of the Mercafacil club, opened for a customer already logged in there: the club's
 * name and the CPF in use.
 */
public final class MercaCRMClubOffersActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.crm_screen);
        CRMModule module = BrandCache.getCrmModule();
        ((TextView) findViewById(R.id.crmTitle)).setText(module != null ? module.getClubName() : null);
        PreferenceStore preferences = AppContext.preferences();
        TextView message = findViewById(R.id.crmMessage);
        if (preferences.getBoolean("IS_CRM_LOGGED")) {
            message.setText(getString(R.string.club_logged_message, preferences.getString("CRM_USER_ID")));
        } else {
            message.setText(R.string.club_not_logged_message);
        }
        findViewById(R.id.crmWebView).setVisibility(View.GONE);
        findViewById(R.id.crmShopButton).setOnClickListener(v -> continueShopping());
    }

    /**
     * As the first screen the address screen comes back; opened from another screen, this one
     * just closes.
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
