/*
 * Covers a Propz club, set in BrandCache from inline JSON with company propz: its login by CPF and
 * its ClubOffersActivity. Here a login starts an activity instead of opening a password prompt. So
 * submit builds a fresh LoginCRMActivity, types the CPF, clicks continue and returns the intent of
 * whatever it started. Setup clears IS_CRM_LOGGED and the cached CRM brand first, and teardown
 * nulls the BrandCache statics again.
 */
package com.caltanor.core.activities.crm;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.config.AppContext;
import app.recommendation.BrandCache;
import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.model.brand.Brand;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInHosts;

/**
 * The club login of a Propz club: the club says whether the CPF is
 * registered; and its club screen's offers from propz_offers.json.
 */
@RunWith(RobolectricTestRunner.class)
public class PropzClubLoginTest {
    @Before
    public void thePropzBrand() throws Exception {
        StandInHosts.start();
        AppContext.getPreferences().put("IS_CRM_LOGGED", false);
        BrandCache.brandCrm = null;
        BrandCache.setBrand(new Gson().fromJson("{\"id\":224,\"crm_module\":{\"company\":\"propz\",\"club_name\":\"Clube Propz\","
                + "\"base_url\":\"https://crm.groceryapp.example\",\"token\":\"clube-224\"}}", Brand.class));
    }

    @After
    public void forgetTheBrand() {
        BrandCache.currentBrand = null;
        BrandCache.brandCrm = null;
    }

    /**
     * A new activity per call, so a second submit in the same test does not read the first one's
     * started activity.
     */
    private Intent submit(String cpf) throws InterruptedException {
        LoginCRMActivity login = Robolectric.buildActivity(LoginCRMActivity.class).setup().get();
        login.binding.cpfField.setText(cpf);
        login.binding.continueButton.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void theClubScreenShowsTheOffersWithAPriceAndOneOpensItsProduct() throws Exception {
        // Already logged in, so the club screen is opened directly without a login.
        AppContext.getPreferences().put("IS_CRM_LOGGED", true);
        AppContext.getPreferences().putString("CRM_USER_ID", "52998224725");
        ClubOffersActivity club = Robolectric.buildActivity(ClubOffersActivity.class).setup().get();
        waitFor(() -> !club.offers.isEmpty());
        // the offer without a price is left out
        assertEquals(2, club.offers.size());
        assertEquals("Macarrão espaguete 500g", club.offers.get(1).getDescription());
        // Fixed bounds lay out the list so its view holders exist.
        club.offersList.measure(0, 0);
        club.offersList.layout(0, 0, 1000, 2000);
        // Position 1 is the second offer kept; its card shows the offer's validity text.
        ui.adapter.OfferViewHolder card = (ui.adapter.OfferViewHolder) club.offersList.findViewHolderForAdapterPosition(1);
        assertEquals("Oferta válida até 31/12/2030", card.binding.limitTextView.getText().toString());
        card.binding.actionButton.performClick();
        Intent product = shadowOf(club).getNextStartedActivity();
        assertEquals(com.caltanor.core.activities.ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("7890000000031", product.getStringExtra("deeplink_barcode"));
    }

    @Test
    public void aRegisteredCpfLogsInAndAnUnknownOneGoesToTheRegistration() throws Exception {
        // Registered: the club screen starts and the id is stored as bare digits.
        Intent club = submit("529.982.247-25");
        assertEquals(ClubOffersActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("52998224725", AppContext.getPreferences().getString("CRM_USER_ID"));

        // Reset so that the false read below reflects only the unknown CPF.
        AppContext.getPreferences().put("IS_CRM_LOGGED", false);
        Intent registration = submit("987.654.321-00");
        assertEquals(EditProfileActivity.class.getName(), registration.getComponent().getClassName());
        assertFalse(AppContext.getPreferences().getBoolean("IS_CRM_LOGGED"));
    }
}
