package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.chat.activities.ChatActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.junit.Before;
import com.caltanor.core.products.activities.ProductsActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** The store screens: market info and menu, invite friends, chat, brand info, help, privacy. */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {
    /**
     * A customer phone stored under the phone key, which the campaign and chat tests use to
     * identify the customer.
     */
    private static final String MARIA = "11987654321";

    @Before
    public void startServer() throws Exception {
        StandInHosts.start();
        chooseMarket("354", "Loja Centro");
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
    }

    /** As the app stores the chosen market (and sets the market's time zone). */
    private static void chooseMarket(String id, String name) {
        JsonObject market = new JsonObject();
        market.addProperty("id", id);
        market.addProperty("name", name);
        market.addProperty("time_zone", "America/Sao_Paulo");
        // Clearing the cached market makes the screens read the one stored next.
        BrandCache.currentMarket = null;
        AppContext.getPreferences().put("CURRENT_MARKET_V7", market.toString());
        // Hours and chat dates are shown in the default zone, so it is set to the market's.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
    }

    /**
     * Waits until a start has been recorded, since peeking leaves it in place, then consumes it,
     * checks its target and builds that activity from the same intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void marketInfoShowsHoursAndPaymentTypes() throws Exception {
        MarketMenuActivity menu = Robolectric.buildActivity(MarketMenuActivity.class).setup().get();
        menu.findViewById(R.id.marketInfoButton).performClick();
        MarketInfoActivity info = next(menu, MarketInfoActivity.class);
        TextView days = info.findViewById(R.id.operatingDaysTextView);
        // Waiting on both the hours text and a payment name means both parts are drawn before the
        // checks run.
        waitFor(() -> days.getText().length() > 0 && texts(info).contains("Pix"));
        assertTrue(days.getText().toString().contains("Segunda-feira: 08h00 - 22h00"));
        assertTrue(days.getText().toString().contains("Domingo: 08h00 - 14h00"));
        List<String> shown = texts(info);
        assertTrue(shown.contains("Loja Centro"));
        // grouped under their kind: cash ("Vale"), credit, debit and online
        assertTrue(shown.containsAll(List.of("Vale", "Dinheiro", "Crédito", "Visa", "Débito", "Elo", "Pagamento Online")));
        // Only the label is fixed; the amount after it is not checked.
        assertTrue(shown.stream().anyMatch(text -> text.startsWith("Pedido máximo: ")));
    }

    @Test
    public void marketInfoOfAnUnknownMarketShowsTheError() throws Exception {
        chooseMarket("999", "Loja fechada");
        MarketInfoActivity info = Robolectric.buildActivity(MarketInfoActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Não encontrado", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) info.findViewById(R.id.operatingDaysTextView)).getText().toString());
    }

    @Test
    public void theMarketMenuOpensTheCampaignWithTheCustomersCode() throws Exception {
        // The campaign code belongs to the customer with this phone.
        AppContext.getPreferences().put("TELEFONE1", MARIA);
        BrandInfoActivity brand = Robolectric.buildActivity(BrandInfoActivity.class).setup().get();
        brand.findViewById(R.id.marketMenuButton).performClick();
        MarketMenuActivity menu = next(brand, MarketMenuActivity.class);
        menu.findViewById(R.id.friendCampaignButton).performClick();
        FriendCampaignActivity campaign = next(menu, FriendCampaignActivity.class);
        TextView code = campaign.findViewById(R.id.campaignCodeTextView);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("AMIGO1", code.getText().toString());
        assertEquals("Indique um amigo e ganhe", ((TextView) campaign.findViewById(R.id.campaignTitleTextView)).getText().toString());
        String rules = ((TextView) campaign.findViewById(R.id.campaignRulesTextView)).getText().toString();
        // The rules text is passed as the failure message, so a failed check shows it.
        assertTrue(rules, rules.contains("15,00") && rules.contains("10,00"));
    }

    @Test
    public void aMarketWithoutCampaignSaysThereAreNoPromotions() throws Exception {
        AppContext.getPreferences().put("TELEFONE1", MARIA);
        chooseMarket("355", "Loja Jardim");
        MarketMenuActivity menu = Robolectric.buildActivity(MarketMenuActivity.class).setup().get();
        menu.findViewById(R.id.friendCampaignButton).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Nenhuma promoção disponível no momento", ShadowToast.getTextOfLatestToast());
        // No screen opens when there is no campaign.
        assertTrue(shadowOf(menu).peekNextStartedActivity() == null);
    }

    @Test
    public void theHomeMenuOpensTheConversationWithTheStore() throws Exception {
        AppContext.getPreferences().put("TELEFONE1", MARIA);
        ChatActivity chat = openChatFromTheHome();
        waitFor(() -> chat.items.size() > 0);
        List<String> shown = texts(chat);
        assertTrue(shown.contains("Olá! Vocês entregam no domingo?"));
        assertTrue(shown.contains("Olá, Maria! Entregamos aos domingos até as 14h."));
        // one header per day before its messages; today's reads "Hoje"
        String yesterday = app.json.JsonUtils.formatDate(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
        // In the collected list, the text just before the first message must be yesterday's
        // header.
        assertEquals(yesterday, shown.get(shown.indexOf("Olá! Vocês entregam no domingo?") - 1));
        assertTrue(shown.contains("10:05"));
        // Items mix day headers and messages: position 2 is the store's reply and position 3
        // carries today's label.
        assertEquals("Hoje", chat.items.get(3).getDisplayDate());
        assertTrue(chat.items.get(2).message.getFromMarket());
        // This message must not appear in the conversation shown.
        assertFalse(shown.contains("Meu pedido pode sair antes das 18h?"));
    }

    @Test
    public void aCustomerNotYetIdentifiedHasAnEmptyConversation() throws Exception {
        // An empty phone leaves the customer unidentified; the screen then shows its empty-state
        // text.
        AppContext.getPreferences().put("TELEFONE1", "");
        ChatActivity chat = openChatFromTheHome();
        TextView empty = chat.findViewById(R.id.emptyTextView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Nenhuma mensagem ainda.", empty.getText().toString());
    }

    private ChatActivity openChatFromTheHome() throws InterruptedException {
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        NavigationView menu = home.findViewById(R.id.sideNavigationView);
        // Item 999999 appears in the side menu only after setup, so the test waits for it before
        // checking its title.
        waitFor(() -> menu.getMenu().findItem(999999) != null);
        assertEquals("Fale conosco", menu.getMenu().findItem(999999).getTitle().toString());
        // Runs the item's action as a tap would, which starts the chat.
        menu.getMenu().performIdentifierAction(999999, 0);
        return next(home, ChatActivity.class);
    }

    @Test
    public void brandInfoAndHelpShowTheBrandsTexts() throws Exception {
        BrandInfoActivity brand = Robolectric.buildActivity(BrandInfoActivity.class).setup().get();
        TextView description = brand.findViewById(R.id.brandDescriptionTextView);
        waitFor(() -> description.getText().length() > 0);
        assertTrue(description.getText().toString().startsWith("Supermercado de bairro desde 1987"));
        // The brand's photo pager has two pages.
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) brand.findViewById(R.id.brandPhotosPager)).getAdapter().getItemCount());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        TextView topics = help.findViewById(R.id.helpTopicsTextView);
        waitFor(() -> topics.getText().length() > 0);
        assertTrue(topics.getText().toString().contains("Como acompanho meu pedido?\nEm Mais > Meus pedidos"));
    }

    @Test
    public void thePrivacySwitchIsKeptAndARowShowsItsText() throws Exception {
        // Starting from off makes a single tap turn it on.
        AppContext.getPreferences().put(PrivacyActivity.SHARE_USAGE_DATA, false);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        SwitchCompat share = privacy.findViewById(R.id.shareDataSwitch);
        assertFalse(share.isChecked());
        share.performClick();
        // The tap stores the new value at once.
        assertTrue(AppContext.getPreferences().getBoolean(PrivacyActivity.SHARE_USAGE_DATA));
        // A new instance reads the stored value, showing that it persists.
        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.shareDataSwitch)).isChecked());

        // The rows need the brand info loaded first.
        waitFor(() -> again.brandInfo != null);
        RecyclerView rows = again.findViewById(R.id.privacyMenuRecyclerView);
        // Called only for its layout pass, so the rows exist as view holders; the list it returns
        // is unused.
        texts(again);
        // The row at position 1 opens a dialog whose message is the privacy text.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("Usamos seus dados"));
    }

    private static List<String> texts(Activity activity) {
        // Lays the window out at 1080 by 1920 before collecting, so list rows and their texts
        // exist; the chat test relies on collect adding texts in screen order.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        ProductsActivityTest.collect(decor, out);
        return out;
    }
}
