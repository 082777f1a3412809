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
import com.caltanor.core.model.crm.CRMWebViewConfig;

import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Login page of the Mercafacil club, shown in a web view: the module's web view URL, or its base
 * URL when it has none.
 */
public final class MercaCRMLoginWebViewActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.crm_screen);
        CRMModule module = BrandCache.getCrmModule();
        ((TextView) findViewById(R.id.crmTitle)).setText(module != null ? module.getClubName() : null);
        ((TextView) findViewById(R.id.crmMessage)).setText(R.string.merca_login_message);
        webView = findViewById(R.id.crmWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        CRMWebViewConfig config = module != null ? module.getWebViewConfig() : null;
        String url = config != null && config.getUrl() != null ? config.getUrl() : module != null ? module.getBaseURL() : null;
        if (url != null) {
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
        }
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
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            continueShopping();
        }
    }
}
