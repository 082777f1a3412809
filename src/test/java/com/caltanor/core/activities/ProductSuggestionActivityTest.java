package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ShopServer;
import stubs.server.StandInHosts;

/** The product suggestion screen, reached by a VIEW intent naming it. */
@RunWith(RobolectricTestRunner.class)
public class ProductSuggestionActivityTest {
    private ShopServer server;

    @Before
    public void chooseTheMarket() throws Exception {
        server = StandInHosts.start();
        // Clearing the cached market first makes the screen read the market stored just below, so
        // sent suggestions carry id 355.
        BrandCache.currentMarket = null;
        JsonObject market = new JsonObject();
        market.addProperty("id", "355");
        market.addProperty("name", "Cosmos Norte");
        AppContext.getPreferences().put("CURRENT_MARKET_V7", market.toString());
    }

    @Test
    public void aSuggestionIsSentAndAnEmptyOneRefused() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName(RuntimeEnvironment.getApplication(), ProductSuggestionActivity.class.getName());
        ProductSuggestionActivity screen = Robolectric.buildActivity(ProductSuggestionActivity.class, intent).setup().get();
        EditText text = screen.findViewById(R.id.suggest_edit_text);
        // Counting up front lets the refusal be checked as no growth, whatever the server already
        // held.
        int sent = server.suggestions.size();

        screen.findViewById(R.id.suggest_product_button).performClick();
        // Runs the posted main-thread work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Não é possível fazer uma sugestão com menos de 4 letras", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.suggestions.size());

        text.setText("Requeijão cremoso");
        screen.findViewById(R.id.suggest_product_button).performClick();
        // The field being emptied marks a finished send; only then are the toast and the server's
        // list checked.
        waitFor(() -> text.getText().length() == 0);
        assertEquals("Produto sugerido com sucesso!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.suggestions.stream().anyMatch(s -> s.get("text").getAsString().equals("Requeijão cremoso")
                && s.get("market_id").getAsString().equals("355")));
    }

    @Test
    public void aLinkGoesToTheSplash() {
        // Unlike the first test, this intent carries a link as its data, which makes the screen go
        // to the splash instead of staying.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.groceryapp.example/sugestao"))
                .setClassName(RuntimeEnvironment.getApplication(), ProductSuggestionActivity.class.getName());
        Robolectric.buildActivity(ProductSuggestionActivity.class, link).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Equality, not a mask test, so the started intent must hold exactly these two flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
