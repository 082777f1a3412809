/*
 * Drives the barcode scanner from the search screen. The setup stores a market with the barcode
 * flag set and builds ProductsSearchActivity. scan taps the scanner button, builds
 * BarScannerActivity from the intent that the click started for a result, and hands it a decoded
 * EAN-13 code the way the camera would. Each test then passes the scanner's result code and intent
 * back to the search screen with receiveResult. A code the server knows opens the product detail
 * and cancels; an unknown code returns OK, shows the suggestion box and can be sent as a
 * suggestion.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.cart.CartManager;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.products.model.Mix;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.ShopServer;
import stubs.server.StandInHosts;

/** The barcode scanner, opened for a result by the search screen. */
@RunWith(RobolectricTestRunner.class)
public class BarScannerActivityTest {
    private ShopServer server;
    private ProductsSearchActivity search;
    private Intent scannerIntent;

    @Before
    public void chooseTheMarket() throws Exception {
        server = StandInHosts.start();
        // The cart and the cached market are cleared so nothing from an earlier test carries over;
        // the market JSON is stored under CURRENT_MARKET_V7 before the search screen is built.
        CartManager.Companion.getCart().clear();
        BrandCache.currentMarket = null;
        JsonObject market = new JsonObject();
        market.addProperty("id", "354");
        market.addProperty("name", "Cosmos Centro");
        market.addProperty("should_show_barcode_scanner", true);
        AppContext.getPreferences().put("CURRENT_MARKET_V7", market.toString());
        search = Robolectric.buildActivity(ProductsSearchActivity.class).setup().get();
    }

    /** The search screen's barcode button starts the scanner for a result; the camera would read code. */
    private ActivityController<BarScannerActivity> scan(String code) {
        // The camera permission is granted to the application before the click, so the scanner can
        // be set up without a permission request in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        search.findViewById(R.id.scannerButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(BarScannerActivity.class.getName(), started.intent.getComponent().getClassName());
        // Kept in a field because both tests must pass this same intent back to receiveResult.
        scannerIntent = started.intent;
        ActivityController<BarScannerActivity> scanner = Robolectric.buildActivity(BarScannerActivity.class, scannerIntent).setup();
        // Calls the decoder callback directly with only the text and the format; the raw bytes and
        // result points are null.
        scanner.get().handleResult(new Result(code, null, null, BarcodeFormat.EAN_13));
        return scanner;
    }

    @Test
    public void aKnownCodeOpensItsProduct() throws Exception {
        BarScannerActivity scanner = scan("7890000000017").get();
        // The lookup of the code runs after handleResult returns, so the test waits until the
        // scanner has finished before it reads what it started.
        waitFor(scanner::isFinishing);
        Intent detail = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        Mix mix = (Mix) detail.getSerializableExtra("mix");
        assertEquals("Arroz branco tipo 1 5kg", mix.getProducts().get(0).getDescription());
        // The scanner opened the detail itself and ends with RESULT_CANCELED, so the search screen
        // gets no code back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        // back on the search screen, a found code offers no suggestion
        shadowOf(search).receiveResult(scannerIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(View.GONE, search.findViewById(R.id.suggestionContainer).getVisibility());
    }

    @Test
    public void anUnknownCodeIsOfferedAsASuggestion() throws Exception {
        ActivityController<BarScannerActivity> controller = scan("7899999999999");
        BarScannerActivity scanner = controller.get();
        waitFor(scanner::isFinishing);
        // RESULT_OK is the case in which the unfound code travels back, where the search screen
        // keeps it as failedBarcode.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // the camera is released when the scanner leaves the screen
        controller.pause();
        shadowOf(search).receiveResult(scannerIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        View suggestion = search.findViewById(R.id.suggestionContainer);
        assertEquals(View.VISIBLE, suggestion.getVisibility());
        // The suggestion box shows the code that the scanner could not find.
        assertEquals("7899999999999", search.failedBarcode);

        // the suggestion sends the code that was not found
        search.sendSuggestion(suggestion);
        // failedBarcode turns null once the suggestion has been sent, so the server's suggestions
        // are checked only after that.
        waitFor(() -> search.failedBarcode == null);
        assertTrue(server.suggestions.stream().anyMatch(s -> s.get("text").getAsString().equals("7899999999999")));
    }
}
