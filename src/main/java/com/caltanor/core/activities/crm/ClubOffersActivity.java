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
        offersList.setAdapter(new OffersAdapter());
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

    /** The offer cards (OfferViewHolder): the club price against the product's price; the button opens the product. */
    final class OffersAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<ui.adapter.OfferViewHolder> {
        @Override
        public ui.adapter.OfferViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new ui.adapter.OfferViewHolder(app.databinding.order.OfferItemBinding.inflate(
                    android.view.LayoutInflater.from(parent.getContext()), parent, false), null, null);
        }

        @Override
        public void onBindViewHolder(ui.adapter.OfferViewHolder holder, int position) {
            com.caltanor.core.model.crm.OfferCRM offer = offers.get(position);
            app.databinding.order.OfferItemBinding binding = holder.binding;
            com.bumptech.glide.Glide.with(ClubOffersActivity.this).load(offer.getImageCMR())
                    .placeholder(caltanor.fgl.com.cosmossupermercado.R.drawable.no_photo).into(binding.productImageView);
            binding.descriptionTextView.setText(offer.getDescription());
            binding.originalPriceTextView.setText(getString(caltanor.fgl.com.cosmossupermercado.R.string.by_x,
                    pricing.PriceFormatter.format(Double.valueOf(offer.getOriginalPrice()))));
            binding.offerPriceTextView.setText(getString(caltanor.fgl.com.cosmossupermercado.R.string.for_y,
                    pricing.PriceFormatter.format(Double.valueOf(offer.getOfferCRMPropz().getOfferProduct1().getFinalPrice()))));
            binding.actionButton.setOnClickListener(new app.ui.ClickListener(offer));
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }
    }

    @Override
    String pageUrl(CRMModule module) {
        CRMWebViewConfig config = module.getWebViewConfig();
        return config != null && config.getKind() == CRMWebViewKind.COMPLEMENT ? config.getUrl() : null;
    }
}
