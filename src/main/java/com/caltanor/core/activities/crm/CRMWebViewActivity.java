package com.caltanor.core.activities.crm;

import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.CRMWebViewConfig;

import app.recommendation.PreferenceStore;

/**
 * The club's own web page (the CRM module's web view config), shown for brands whose club lives
 * on the web. Links open inside the page.
 */
public final class CRMWebViewActivity extends ClubScreenActivity {
    @Override
    String message(PreferenceStore preferences) {
        return null;
    }

    @Override
    String pageUrl(CRMModule module) {
        CRMWebViewConfig config = module.getWebViewConfig();
        return config != null ? config.getUrl() : null;
    }
}
