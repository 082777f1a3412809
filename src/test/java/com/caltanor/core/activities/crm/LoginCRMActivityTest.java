/*
 * Drives the club login of LoginCRMActivity by CPF, with StandInHosts answering its requests. Each
 * test types a CPF into the binding's field and clicks continue. A known member then gets a
 * password AlertDialog, which the test fills and confirms. An unknown CPF starts
 * EditProfileActivity instead. Setup leaves IS_CRM_LOGGED false and BrandCache holding CLUB_BRAND
 * before the activity is built, and teardown nulls the BrandCache statics, which outlive the test
 * instance.
 */
package com.caltanor.core.activities.crm;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static com.caltanor.core.activities.EditProfileActivityTest.CLUB_BRAND;
import static com.caltanor.core.activities.EditProfileActivityTest.fields;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.app.AlertDialog;
import app.config.AppContext;
import app.recommendation.BrandCache;
import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.model.brand.Brand;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** The club login by CPF against the stand-in club (club_members.json). */
@RunWith(RobolectricTestRunner.class)
public class LoginCRMActivityTest {
    /**
     * Built anew in each setup, after the brand is in place; tests reach its views through
     * binding.
     */
    private LoginCRMActivity login;

    @Before
    public void openTheClubLogin() throws Exception {
        StandInHosts.start();
        // Starts false so that a true read after a login can only come from that login.
        AppContext.getPreferences().put("IS_CRM_LOGGED", false);
        BrandCache.brandCrm = null;
        BrandCache.setBrand(new Gson().fromJson(CLUB_BRAND, Brand.class));
        login = Robolectric.buildActivity(LoginCRMActivity.class).setup().get();
    }

    @After
    public void forgetTheBrand() {
        BrandCache.currentBrand = null;
        BrandCache.brandCrm = null;
    }

    /**
     * Returns the password prompt the CPF opens by polling until the latest dialog is a showing
     * AlertDialog; callers pass only CPFs the club answers with such a prompt.
     */
    private AlertDialog submit(String cpf) throws InterruptedException {
        login.binding.cpfField.setText(cpf);
        login.binding.continueButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void knownMemberLogsInWithThePasswordAfterAWrongOne() throws Exception {
        AlertDialog prompt = submit("529.982.247-25");
        ((EditText) fields(prompt.getWindow().getDecorView()).getChildAt(0)).setText("000000");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wrong password, 000000, ends in this toast and leaves the member logged out.
        waitFor(() -> "Login ou senha inválida".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppContext.getPreferences().getBoolean("IS_CRM_LOGGED"));

        // Submitted again to get a fresh prompt for the right password, 123456.
        prompt = submit("529.982.247-25");
        ((EditText) fields(prompt.getWindow().getDecorView()).getChildAt(0)).setText("123456");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> AppContext.getPreferences().getBoolean("IS_CRM_LOGGED"));
        // The stored id is the CPF with its dots and dash removed: 529.982.247-25 becomes
        // 52998224725.
        assertEquals("52998224725", AppContext.getPreferences().getString("CRM_USER_ID"));
        // A login starts the club offers, sets a result carrying IS_CRM_LOGGED true and finishes
        // the login screen.
        Intent club = shadowOf(login).getNextStartedActivity();
        assertEquals(ClubOffersActivity.class.getName(), club.getComponent().getClassName());
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("IS_CRM_LOGGED", false));
        assertTrue(login.isFinishing());
    }

    @Test
    public void memberWithoutPasswordCreatesOneThatMustMatch() throws Exception {
        AlertDialog prompt = submit("390.533.447-05");
        // A member without a password gets two fields, read as children 0 and 1 of the layout
        // fields() finds: the new password and its repetition.
        LinearLayout both = fields(prompt.getWindow().getDecorView());
        ((EditText) both.getChildAt(0)).setText("246810");
        ((EditText) both.getChildAt(1)).setText("246811");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so posted work has run and the mismatch toast can be read
        // directly.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("As senhas não conferem", ShadowToast.getTextOfLatestToast());

        prompt = submit("390.533.447-05");
        both = fields(prompt.getWindow().getDecorView());
        ((EditText) both.getChildAt(0)).setText("246810");
        ((EditText) both.getChildAt(1)).setText("246810");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> AppContext.getPreferences().getBoolean("IS_CRM_LOGGED"));
        // The server keeps the new password under the bare CPF.
        assertTrue(StandInHosts.server().clubPasswordIs("39053344705", "246810"));
    }

    @Test
    public void unknownCpfGoesToTheRegistrationAndAnInvalidOneIsRefused() throws Exception {
        // This number is refused at once with an error on the CPF layout, so no wait is needed.
        login.binding.cpfField.setText("123.456.789-00");
        login.binding.continueButton.performClick();
        assertNotNull(login.binding.cpfLayout.getError());

        login.binding.cpfField.setText("123.456.789-09");
        login.binding.continueButton.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        // The registration gets the CPF as bare digits in USER_CPF.
        assertEquals("12345678909", next.getStringExtra("USER_CPF"));
    }
}
