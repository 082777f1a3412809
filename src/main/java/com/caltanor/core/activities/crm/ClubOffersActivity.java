package com.caltanor.core.activities.crm;

import com.caltanor.core.enums.CRMWebViewKind;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.CRMWebViewConfig;

import app.recommendation.PreferenceStore;

/**
 * The club screen of a logged-in customer: the club's name and the CPF in use. A web view config
 * of kind COMPLEMENT is shown below them.
 */
public final class ClubOffersActivity extends ClubScreenActivity {
    @Override
    String message(PreferenceStore preferences) {
        return loginState(preferences);
    }

    @Override
    String pageUrl(CRMModule module) {
        CRMWebViewConfig config = module.getWebViewConfig();
        return config != null && config.getKind() == CRMWebViewKind.COMPLEMENT ? config.getUrl() : null;
    }
}
