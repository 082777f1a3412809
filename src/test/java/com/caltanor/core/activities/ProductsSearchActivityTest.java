package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CartManager;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.products.activities.ProductsActivity;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ShopServer;
import stubs.server.StandInHosts;

/** The search screen against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ProductsSearchActivityTest {
    private ShopServer server;
    /**
     * The screen under test; the helpers below read it, so each test assigns it before calling
     * them.
     */
    private ProductsSearchActivity search;

    @Before
    public void chooseTheMarket() throws Exception {
        server = StandInHosts.start();
        // The cart outlives a single test, so it is emptied here for the one-item count and total
        // to hold.
        CartManager.Companion.getCart().clear();
        BrandCache.currentMarket = null;
        JsonObject market = new JsonObject();
        market.addProperty("id", "354");
        market.addProperty("name", "Cosmos Centro");
        market.addProperty("should_show_barcode_scanner", true);
        AppContext.getPreferences().put("CURRENT_MARKET_V7", market.toString());
        // a brand with the CRM module, so the search events go to the recommendation service
        BrandCache.currentBrand = null;
        AppContext.getPreferences().putString("CURRENT_BRAND_V7", "{\"id\":220,\"name\":\"Cosmos\",\"modules\":[\"crm\"]}");
    }

    @After
    public void forgetTheBrand() {
        // Clearing both the cached brand and the stored value keeps the crm brand from reaching
        // later tests.
        BrandCache.currentBrand = null;
        AppContext.getPreferences().putString("CURRENT_BRAND_V7", "");
    }

    /** The home's search button opens the search screen, as the user reaches it. */
    static ProductsSearchActivity openFromTheHome() {
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The search button is found by its content description, not by id, and the first match is
        // tapped.
        home.getWindow().getDecorView().findViewsWithText(found, "Buscar produtos", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // The tap only records an intent; the search screen is then built from that same intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductsSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProductsSearchActivity.class, intent).setup().get();
    }

    private int results() {
        // Counts entries in the screen's result list; each entry holds products, and the checks
        // read the first product of entry 0.
        return search.searchResults.size();
    }

    private long searchEvents(String page) {
        // Counts the events the server got whose page field equals the given name, such as search
        // or emptysearch; events without that field are skipped.
        return server.events.stream().filter(e -> e.has("page") && page.equals(e.get("page").getAsString())).count();
    }

    @Test
    public void aTypedSearchBringsTwoPagesOfResults() throws Exception {
        search = openFromTheHome();
        EditText field = search.findViewById(R.id.searchEditText);
        // accents and capitals as typed do not matter
        field.setText("BISCOITO AGUA");
        // Waits for one result and for loading to end, so the next query does not overlap this
        // one.
        waitFor(() -> results() == 1 && !search.isLoading);
        assertEquals("Biscoito água e sal 200g", search.searchResults.get(0).getProducts().get(0).getDescription());

        field.setText("biscoito");
        // The first page holds 20 results; after scrolling the list reaches 22, so the second page
        // adds 2 and the current page becomes 2.
        waitFor(() -> results() == 20);
        // Both typed queries must have been reported before the grid is scrolled.
        waitFor(() -> searchEvents("search") >= 2);
        RecyclerView grid = search.findViewById(R.id.productsRecyclerView);
        // Gives the grid a real size so the scroll below has rows to move past and reaches the end
        // of the first page.
        layout(search);
        // scrolling to the end of the first page asks for the second
        grid.scrollBy(0, 100_000);
        waitFor(() -> results() == 22);
        assertEquals(2, search.currentPage);
        assertEquals(22, grid.getAdapter().getItemCount());

        // an empty field sends no search and keeps the screen as it is
        int requests = server.requestLog.size();
        field.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, server.requestLog.size());
        // The no-result suggestion box stays hidden for an empty query.
        assertEquals(View.GONE, search.findViewById(R.id.suggestionContainer).getVisibility());
    }

    @Test
    public void aResultIsAddedToTheCartAndOpensTheProduct() throws Exception {
        search = openFromTheHome();
        ((EditText) search.findViewById(R.id.searchEditText)).setText("arroz");
        waitFor(() -> results() == 1);
        layout(search);
        // With a single result, the first add button in the grid belongs to it.
        View add = search.findViewById(R.id.productsRecyclerView).findViewById(R.id.primaryAddButton);
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CartManager.Companion.getCart().getItemCount());
        // The price text may put a no-break space after the currency sign; turning it into a plain
        // space lets the literal match.
        assertEquals("R$ 27,90", ((Button) search.findViewById(R.id.cartButton)).getText().toString().replace('\u00a0', ' '));

        View card = findViewWithText(search.findViewById(R.id.productsRecyclerView), "Arroz branco tipo 1 5kg");
        // The text view itself has no listener; the loop climbs to the nearest ancestor that has
        // one, the tappable card.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aSearchWithoutResultsSendsTheSuggestion() throws Exception {
        search = openFromTheHome();
        EditText field = search.findViewById(R.id.searchEditText);
        View suggestion = search.findViewById(R.id.suggestionContainer);
        // "pão" has only three letters: it is searched, found nowhere, and not sent as a suggestion
        field.setText("pão");
        waitFor(() -> suggestion.getVisibility() == View.VISIBLE);
        // Calls the send handler directly with the container, skipping the button, to show that a
        // three-letter text is still refused.
        search.sendSuggestion(suggestion);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.suggestions.stream().noneMatch(s -> s.get("text").getAsString().equals("pão")));

        field.setText("pão de queijo");
        // Also waits for the emptysearch event, so the send below does not race the report of the
        // empty search.
        waitFor(() -> suggestion.getVisibility() == View.VISIBLE && searchEvents("emptysearch") > 0);
        findViewWithText(suggestion, "Enviar sugestão").performClick();
        // An emptied field marks a finished send, after which the thank-you toast and the stored
        // suggestion with market 354 are checked.
        waitFor(() -> field.getText().length() == 0);
        assertEquals("Obrigado pela sugestão!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.suggestions.stream().anyMatch(s -> s.get("text").getAsString().equals("pão de queijo")
                && s.get("market_id").getAsString().equals("354")));
    }

    @Test
    public void theVoiceSearchPutsTheSpokenTextInTheQuery() throws Exception {
        search = openFromTheHome();
        Button voice = search.findViewById(R.id.voiceSearchButton);
        // without the microphone permission the tap only asks for it
        voice.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(search).getLastRequestedPermission().requestedPermissions[0]);
        // No recognizer is created while the permission is missing.
        assertEquals(null, search.speechRecognizer);

        // With the permission granted, the same tap creates the recognizer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        voice.performClick();
        assertNotNull(search.speechRecognizer);
        Bundle results = new Bundle();
        ArrayList<String> heard = new ArrayList<>();
        heard.add("feijão");
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
        // The shadow delivers the bundle as if speech was heard; the first entry fills the field,
        // which starts a search.
        shadowOf(search.speechRecognizer).triggerOnResults(results);
        assertEquals("feijão", ((EditText) search.findViewById(R.id.searchEditText)).getText().toString());
        waitFor(() -> results() == 1);
        assertEquals("Feijão carioca 1kg", search.searchResults.get(0).getProducts().get(0).getDescription());
    }

    static void layout(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measures the whole window at exactly 1080 by 1920 and lays it out at that size, so list
        // rows are created and can be found or scrolled.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    static View findViewWithText(View root, String text) {
        // Depth-first, parent before children, and the first match in child order wins;
        // contentEquals compares characters, so styled text with the same letters matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findViewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing in the tree matches; callers tap the result directly.
        return null;
    }
}
