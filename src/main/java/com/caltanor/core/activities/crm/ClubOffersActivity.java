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

    /** The Propz club's offers shown under the login line (a Propz club only). */
    public final java.util.List<com.caltanor.core.model.crm.OfferCRM> offers = new java.util.ArrayList<>();
    public androidx.recyclerview.widget.RecyclerView offersList;

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        CRMModule module = app.recommendation.BrandCache.getCrmModule();
        if (module == null || module.getCompany() != com.caltanor.core.enums.CRMCompany.PROPZ) {
            return;
        }
        offersList = findViewById(caltanor.fgl.com.cosmossupermercado.R.id.crmOffersList);
        offersList.setVisibility(android.view.View.VISIBLE);
        offersList.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(this, 2));
        // ProductAdapter's offer rows (OfferViewHolder): the club price against the product's price,
        // the validity; the button opens the product.
        offersList.setAdapter(new ui.adapter.ProductAdapter(offers, null, null, 0));
        app.analytics.AuthRepository.INSTANCE.fetchPropzOffers(app.config.AppContext.preferences().getString("CRM_USER_ID"), (found, error) -> {
            if (error != null) {
                android.widget.Toast.makeText(this, (String) error, android.widget.Toast.LENGTH_LONG).show();
            } else {
                offers.addAll((java.util.List<com.caltanor.core.model.crm.OfferCRM>) found);
                offersList.getAdapter().notifyDataSetChanged();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    String pageUrl(CRMModule module) {
        CRMWebViewConfig config = module.getWebViewConfig();
        return config != null && config.getKind() == CRMWebViewKind.COMPLEMENT ? config.getUrl() : null;
    }
}
