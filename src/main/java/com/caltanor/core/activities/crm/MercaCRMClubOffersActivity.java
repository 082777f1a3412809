package com.caltanor.core.activities.crm;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.products.model.Product;
import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.config.AppContext;
import app.crm.login.ClubOffersPaginationListener;
import app.crm.login.OpenOfferDetailAction;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import app.util.text.HttpClient;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import serialization.JsonFactory;
import ui.adapter.ProductAdapter;

/**
 * Club offers of the Mercafacil club, opened for a customer already logged in there: the club's
 * name, the CPF in use and the member offers of the club (GET {mercafacil_v1_url}/offers?cpf=&page=),
 * a page at a time as the grid reaches its end (ClubOffersPaginationListener). The cards are
 * ProductAdapter's product rows: a card opens the offer's detail (OpenOfferDetailAction), its button
 * the product.
 */
public final class MercaCRMClubOffersActivity extends ClubScreenActivity {
    public int page = 1;
    /** A page is being asked for; also stays set after the last page came back empty. */
    public boolean loading;
    public final List<Product> offers = new ArrayList<>();
    public RecyclerView offersList;

    @Override
    String message(PreferenceStore preferences) {
        return loginState(preferences);
    }

    @Override
    String pageUrl(CRMModule module) {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        offersList = findViewById(R.id.crmOffersList);
        offersList.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        offersList.setLayoutManager(layoutManager);
        offersList.setAdapter(new ProductAdapter(offers, new OpenOfferDetailAction(this)));
        offersList.addOnScrollListener(new ClubOffersPaginationListener(this, layoutManager));
        loading = true;
        loadPage(page);
    }

    public final void loadPage(int page) {
        String url = BrandCache.getMercaCRMConfig() + "/offers?cpf=" + AppContext.preferences().getString("CRM_USER_ID") + "&page=" + page;
        HttpClient.execute(Fuel.INSTANCE.get(url, null), (request, response, result) -> {
            String body = new String(((Response) response).getData(), StandardCharsets.UTF_8);
            if (!(result instanceof Result.Success)) {
                String message;
                try {
                    message = JsonParser.parseString(body).getAsJsonObject().get("message").getAsString();
                } catch (RuntimeException e) {
                    message = getString(R.string.club_offers_empty);
                }
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            List<Product> pageOffers = JsonFactory.gson().fromJson(json.get("offers"), new TypeToken<List<Product>>() {}.getType());
            if (pageOffers.isEmpty()) {
                if (offers.isEmpty()) {
                    Toast.makeText(this, R.string.club_offers_empty, Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            }
            int start = offers.size();
            offers.addAll(pageOffers);
            offersList.getAdapter().notifyItemRangeInserted(start, pageOffers.size());
            loading = false;
            return Unit.INSTANCE;
        });
    }
}
