/*
 * Exercises the main menu screen and its rows. Setup starts the hosts, empties the static cart,
 * chooses a market through AddressActivityTest, stores an empty profile and phone, and clears the
 * static brand cache. The two @After methods reset the profile, the phone and the brand again. One
 * test reaches the menu from the products home and follows the orders row through the phone
 * dialog. Another clicks every row of an identified club member and confirms the logout, and the
 * last checks that an inactive club gets no CRM item. The row helper lays out the list so view
 * holders exist to click.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CartManager;
import app.checkout.PhoneInputDialog;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.enums.MainMenuItem;
import com.caltanor.core.model.BrandCRM;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandInHosts;

/** The main menu from the products home's "Mais", against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Before
    public void chooseTheMarket() throws Exception {
        StandInHosts.start();
        CartManager.Companion.getCart().clear();
        AddressActivityTest.chooseMarket("Cosmos Centro");
        AppContext.getPreferences().put("SHOW_TUTORIAL", true);
        AppContext.getPreferences().put("USER_PROFILE", "");
        AppContext.getPreferences().put("TELEFONE1", "");
        // Both brand fields are cleared so each test installs its own brand, or none.
        BrandCache.currentBrand = null;
        BrandCache.brandCrm = null;
    }

    @After
    public void forgetTheCustomer() {
        // the profile storage is static: the next tests start without this customer
        AppContext.getPreferences().put("USER_PROFILE", "");
        AppContext.getPreferences().put("TELEFONE1", "");
    }

    @After
    public void forgetTheBrand() {
        // the brand cache is static: the next tests read the brand from their own preferences
        BrandCache.currentBrand = null;
        BrandCache.brandCrm = null;
    }

    /** The home's side menu "Mais" entry opens the menu; its ORDERS row asks for the phone first. */
    @Test
    public void ordersRowIdentifiesThePhoneThenOpensTheOrders() throws Exception {
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        NavigationView menu = home.findViewById(R.id.sideNavigationView);
        // Fires the side menu item with this id as a tap would, and the idle lets the resulting
        // start reach the activity's shadow.
        menu.getMenu().performIdentifierAction(1112233, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), opened.getComponent().getClassName());

        // The menu is built from the very intent the home started, so any extras it carries arrive
        // too.
        MainMenuActivity mainMenu = Robolectric.buildActivity(MainMenuActivity.class, opened).setup().get();
        assertEquals("Toque para se identificar", mainMenu.binding.greetingText.getText().toString());
        // Row 0 is the orders row; with the empty profile, the click shows the phone dialog
        // instead of starting OrdersActivity.
        row(mainMenu, 0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PhoneInputDialog);
        PhoneInputDialog dialog = (PhoneInputDialog) ShadowDialog.getLatestDialog();
        dialog.phoneEditText.setText("(11) 98765-4321");
        dialog.findViewById(R.id.phoneInputConfirmButton).performClick();
        // peekNextStartedActivity leaves the intent queued, so the poll can repeat until the
        // orders start appears.
        waitFor(() -> {
            Intent next = shadowOf(mainMenu).peekNextStartedActivity();
            return next != null && OrdersActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The greeting changes only after the profile for the entered phone has loaded, so it is
        // polled too.
        waitFor(() -> "Olá, Maria Souza".equals(mainMenu.binding.greetingText.getText().toString()));
    }

    /** The other rows open their screens; the logout asks, then leaves the club for its login. */
    @Test
    public void rowsOpenTheirScreensAndLogoutClearsTheClubLogin() throws Exception {
        // A brand with a club module plus a logged-in flag give the list its club rows, up to the
        // logout row at position 6.
        BrandCache.setBrand(new Gson().fromJson("{\"id\":221,\"name\":\"Clube\",\"crm_module\":{\"company\":\"izio\",\"club_name\":\"Clube Exemplo\"}}", Brand.class));
        AppContext.getPreferences().put("IS_CRM_LOGGED", true);
        MainMenuActivity mainMenu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Indices match row positions; the null at 3 marks the row expected to start
        // CardsActivity, as resolved in the assertion below.
        Class<?>[] screens = {OrdersActivity.class, BrandInfoActivity.class, AboutCRMActivity.class, null,
                PrivacyActivity.class, HelpActivity.class};
        // identified: orders open at once
        AppContext.getPreferences().put("USER_PROFILE", "{\"id\":1,\"name\":\"Maria Souza\",\"phone\":\"11987654321\"}");
        for (int i = 0; i < screens.length; i++) {
            row(mainMenu, i).performClick();
            // Each call removes the intent it returns, so every iteration sees only the start
            // caused by its own row.
            Intent next = shadowOf(mainMenu).getNextStartedActivity();
            assertEquals(screens[i] == null ? CardsActivity.class.getName() : screens[i].getName(), next.getComponent().getClassName());
        }
        row(mainMenu, 6).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deseja sair da sua conta?", ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the confirmed logout before the flag and the started screen are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppContext.getPreferences().getBoolean("IS_CRM_LOGGED"));
        assertEquals(LoginCRMActivity.class.getName(), shadowOf(mainMenu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mainMenu.isFinishing());
    }

    /** A brand with a club module whose club the server reports inactive has no club row. */
    @Test
    public void aClubSwitchedOffHasNoRow() throws Exception {
        BrandCache.setBrand(new Gson().fromJson("{\"id\":221,\"name\":\"Clube\",\"crm_module\":{\"company\":\"izio\",\"club_name\":\"Clube Exemplo\"}}", Brand.class));
        // Set before the screen is built, so the menu reads this inactive club state when it
        // builds its items.
        BrandCache.brandCrm = new Gson().fromJson("{\"crm\":\"izio\",\"active\":false}", BrandCRM.class);
        MainMenuActivity mainMenu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertFalse(mainMenu.items.contains(MainMenuItem.CRM));
    }

    private static View row(MainMenuActivity mainMenu, int position) {
        RecyclerView rows = mainMenu.binding.menuRecyclerView;
        // Measured and laid out with exact 1000 by 4000 specs so the RecyclerView binds view
        // holders for every row the tests click; without layout, findViewHolderForAdapterPosition
        // returns null and reading itemView throws.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
