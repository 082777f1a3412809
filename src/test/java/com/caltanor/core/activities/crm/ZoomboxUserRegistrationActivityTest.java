/*
 * Follows a new customer of a Zoombox club from the CPF login into ZoomboxUserRegistrationActivity
 * and into the club members on StandInHosts. The registration form is shaped by the brand's
 * configuration on the server. Setup selects the config useBrand(223) gives, clears IS_CRM_LOGGED
 * and loads a Zoombox crm_module with uses_password true; teardown restores the saved config and
 * nulls the BrandCache statics. The second test switches to useBrand(221), for which the server
 * has no form. It checks that the login fails without leaving its loading dialog up or starting
 * anything.
 */
package com.caltanor.core.activities.crm;

import static com.caltanor.core.activities.AddressActivityTest.useBrand;
import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.checkout.LoadingDialog;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;
import app.recommendation.BrandCache;
import com.caltanor.core.model.brand.Brand;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** The Zoombox club registration: the brand's form from the stand-in, the registration into its club members. */
@RunWith(RobolectricTestRunner.class)
public class ZoomboxUserRegistrationActivityTest {
    private AppConfig2 shop;

    @Before
    public void theZoomboxBrand() throws Exception {
        StandInHosts.start();
        shop = useBrand(223);
        AppContext.getPreferences().put("IS_CRM_LOGGED", false);
        BrandCache.brandCrm = null;
        BrandCache.setBrand(new Gson().fromJson("{\"id\":223,\"crm_module\":{\"company\":\"zoombox\",\"club_name\":\"Clube Zoombox\","
                + "\"base_url\":\"https://crm.groceryapp.example\",\"token\":\"clube-223\",\"uses_password\":true}}", Brand.class));
    }

    @After
    public void forgetTheBrand() {
        AppConfig.instance.config = shop;
        BrandCache.currentBrand = null;
        BrandCache.brandCrm = null;
    }

    @Test
    public void aNewCustomerRegistersOnTheBrandsFormAfterMismatchedPasswordsAreRefused() throws Exception {
        LoginCRMActivity login = Robolectric.buildActivity(LoginCRMActivity.class).setup().get();
        login.binding.cpfField.setText("246.813.579-28");
        login.binding.continueButton.performClick();
        // An unknown CPF under this brand starts the brand's registration form rather than a
        // password prompt.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent form = shadowOf(login).getNextStartedActivity();
        assertEquals(ZoomboxUserRegistrationActivity.class.getName(), form.getComponent().getClassName());

        // Built from the intent the login started.
        ZoomboxUserRegistrationActivity registration = Robolectric.buildActivity(ZoomboxUserRegistrationActivity.class, form).setup().get();
        // the brand's form hides the RG and lists its stores
        assertEquals(View.GONE, registration.binding.rgTextInputLayout.getVisibility());
        assertEquals(2, registration.binding.storeSpinner.getAdapter().getCount());
        registration.binding.fullNameEditText.setText("Ana Pereira");
        registration.binding.documentCpfEditText.setText("246.813.579-28");
        registration.binding.phoneNumberEditText.setText("(11)98765-4321");
        registration.binding.birthDateEditText.setText("12/08/1992");
        registration.binding.emailEditText.setText("ana@example.com");
        registration.binding.confirmEmailEditText.setText("ana@example.com");
        // Every field is filled and every switch turned on; only the confirmation differs, 4312
        // against 4321.
        registration.binding.passwordEditText.setText("4321");
        registration.binding.passwordConfirmEditText.setText("4312");
        registration.binding.receiveNotificationSwitch.setChecked(true);
        registration.binding.receiveOfferSwitch.setChecked(true);
        registration.binding.aggrementSwitch.setChecked(true);
        registration.binding.privacyPolicySwitch.setChecked(true);
        registration.binding.saveButton.performClick();
        // The toast is there straight after the click, without waiting, and the form stays open.
        assertEquals("As senhas devem ser iguais.", ShadowToast.getTextOfLatestToast());
        assertFalse(registration.isFinishing());

        // With the confirmation corrected, the registration is sent; the form finishes once it
        // succeeds.
        registration.binding.passwordConfirmEditText.setText("4321");
        registration.binding.saveButton.performClick();
        waitFor(registration::isFinishing);
        assertEquals(registration.getString(caltanor.fgl.com.cosmossupermercado.R.string.zoombox_register_done), ShadowToast.getTextOfLatestToast());
        // The member is stored under the bare CPF with the chosen password.
        assertTrue(StandInHosts.server().clubPasswordIs("24681357928", "4321"));
    }

    @Test
    public void withoutTheBrandsFormTheLoginSaysSoAndStaysUsable() throws Exception {
        // a brand the server keeps no registration form for
        useBrand(221);
        // Built after useBrand(221), so the login runs under that brand.
        LoginCRMActivity login = Robolectric.buildActivity(LoginCRMActivity.class).setup().get();
        login.binding.cpfField.setText("246.813.579-28");
        login.binding.continueButton.performClick();
        waitFor(() -> "Não foi possível abrir o cadastro do clube".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // LoadingDialog's static dialog is not showing after the failure, and no activity was
        // started.
        assertFalse(LoadingDialog.dialog.isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
