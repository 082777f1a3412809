/*
 * Checks that the test run boots the manifest's application class, which registers itself as
 * AppContext.instance and saves its build config as JSON under CONFIG in the preferences.
 */
package com.caltanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.config.AppConfig;
import app.config.AppContext;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaltanorApplicationTest {

    @Test
    public void startsFromTheManifestAndStoresItsConfig() {
        assertSame(RuntimeEnvironment.getApplication(), AppContext.instance);
        // Parsing the stored JSON, rather than reading AppConfig directly, checks what was
        // actually saved.
        AppConfig stored = new Gson().fromJson(AppContext.getPreferences().getString("CONFIG"), AppConfig.class);
        assertEquals(220, stored.config.brandId);
        assertEquals("https://api.groceryapp.example", stored.config.baseUrl);
        assertEquals("", stored.config.appsFlyerKey);
    }
}
