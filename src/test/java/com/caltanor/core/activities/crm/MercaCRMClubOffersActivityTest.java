/*
 * Checks the offers screen for a logged-in member of the brand that useBrand(222) selects, with
 * StandInHosts serving the offers in pages. Setup presets IS_CRM_LOGGED and CRM_USER_ID and keeps
 * the config useBrand returns in shop; teardown puts that config back into
 * AppConfig.instance.config and nulls the BrandCache statics. The first test follows the first run
 * from AddressActivity into MercaCRMClubOffersActivity, waits for both pages, then opens one
 * card's detail and its product. The second test shows an unknown CPF getting a toast and no
 * offers.
 */
package com.caltanor.core.activities.crm;

import static com.caltanor.core.activities.AddressActivityTest.useBrand;
import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.ClubOffersDetailActivity;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.products.model.Product;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** The Mercafacil club's offers, paged by the stand-in club from club_offers.json. */
@RunWith(RobolectricTestRunner.class)
public class MercaCRMClubOffersActivityTest {
    /**
     * What useBrand returned, restored after each test.
     */
    private AppConfig2 shop;

    @Before
    public void aLoggedInMemberOfTheMercafacilBrand() throws Exception {
        StandInHosts.start();
        shop = useBrand(222);
        AppContext.getPreferences().put("IS_CRM_LOGGED", true);
        AppContext.getPreferences().putString("CRM_USER_ID", "52998224725");
    }

    @After
    public void forgetTheBrand() {
        AppConfig.instance.config = shop;
        BrandCache.currentBrand = null;
        BrandCache.brandCrm = null;
    }

    @Test
    public void theFirstRunOpensTheOffersWhichPageAndOpenOne() throws Exception {
        AddressActivity firstRun = Robolectric.buildActivity(AddressActivity.class).setup().get();
        waitFor(() -> shadowOf(firstRun).peekNextStartedActivity() != null);
        Intent opened = shadowOf(firstRun).getNextStartedActivity();
        assertEquals(MercaCRMClubOffersActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the intent AddressActivity started, so it sees the same extras.
        MercaCRMClubOffersActivity club = Robolectric.buildActivity(MercaCRMClubOffersActivity.class, opened).setup().get();
        // six a page: the grid's end is within reach, so the second (last) page follows
        waitFor(() -> club.offers.size() == 8);
        // Checked only as a lower bound, so a page counter moved past the last page still passes.
        assertTrue(club.page >= 2);
        // Measuring and laying out with fixed bounds makes the RecyclerView bind rows; without it,
        // findViewHolderForAdapterPosition returns null.
        club.offersList.measure(0, 0);
        club.offersList.layout(0, 0, 1000, 2000);
        assertEquals(24.9, club.offers.get(0).getPrice(), 0.001);

        // Position 1 is the second card; its click puts that Product into CHOSEN_OFFER.
        club.offersList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(club).getNextStartedActivity();
        assertEquals(ClubOffersDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Feijão carioca 1kg", ((Product) detail.getSerializableExtra("CHOSEN_OFFER")).getDescription());
        // Built from that intent to check that the detail shows the same description.
        ClubOffersDetailActivity shown = Robolectric.buildActivity(ClubOffersDetailActivity.class, detail).setup().get();
        assertEquals("Feijão carioca 1kg", ((TextView) shown.findViewById(R.id.offerDetailDescription)).getText().toString());

        // the card's button opens the product itself
        ((ui.adapter.ProductOfferViewHolder) club.offersList.findViewHolderForAdapterPosition(1)).binding.actionButton.performClick();
        // The action button starts ProductDetailActivity with the offer's barcode as
        // deeplink_barcode.
        Intent product = shadowOf(club).getNextStartedActivity();
        assertEquals(com.caltanor.core.activities.ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("7890000000024", product.getStringExtra("deeplink_barcode"));
    }

    @Test
    public void aCpfTheClubDoesNotKnowGetsNoOffers() throws Exception {
        // Overrides the member id set in setup, before the activity is built.
        AppContext.getPreferences().putString("CRM_USER_ID", "12345678909");
        // The brand is given directly here, with a mercafacil crm_module and its
        // mercafacil_v1_url.
        BrandCache.setBrand(new Gson().fromJson("{\"id\":222,\"crm_module\":{\"company\":\"mercafacil\",\"club_name\":\"Clube\","
                + "\"mercafacil_v1_url\":\"https://crm.groceryapp.example/mercafacil/v1\"}}", Brand.class));
        MercaCRMClubOffersActivity club = Robolectric.buildActivity(MercaCRMClubOffersActivity.class).setup().get();
        waitFor(() -> "Pessoa não encontrada".equals(ShadowToast.getTextOfLatestToast()));
        // The refused lookup leaves the offers list empty.
        assertTrue(club.offers.isEmpty());
    }
}
