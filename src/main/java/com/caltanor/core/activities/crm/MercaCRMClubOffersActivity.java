package com.caltanor.core.activities.crm;

import com.caltanor.core.model.crm.CRMModule;

import app.recommendation.PreferenceStore;

/**
 * Club screen of the Mercafacil club, opened for a customer already logged in there: the club's
 * name and the CPF in use.
 */
public final class MercaCRMClubOffersActivity extends ClubScreenActivity {
    @Override
    String message(PreferenceStore preferences) {
        return loginState(preferences);
    }

    @Override
    String pageUrl(CRMModule module) {
        return null;
    }
}
