package com.caltanor.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.checkout.DeliveryDialog;
import app.ui.callbacks.AddressResultCallback;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;
import com.google.gson.JsonObject;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.products.activities.ProductsActivity;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** The market and delivery choice, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    private AddressActivity activity;

    @Before
    public void openTheScreen() throws Exception {
        StandInHosts.start();
        activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // the brand arrives and shows the CEP search
        waitFor(() -> activity.findViewById(R.id.findMarketsButton).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aCepWithOneMarketLeadsToTheProductsScreen() throws Exception {
        // This CEP yields a single market, so the delivery-method sheet follows without a market
        // list.
        searchCep("01010-000");
        // the market's delivery methods (scheduled, and express during opening hours)
        DeliveryDialog methods = waitForDeliveryDialog();
        // measure(0, 0) passes UNSPECIFIED specs, since makeMeasureSpec(0, UNSPECIFIED) is 0; the
        // layout then gives the list 1000 by 2000 pixels so its first row exists to be clicked.
        RecyclerView list = methods.getDialog().findViewById(R.id.deliveryMethodsRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling runs the posted work that shows the address dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // street (known from the CEP) and number, then the tax for the address
        AlertDialog addressDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // ListOfFields relies on the street field coming before the number field in the dialog's
        // view tree.
        ListOfFields fields = new ListOfFields(addressDialog);
        assertEquals("Rua das Flores", fields.street.getText().toString());
        fields.number.setText("42");
        addressDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Comparing identity with the address dialog keeps the wait from ending at once, since
        // that dialog stays the latest until the tax dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != addressDialog && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog taxDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("taxa de entrega", ((TextView) taxDialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        taxDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming the tax completes the choice: the screen starts the products activity and
        // stores market 354 as the current market.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppContext.getPreferences().getString("CURRENT_MARKET_V7").contains("\"id\":\"354\""));
    }

    @Test
    public void aMarketThatRestrictsByPersonTypeAsksForIt() throws Exception {
        searchCep("01420-000");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected title is read from the app's own string resource, so a wording change there
        // does not break the test.
        assertEquals(activity.getString(R.string.person_type_ask_message),
                ((TextView) question.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive answer is the company choice, as isJuridical below confirms.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // a company gets the market's only method for companies, which needs the full address
        waitFor(() -> ShadowDialog.getLatestDialog() != question && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(app.cart.CartManager.Companion.getInstance().isJuridical);
        assertEquals("Entrega para empresas", com.caltanor.core.singletons.CurrentOrder.Companion.getInstance().getDeliveryMethod().getDisplayName());
        assertEquals("Informações adicionais",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void aClubBrandOpensTheClubScreenOnTheFirstRunOnly() throws Exception {
        // useBrand returns the config it replaced, and the finally block puts it back even when an
        // assertion fails.
        AppConfig2 shop = useBrand(221);
        try {
            AddressActivity firstRun = Robolectric.buildActivity(AddressActivity.class).setup().get();
            // On this brand's first run the screen starts the club login and finishes itself
            // instead of showing the CEP search.
            waitFor(() -> shadowOf(firstRun).peekNextStartedActivity() != null);
            assertEquals(com.caltanor.core.activities.crm.LoginCRMActivity.class.getName(),
                    shadowOf(firstRun).getNextStartedActivity().getComponent().getClassName());
            assertTrue(firstRun.isFinishing());

            // A second screen in the same test starts nothing, so the first run leaves a record
            // that the later run reads.
            AddressActivity later = Robolectric.buildActivity(AddressActivity.class).setup().get();
            waitFor(() -> later.findViewById(R.id.findMarketsButton).getVisibility() == android.view.View.VISIBLE);
            assertNull(shadowOf(later).getNextStartedActivity());

            // the club brand shops in its chain's markets: pickup at the first, then its home's categories
            StandInHosts.server().requestLog.clear();
            // The request log was cleared just above, so the recommendations check at the end only
            // sees requests from this pickup path.
            later.findViewById(R.id.drivethruSelect).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ListView markets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // ListView.performItemClick needs a row view; getView with a null convertView builds a
            // fresh one for it.
            markets.performItemClick(markets.getAdapter().getView(0, null, markets), 0, 0);
            waitFor(() -> shadowOf(later).peekNextStartedActivity() != null);
            assertTrue(AppContext.getPreferences().getString("CURRENT_MARKET_V7").contains("\"id\":\"354\""));
            // Marking the tutorial as done keeps the home from opening it over the checks below.
            AppContext.getPreferences().put("SHOW_TUTORIAL", true);
            ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class, shadowOf(later).getNextStartedActivity()).setup().get();
            android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.sideNavigationView)).getMenu();
            waitFor(() -> menu.findItem(10) != null && menu.findItem(40) != null);
            // its recommendation module asks the home page's recommendations
            waitFor(() -> StandInHosts.server().requestLog.stream().anyMatch(r -> r.contains(stubs.server.ShopServer.RECS_HOST)));
        } finally {
            // Restores the original config for the tests that follow.
            AppConfig.instance.config = shop;
        }
    }

    @Test
    public void aMarketThatRestrictsByDocumentAsksForACpfOrCnpj() throws Exception {
        searchCep("02010-000");
        // A market that restricts by document asks through DocumentDialog instead of an
        // AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof dialogs.DocumentDialog);
        Dialog document = ShadowDialog.getLatestDialog();
        ((EditText) document.findViewById(R.id.documentDialogEditText)).setText("123");
        // Three digits are no valid CPF or CNPJ, so the click leaves the dialog open.
        document.findViewById(R.id.documentDialogConfirmButton).performClick();
        assertTrue("an invalid number keeps the question open", document.isShowing());

        ((EditText) document.findViewById(R.id.documentDialogEditText)).setText("529.982.247-25");
        // The formatted CPF is accepted; the next AlertDialog is the full-address one for the
        // market's only method.
        document.findViewById(R.id.documentDialogConfirmButton).performClick();
        // the market's one delivery method is taken and asks for the full address
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The profile keeps only the digits: 529.982.247-25 is stored as 52998224725.
        assertEquals("52998224725", com.caltanor.core.model.UserProfile.Companion.loadFromStorage().getDocument());
        assertEquals("Entrega agendada", com.caltanor.core.singletons.CurrentOrder.Companion.getInstance().getDeliveryMethod().getDisplayName());
    }

    @Test
    public void withoutAMarketTheNeighbourhoodsOfTheCityAreOffered() throws Exception {
        searchCep("03100-000");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView neighbourhoods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The list holds the city's neighbourhoods, so it has more than one row.
        assertTrue(neighbourhoods.getAdapter().getCount() > 1);
        assertEquals(activity.getString(R.string.bairros),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void aCepWithSeveralMarketsOffersTheList() throws Exception {
        searchCep("01310-100");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView markets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, markets.getAdapter().getCount());
        // Several markets only open the list; nothing is started until the user picks one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCepNobodyServesSaysSo() throws Exception {
        searchCep("20000-000");
        // The refusal arrives with the server's answer, so the test waits for the toast.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.mercadoLinkIndisponivel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIncompleteCepIsRefusedBeforeAnyRequest() {
        ((EditText) activity.findViewById(R.id.editTextCEP)).setText("0101");
        // Four digits are refused on the screen itself: the toast appears at once, and no dialog,
        // not even a loading one, has been created.
        activity.findViewById(R.id.findMarketsButton).performClick();
        assertEquals("CEP Inválido", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aUserUnder15IsStoppedByTheAgeGate() {
        // A birth date 14 years back makes the user 14, under the gate's limit of 15; dd/MM/yyyy
        // is the date format the stored profile uses here.
        java.util.Calendar birth = java.util.Calendar.getInstance();
        birth.add(java.util.Calendar.YEAR, -14);
        String date = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(birth.getTime());
        AppContext.getPreferences().putString("USER_PROFILE", "{\"id\": 7, \"name\": \"Ana\", \"birth_date\": \"" + date + "\"}");
        searchCep("01010-000");
        // No wait is needed, because the age check runs during the click, before any request.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Atenção!", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().contains("possui 14"));
        // Every dialog shown during the test is checked, so a loading dialog that opened and
        // closed again would also fail the test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("no market search starts", shown instanceof app.checkout.LoadingDialog);
        }
    }

    @Test
    public void pickupGoesFromTheMarketListToTheProductsScreen() throws Exception {
        // Pickup starts from this button, without any CEP.
        activity.findViewById(R.id.drivethruSelect).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog pickup = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView markets = pickup.getListView();
        assertTrue(markets.getAdapter().getCount() > 0);
        // Each row of the market list is a Map with name and address entries.
        java.util.Map first = (java.util.Map) markets.getAdapter().getItem(0);
        assertEquals("Loja Centro", first.get("name"));
        assertEquals("Rua das Flores, 100 - Centro, São Paulo/SP", first.get("address"));

        // its single drive-thru method is taken without asking, and no address is needed
        markets.performItemClick(markets.getAdapter().getView(0, null, markets), 0, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ProductsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Retirada no drive-thru", com.caltanor.core.singletons.CurrentOrder.Companion.getInstance().getDeliveryMethod().getDisplayName());
    }

    @Test
    public void aDownloadedUpdateIsOfferedForInstall() throws Exception {
        // The Play Core test double replaces the activity's update manager, and the activity's
        // listener is registered on it so install-state changes reach the screen.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        activity.stateManager = updates;
        updates.registerListener(activity.updateStateListener);
        // with no update, no flow starts and the club's start screen is still to come
        updates.getAppUpdateInfo().addOnSuccessListener(new AddressResultCallback(activity, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.crmScreenShown);

        // The fake now reports a flexible update with version code 999 and priority 1; the
        // confirmation dialog below shows that the callback started the flexible flow.
        updates.setUpdateAvailable(999, AppUpdateType.FLEXIBLE);
        updates.setUpdatePriority(1);
        updates.getAppUpdateInfo().addOnSuccessListener(new AddressResultCallback(activity, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(updates.isConfirmationDialogVisible());

        // These three calls take the fake through accept, download start and download end; the
        // finished download reaches the registered listener, which shows a snackbar with an
        // install action.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar's views are found by Material's own ids.
        android.widget.Button install = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Instalar a atualização", install.getText().toString());
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Atualização acabou de ser baixada", message.getText().toString());
    }

    /**
     * Types the CEP and clicks search without waiting, so each caller waits for the outcome it
     * expects.
     */
    private void searchCep(String cep) {
        ((EditText) activity.findViewById(R.id.editTextCEP)).setText(cep);
        activity.findViewById(R.id.findMarketsButton).performClick();
    }

    private DeliveryDialog waitForDeliveryDialog() throws InterruptedException {
        // The tag must match the one the activity uses to show the delivery sheet, or the wait
        // times out.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Delivery methods bottom sheet") != null);
        DeliveryDialog dialog = (DeliveryDialog) activity.getSupportFragmentManager().findFragmentByTag("Delivery methods bottom sheet");
        assertNotNull(dialog);
        return dialog;
    }

    /** The address dialog's two fields: street, then number. */
    private static final class ListOfFields {
        final EditText street;
        final EditText number;

        ListOfFields(Dialog dialog) {
            java.util.List<EditText> found = new java.util.ArrayList<>();
            collect(dialog.getWindow().getDecorView(), found);
            // Takes the first two EditTexts in tree order; a dialog with fewer than two throws
            // IndexOutOfBoundsException.
            street = found.get(0);
            number = found.get(1);
        }

        /**
         * Depth-first, visiting children in index order.
         */
        private static void collect(android.view.View view, java.util.List<EditText> out) {
            if (view instanceof EditText) {
                out.add((EditText) view);
            } else if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    collect(((android.view.ViewGroup) view).getChildAt(i), out);
                }
            }
        }
    }

    /** Stores market 354 under the given name as the app keeps the chosen market (CURRENT_MARKET_V7). */
    public static void chooseMarket(String name) {
        JsonObject market = new JsonObject();
        market.addProperty("id", "354");
        market.addProperty("name", name);
        AppContext.getPreferences().put("CURRENT_MARKET_V7", market.toString());
    }

    /** Gives the app the config of brandId's build; answers the config it replaces. */
    public static AppConfig2 useBrand(int brandId) {
        AppConfig2 shop = AppConfig.instance.config;
        // AppConfig2's constructor is positional: this copy keeps every field of the current
        // config and puts brandId in its place, so the argument order must follow the constructor.
        AppConfig.instance.config = new AppConfig2(shop.packageName, shop.baseUrl, shop.providerUrl, shop.nationalNumber,
                shop.socketUrl, shop.appsFlyerKey, brandId, shop.marketId, shop.storeCode, shop.testMode, shop.homologation,
                shop.versionCode, shop.versionName, shop.searchRadius);
        return shop;
    }

    /** Idles the main looper (where Fuel callbacks run) until condition holds, 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 10_000 ms is the limit; a condition that is already true returns before any idling.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // AssertionError makes JUnit report the wait as a test failure.
                throw new AssertionError("timed out");
            }
            // Each round runs queued main-looper work, then sleeps 20 ms of real time so
            // background network threads can post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
