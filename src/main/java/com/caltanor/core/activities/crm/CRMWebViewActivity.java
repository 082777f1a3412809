package com.caltanor.core.activities.crm;

import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.CRMWebViewConfig;

import app.config.AppContext;
import app.recommendation.PreferenceStore;

/**
 * The club's own web page (the CRM module's web view config), shown for brands whose club lives
 * on the web, for the member: the CPF the login hands over (USER_CPF), else the one logged in
 * (CRM_USER_ID), as ?cpf=. Links open inside the page.
 */
public final class CRMWebViewActivity extends ClubScreenActivity {
    @Override
    String message(PreferenceStore preferences) {
        return null;
    }

    @Override
    String pageUrl(CRMModule module) {
        CRMWebViewConfig config = module.getWebViewConfig();
        if (config == null || config.getUrl() == null) {
            return null;
        }
        String cpf = getIntent().getStringExtra("USER_CPF");
        return config.getUrl() + "?cpf=" + (cpf != null ? cpf : AppContext.preferences().getString("CRM_USER_ID"));
    }
}
