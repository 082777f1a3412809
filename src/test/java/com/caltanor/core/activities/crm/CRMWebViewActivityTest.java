package com.caltanor.core.activities.crm;

import static com.caltanor.core.activities.AddressActivityTest.useBrand;
import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;
import app.recommendation.BrandCache;
import com.caltanor.core.activities.AddressActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ShopServer;
import stubs.server.StandInHosts;

/** The club's web page as the first run opens it: the stand-in club's page on the brand's club host. */
@RunWith(RobolectricTestRunner.class)
public class CRMWebViewActivityTest {
    /**
     * The config in place before the test, restored afterwards because picking a brand may replace
     * it.
     */
    private AppConfig2 shop;

    @Before
    public void theStandIn() throws Exception {
        StandInHosts.start();
        shop = AppConfig.instance.config;
    }

    @After
    public void forgetTheBrand() {
        AppConfig.instance.config = shop;
        BrandCache.currentBrand = null;
        BrandCache.brandCrm = null;
    }

    private Intent firstRunOpens(int brandId) throws Exception {
        useBrand(brandId);
        AddressActivity firstRun = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // The address screen starts the club page after loading, so the test waits for that start
        // first.
        waitFor(() -> shadowOf(firstRun).peekNextStartedActivity() != null);
        return shadowOf(firstRun).getNextStartedActivity();
    }

    /** The stand-in's answer to a page URL the web view loads. */
    private static String page(String url) throws Exception {
        URL asked = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) new URL(StandInHosts.server().baseUrl() + asked.getFile()).openConnection();
        connection.setRequestProperty(ShopServer.ORIGINAL_HOST_HEADER, asked.getHost());
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aLoggedInMemberSeesTheClubsPageForTheirCpf() throws Exception {
        AppContext.getPreferences().put("IS_CRM_LOGGED", true);
        // A logged-in member's id, later placed in the club URL as the cpf parameter.
        AppContext.getPreferences().putString("CRM_USER_ID", "52998224725");
        // Brand 225 with a logged-in member opens the club page; brand 222 with no login opens the
        // login page instead.
        Intent opened = firstRunOpens(225);
        assertEquals(CRMWebViewActivity.class.getName(), opened.getComponent().getClassName());

        CRMWebViewActivity club = Robolectric.buildActivity(CRMWebViewActivity.class, opened).setup().get();
        // The shadow records the last URL the web view was told to load, without fetching it.
        String url = shadowOf(club.webView).getLastLoadedUrl();
        assertEquals("https://crm.groceryapp.example/clube?cpf=52998224725", url);
        assertTrue(page(url).contains("Olá, Maria Souza"));
    }

    @Test
    public void theMercafacilLoginPageAsksForTheCpfOfSomeoneNotLoggedIn() throws Exception {
        AppContext.getPreferences().put("IS_CRM_LOGGED", false);
        Intent opened = firstRunOpens(222);
        assertEquals(MercaCRMLoginWebViewActivity.class.getName(), opened.getComponent().getClassName());

        MercaCRMLoginWebViewActivity login = Robolectric.buildActivity(MercaCRMLoginWebViewActivity.class, opened).setup().get();
        String url = shadowOf(login.webView).getLastLoadedUrl();
        assertEquals("https://crm.groceryapp.example", url);
        assertTrue(page(url).contains("Entre no clube"));
        // a CPF the club does not know gets the login form too
        assertTrue(page(url + "/clube?cpf=12345678909").contains("Entre no clube"));
    }
}
