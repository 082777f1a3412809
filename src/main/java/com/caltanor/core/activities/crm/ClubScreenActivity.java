package com.caltanor.core.activities.crm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.crm.CRMModule;

import app.config.AppContext;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The club screens' common frame: the club's name, a message, an optional club web page and
 * "Ir às compras". As the first screen (the address screen hands over to it and closes) going on
 * opens the address screen; opened from another screen it just closes.
 */
abstract class ClubScreenActivity extends AppCompatActivity {
    public WebView webView;

    /** The text under the club's name, or null for none. */
    abstract String message(PreferenceStore preferences);

    /** The club page to show, or null for none. */
    abstract String pageUrl(CRMModule module);

    /** The logged-in customer's line, or the invitation to log in. */
    final String loginState(PreferenceStore preferences) {
        return preferences.getBoolean("IS_CRM_LOGGED")
                ? getString(R.string.club_logged_message, preferences.getString("CRM_USER_ID"))
                : getString(R.string.club_not_logged_message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.crm_screen);
        CRMModule module = BrandCache.getCrmModule();
        ((TextView) findViewById(R.id.crmTitle)).setText(module != null ? module.getClubName() : null);
        String message = message(AppContext.preferences());
        TextView messageView = findViewById(R.id.crmMessage);
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        webView = findViewById(R.id.crmWebView);
        String url = module != null ? pageUrl(module) : null;
        if (url != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
        }
        findViewById(R.id.crmShopButton).setOnClickListener(v -> continueShopping());
    }

    /** Leaves the club with the login state as result. */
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
        if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        } else {
            continueShopping();
        }
    }
}
