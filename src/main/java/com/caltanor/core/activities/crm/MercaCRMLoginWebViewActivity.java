package com.caltanor.core.activities.crm;

import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.CRMWebViewConfig;

import app.recommendation.PreferenceStore;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Login page of the Mercafacil club, shown in a web view: the module's web view URL, or its base
 * URL when it has none.
 */
public final class MercaCRMLoginWebViewActivity extends ClubScreenActivity {
    @Override
    String message(PreferenceStore preferences) {
        return getString(R.string.merca_login_message);
    }

    @Override
    String pageUrl(CRMModule module) {
        CRMWebViewConfig config = module.getWebViewConfig();
        return config != null && config.getUrl() != null ? config.getUrl() : module.getBaseURL();
    }
}
