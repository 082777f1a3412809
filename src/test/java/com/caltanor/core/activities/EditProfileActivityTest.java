/*
 * Drives the profile screen through joining the club. Setup starts the server hosts, stores a
 * market, an empty profile, a phone number and a logged-out club flag, and installs the club brand
 * in the static BrandCache. The test opens the screen with a CPF extra and waits for the name
 * loaded for that phone. It then checks that one CPF is refused with a field error and that
 * another leads to the password dialog, a stored club login, the password kept by the server and
 * the club offers screen. Teardown clears the static brand fields.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;
import app.config.AppContext;
import app.recommendation.BrandCache;
import com.caltanor.core.activities.crm.ClubOffersActivity;
import com.caltanor.core.model.brand.Brand;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandInHosts;

/** The club registration on the profile screen, with the Izio club of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    /** The club brand of brands.json, as the app stores it. */
    public static final String CLUB_BRAND = "{\"id\":221,\"name\":\"Supermercado Exemplo Clube\",\"crm_module\":"
            + "{\"company\":\"izio\",\"club_name\":\"Clube Exemplo\",\"base_url\":\"https://crm.groceryapp.example\",\"token\":\"clube-221\","
            + "\"uses_password\":true,\"should_start_with_crm_screen\":true}}";

    @Before
    public void chooseTheClubBrand() throws Exception {
        // Started before anything else so the profile and club requests the screen makes once it
        // is set up have hosts to answer them.
        StandInHosts.start();
        JsonObject market = new JsonObject();
        market.addProperty("id", "354");
        AppContext.getPreferences().put("CURRENT_MARKET_V7", market.toString());
        AppContext.getPreferences().put("USER_PROFILE", "");
        AppContext.getPreferences().put("TELEFONE1", "11987654321");
        // The test later polls for this flag to become true, so it must start out false here.
        AppContext.getPreferences().put("IS_CRM_LOGGED", false);
        // Cleared before setBrand so no club status left by an earlier test is read together with
        // this brand.
        BrandCache.brandCrm = null;
        BrandCache.setBrand(new Gson().fromJson(CLUB_BRAND, Brand.class));
    }

    @After
    public void forgetTheBrand() {
        // the brand cache is static: the next tests read the brand from their own preferences
        BrandCache.currentBrand = null;
        BrandCache.brandCrm = null;
    }

    @Test
    public void invalidCpfIsRefusedAndAValidOneJoinsTheClub() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class);
        intent.putExtra("USER_CPF", "11144477735");
        // setup() takes the activity through create, start and resume, so its loads begin here and
        // the wait below polls until they fill the name field.
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        // the profile of the phone, then the club lookup of the CPF (not a member yet)
        waitFor(() -> "Maria Souza".equals(screen.binding.userNameEditText.getText().toString()));

        screen.binding.cpfEditText.setText("111.444.777-00");
        screen.binding.saveButton.performClick();
        // Idling the main looper runs the work the click posted, so the field error and any dialog
        // exist before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.binding.cpfEditText.getError());
        // The refused CPF must stop at the field error and never reach the password dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        screen.binding.cpfEditText.setText("111.444.777-35");
        screen.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails the test if the latest dialog is anything other than an AlertDialog.
        AlertDialog passwordDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's fields are found by searching its decor view; both of the first two
        // EditTexts then get the same password.
        LinearLayout fields = fields(passwordDialog.getWindow().getDecorView());
        ((EditText) fields.getChildAt(0)).setText("654321");
        ((EditText) fields.getChildAt(1)).setText("654321");
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Joining finishes asynchronously, so the stored flag is polled rather than checked after
        // a single idle.
        waitFor(() -> AppContext.getPreferences().getBoolean("IS_CRM_LOGGED"));
        assertEquals("11144477735", AppContext.getPreferences().getString("CRM_USER_ID"));
        assertTrue(StandInHosts.server().clubPasswordIs("11144477735", "654321"));
        // getNextStartedActivity removes the intent it returns, so this one is the start that
        // followed joining.
        Intent club = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClubOffersActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("11144477735", club.getStringExtra("USER_CPF"));
        assertTrue(screen.isFinishing());
    }

    /** The dialog's layout of password fields. */
    public static LinearLayout fields(View view) {
        // Depth-first search that returns the view itself if it is a LinearLayout whose first
        // child is an EditText, otherwise the first match among its children in order. It returns
        // null when nothing matches, including for a leaf view. For example, decor → frame →
        // LinearLayout[EditText, EditText] returns that inner LinearLayout.
        if (view instanceof LinearLayout && ((LinearLayout) view).getChildCount() > 0
                && ((LinearLayout) view).getChildAt(0) instanceof EditText) {
            return (LinearLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LinearLayout found = fields(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
