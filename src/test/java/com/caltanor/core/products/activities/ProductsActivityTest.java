package com.caltanor.core.products.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CartManager;
import app.checkout.AcceptedOrderDialog;
import app.checkout.BannerInfoDialog;
import app.checkout.BirthDateDialog;
import app.config.AppContext;
import app.order.SectionedProductsFragment;
import app.order.UnsectionedProductsFragment;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.model.Product;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** The products home (J05, J06, J12) against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest {
    private ProductsActivity home;

    @Before
    public void chooseTheMarket() throws Exception {
        StandInHosts.start();
        CartManager.Companion.getCart().clear();
        JsonObject market = new JsonObject();
        market.addProperty("id", "354");
        market.addProperty("name", "Cosmos Centro");
        AppContext.getPreferences().put("CURRENT_MARKET_V7", market.toString());
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
    }

    private void openHome() throws InterruptedException {
        home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        // the offers page opens on the brand's first category tab
        waitFor(() -> texts(home.findViewById(R.id.fragmentContainer)).contains("Arroz branco tipo 1 5kg"));
    }

    @Test
    public void browsesTwoCategoriesFromTheSideMenu() throws Exception {
        openHome();
        selectCategory(10);
        waitFor(() -> fragment() instanceof SectionedProductsFragment
                && texts(fragment().getView()).contains("Mercearia")
                && texts(fragment().getView()).contains("Molho de tomate 340g"));
        selectCategory(20);
        waitFor(() -> texts(fragment().getView()).contains("Suco de laranja integral 1L"));
        assertFalse(texts(fragment().getView()).contains("Molho de tomate 340g"));
    }

    @Test
    public void aCardAddsToTheCartAndTheButtonShowsTheTotal() throws Exception {
        openHome();
        View card = findViewWithText(fragment().getView(), "Arroz branco tipo 1 5kg");
        View row = (View) card.getParent();
        while (row.findViewById(R.id.primaryAddButton) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.primaryAddButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CartManager.Companion.getCart().getItemCount());
        assertEquals("R$ 27,90", ((Button) home.findViewById(R.id.cartButton)).getText().toString().replace('\u00a0', ' '));

        // the remove button takes the unit out again
        row.findViewById(R.id.removeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, CartManager.Companion.getCart().getItemCount());
    }

    @Test
    public void theCaptureUpOfferIsAcceptedOrRefused() throws Exception {
        AppContext.getPreferences().put("LAST_ORDER_ID_V2", 5003);
        AppContext.getPreferences().put("LAST_ORDER_NUMBER_V2", 5003);
        openHome();
        selectCategory(10);
        waitFor(() -> fragment() instanceof SectionedProductsFragment && fragment().getView() != null
                && fragment().getView().findViewById(R.id.captureUpContainer).getVisibility() == View.VISIBLE);
        assertTrue(texts(fragment().getView()).contains("O mercado conseguiu separar mais itens do seu pedido. Novo valor: R$ 96,30"));

        fragment().getView().findViewById(R.id.aproveButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AcceptedOrderDialog);
        assertEquals("accepted", ((AcceptedOrderDialog) ShadowDialog.getLatestDialog()).status);
        assertEquals(96.3, StandInHosts.server().orderTotal("5003"), 0.001);

        // the offer is answered: a second answer is refused by the server
        fragment().getView().findViewById(R.id.refuseButton).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Não foi possível enviar sua resposta (Esta proposta já foi respondida.)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProductDroppedOnTheCartButtonIsAdded() throws Exception {
        openHome();
        Product product = new Product();
        product.id = 2001;
        product.description = "Refrigerante cola 2L";
        product.price = 9.99;
        product.stock = 100;
        View cartButton = home.findViewById(R.id.cartButton);
        DragEvent drop = DragEvent.obtain(DragEvent.ACTION_DROP, 0f, 0f, 0f, 0f, 0, null, null,
                ClipData.newPlainText("product", product.toJson()), null, null, true);
        cartButton.dispatchDragEvent(drop);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CartManager.Companion.getCart().getItemCount());
    }

    private Fragment fragment() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private void selectCategory(int id) {
        NavigationView menu = home.findViewById(R.id.sideNavigationView);
        MenuItem item = menu.getMenu().findItem(id);
        menu.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(item);
    }

    private void selectTab(TabLayout tabs, String text) throws InterruptedException {
        waitFor(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (text.contentEquals(tabs.getTabAt(i).getText())) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findViewWithText(View root, String text) {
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
        return null;
    }

    /** The texts of the visible views, after a layout pass of the screen. */
    private List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root == null) {
            return out;
        }
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
