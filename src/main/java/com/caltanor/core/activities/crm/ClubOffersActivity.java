package com.caltanor.core.activities.crm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.enums.CRMWebViewKind;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.CRMWebViewConfig;

import app.config.AppContext;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The club screen of a logged-in customer: the club's name and the CPF in use. A web view config
 * of kind COMPLEMENT is shown below them.
 */
public final class ClubOffersActivity extends AppCompatActivity {
    public WebView webView;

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
        webView = findViewById(R.id.crmWebView);
        CRMWebViewConfig config = module != null ? module.getWebViewConfig() : null;
        if (config != null && config.getKind() == CRMWebViewKind.COMPLEMENT && config.getUrl() != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(config.getUrl());
        } else {
            webView.setVisibility(View.GONE);
        }
        findViewById(R.id.crmShopButton).setOnClickListener(v -> continueShopping());
    }

    /**
     * As the first screen the address screen comes back, with the club login state as result.
     */
    public final void continueShopping() {
        Intent result = new Intent();
        result.putExtra("IS_CRM_LOGGED", AppContext.preferences().getBoolean("IS_CRM_LOGGED"));
        setResult(RESULT_OK, result);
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
