/*
 * Robolectric test of phone identification started from the main menu. Setup stores a market with
 * id 354 and blank profile and phone preferences. The test taps the greeting and types a phone
 * that is too short, then a valid one, into PhoneInputDialog. It fills in the name dialog that
 * follows, then checks the greeting, the stored digits and the current profile's name. After each
 * test, the profile and phone are blanked again.
 */
package app.auth;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.app.AlertDialog;
import app.checkout.PhoneInputDialog;
import app.config.AppContext;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.activities.MainMenuActivity;
import com.caltanor.core.model.UserProfile;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandInHosts;

/** Identification by phone with the in-app dialog, started from the main menu's greeting. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAuthActivityTest {

    @Before
    public void chooseTheMarket() throws Exception {
        StandInHosts.start();
        JsonObject market = new JsonObject();
        market.addProperty("id", "354");
        AppContext.getPreferences().put("CURRENT_MARKET_V7", market.toString());
        // Blank strings, so each test starts with no identified customer and no stored phone.
        AppContext.getPreferences().put("USER_PROFILE", "");
        AppContext.getPreferences().put("TELEFONE1", "");
    }

    @After
    public void forgetTheCustomer() {
        // the profile storage is static: the next tests start without this customer
        AppContext.getPreferences().put("USER_PROFILE", "");
        AppContext.getPreferences().put("TELEFONE1", "");
    }

    @Test
    public void newPhoneAsksTheNameAndSavesIt() throws Exception {
        MainMenuActivity mainMenu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        mainMenu.binding.greetingText.performClick();
        // The dialog can appear after performClick returns, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PhoneInputDialog);
        PhoneInputDialog phoneDialog = (PhoneInputDialog) ShadowDialog.getLatestDialog();
        // too short: refused, the dialog stays
        phoneDialog.phoneEditText.setText("98765");
        phoneDialog.findViewById(R.id.phoneInputConfirmButton).performClick();
        // A refused phone leaves the dialog open and puts an error on the field.
        assertTrue(phoneDialog.isShowing());
        assertNotNull(phoneDialog.phoneEditText.getError());
        // The formatted number is accepted, and the assertion below expects it stored as its 11
        // digits with the punctuation dropped.
        phoneDialog.phoneEditText.setText("(21) 99123-4567");
        phoneDialog.findViewById(R.id.phoneInputConfirmButton).performClick();
        // nobody has this phone: the name is asked
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name dialog's fields carry no id the test can use, so nameFields walks the decor
        // view to reach them.
        EditText name = (EditText) nameFields(nameDialog.getWindow().getDecorView()).getChildAt(0);
        name.setText("João Lima");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The greeting changes only after the save completes, hence the wait before the stored
        // values are read.
        waitFor(() -> "Olá, João Lima".equals(mainMenu.binding.greetingText.getText().toString()));
        assertEquals("21991234567", AppContext.getPreferences().getString("TELEFONE1"));
        assertEquals("João Lima", UserProfile.Companion.current().getName());
    }

    /** The dialog's name and phone fields. */
    private static LinearLayout nameFields(android.view.View view) {
        // Depth-first in child order, with the view itself tested before its children. The first
        // LinearLayout with exactly two children, the first of them an EditText, is the match.
        if (view instanceof LinearLayout && ((LinearLayout) view).getChildCount() == 2
                && ((LinearLayout) view).getChildAt(0) instanceof EditText) {
            return (LinearLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                LinearLayout found = nameFields(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing in the tree matches, which makes the caller's getChildAt throw a
        // NullPointerException.
        return null;
    }
}
