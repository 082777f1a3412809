package app.util.text;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.config.AppContext;
import app.recommendation.MixCache;
import com.caltanor.core.activities.MaintenanceActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ShopServer;
import stubs.server.StandInHosts;

/** The shop's requests: 401 re-authenticates and resends once, 503 opens the maintenance screen. */
@RunWith(RobolectricTestRunner.class)
public class RequestSenderUtilTest {
    private ShopServer server;

    @Before
    public void chooseTheMarket() throws Exception {
        server = StandInHosts.start();
        JsonObject market = new JsonObject();
        market.addProperty("id", "354");
        AppContext.getPreferences().put("CURRENT_MARKET_V7", market.toString());
        // A true SHOW_TUTORIAL is what a finished tutorial leaves behind, so the products screen
        // does not open the tutorial over these tests.
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
    }

    @After
    public void serverBackToNormal() {
        server.maintenance = false;
        server.requireAuth = false;
    }

    @Test
    public void anUnauthorizedRequestAuthenticatesAndIsSentAgainOnce() throws Exception {
        server.requireAuth = true;
        // Only requests logged after this point count, so earlier traffic in the log is ignored.
        int before = server.requestLog.size();
        Robolectric.buildActivity(ProductsActivity.class).setup();
        // The categories only arrive once the request resent after authentication succeeds.
        waitFor(() -> !MixCache.categories.isEmpty());
        long tokenRequests = server.requestLog.subList(before, server.requestLog.size()).stream()
                .filter(line -> line.endsWith("/auth/token")).count();
        // A count above one would mean the token was fetched repeatedly for the same request.
        assertEquals(1, tokenRequests);
        assertTrue(AppContext.getAuthPrefs().getToken("").length() > 0);
    }

    @Test
    public void aServerUnderMaintenanceOpensTheMaintenanceScreen() throws Exception {
        server.maintenance = true;
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null
                && MaintenanceActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        Intent maintenance = shadowOf(home).getNextStartedActivity();
        assertTrue((maintenance.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
