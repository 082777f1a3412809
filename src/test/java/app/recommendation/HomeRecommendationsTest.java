/*
 * Tests the offers page of the products home against the recommendation and event servers
 * StandInHosts starts. Before each test, a brand with the CRM module is taken through the address
 * screen and a fresh random device id replaces every cached one. After each test, the saved config
 * is put back and the server logs are emptied. A device that opened product 3001 then sees 3002
 * first, the offers still listed and 3001 left out, with an impression event tagged with its id. A
 * device with no views gets the offers alone.
 */
package app.recommendation;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.AddressActivityTest;
import com.caltanor.core.model.brand.Module;
import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.products.model.Mix;

import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cart.CartManager;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;
import app.device.DeviceIdentity;
import stubs.server.StandInHosts;

/** Recommendations and events: the home's offers page and the recommendation stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendationsTest {
    /**
     * Random per test, so events matched on deviceId or user_id can only come from this test's
     * device.
     */
    private String device;
    /**
     * The AppConfig2 that useBrand returns, put back into AppConfig.instance.config after each
     * test.
     */
    private AppConfig2 shop;

    @Before
    public void aNewDeviceOfABrandWithTheClub() throws Exception {
        StandInHosts.start();
        BrandCache.currentMarket = null;
        BrandCache.currentBrand = null;
        CartManager.Companion.getCart().clear();
        AddressActivityTest.chooseMarket("Cosmos Centro");
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
        // the club brand's app (221, with the recommendation module) takes its brand at the start
        shop = AddressActivityTest.useBrand(221);
        Robolectric.buildActivity(AddressActivity.class).setup();
        // Building the address screen makes the app load brand 221; nothing below runs until the
        // brand's CRM module is cached.
        waitFor(() -> BrandCache.hasModule(Module.CRM));
        device = UUID.randomUUID().toString();
        AppContext.getPreferences().putString("UNIQUE_DEVICE_ID", device);
        // The three cached ids are cleared, so each is read again and picks up the new id rather
        // than an earlier test's.
        AppContext.deviceId = null;
        AppContext.uniqueDeviceId = null;
        DeviceIdentity.uniqueDeviceId = null;
    }

    @After
    public void forgetTheBrand() {
        AppConfig.instance.config = shop;
        AppContext.getPreferences().put("CURRENT_BRAND_V7", "");
        BrandCache.currentBrand = null;
        // the stand-in is shared by the test classes: the requests and events of this one go
        StandInHosts.server().requestLog.clear();
        StandInHosts.server().events.clear();
    }

    private static boolean shows(ProductsActivity home, int productId) {
        List<Mix> mixes = home.getViewModel().getProducts().getValue();
        // The value is null before the first load, which counts as not shown.
        return mixes != null && mixes.stream().anyMatch(m -> m.getProducts().stream().anyMatch(p -> p.getId() == productId));
    }

    @Test
    public void theHomeRecommendsFromWhatTheDeviceViewedAndTheEventsCarryItsId() throws Exception {
        // the device looks at the bananas
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.groceryapp.example/?loja=354&produto=3001"));
        // Opening ProductDetailActivity straight from this link intent, with the app's package
        // set, is the product view the server records.
        link.setPackage(AppContext.getContext().getPackageName());
        Robolectric.buildActivity(ProductDetailActivity.class, link).setup();
        // The view must be recorded with this device's id before the home asks for
        // recommendations.
        waitFor(() -> StandInHosts.server().events.stream().anyMatch(e -> e.has("page") && "product".equals(e.get("page").getAsString())
                && e.has("deviceId") && device.equals(e.get("deviceId").getAsString())));

        // the offers page's tab puts the apples (same category as the bananas) first
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        // Recommendations arrive asynchronously, so the assertions below read the list only once
        // 3002 is in it.
        waitFor(() -> shows(home, 3002));
        List<Mix> mixes = home.getViewModel().getProducts().getValue();
        // The recommended product leads the first mix.
        assertEquals(3002, mixes.get(0).getProducts().get(0).getId());
        // The offers stay, and the viewed product itself is not recommended back.
        assertTrue(shows(home, 1001));
        assertFalse(shows(home, 3001));
        // The recommendation waiting to be reported is kept in MixCache, with its product id as a
        // string.
        assertEquals("3002", MixCache.pendingRecommendations.get(0).getProductId());
        // the recommendation's impression reached the event stand-in with the device id
        waitFor(() -> StandInHosts.server().events.stream().anyMatch(e -> "impression".equals(e.get("type").getAsString())
                && e.has("user_id") && device.equals(e.get("user_id").getAsString())));
    }

    @Test
    public void aDeviceThatViewedNothingGetsTheOffersAlone() throws Exception {
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        // Waits for the offers, then checks that nothing recommended was added.
        waitFor(() -> shows(home, 1001));
        assertFalse(shows(home, 3002));
        assertTrue(MixCache.pendingRecommendations.isEmpty());
    }
}
