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

import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The club's own web page (the CRM module's web view config), shown for brands whose club lives
 * on the web. Links open inside the page.
 */
public final class CRMWebViewActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.crm_screen);
        CRMModule module = BrandCache.getCrmModule();
        ((TextView) findViewById(R.id.crmTitle)).setText(module != null ? module.getClubName() : null);
        findViewById(R.id.crmMessage).setVisibility(View.GONE);
        webView = findViewById(R.id.crmWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        CRMWebViewConfig config = module != null ? module.getWebViewConfig() : null;
        String url = config != null ? config.getUrl() : null;
        if (url != null) {
            webView.loadUrl(url);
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
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            continueShopping();
        }
    }
}
