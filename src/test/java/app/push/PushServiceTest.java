/*
 * Starts PushService through Robolectric with an ACTION_NEW_TOKEN intent carrying a token, then
 * checks that the token lands both in preferences and in a new UserProfile's push id.
 */
package app.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.caltanor.core.model.UserProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cart.ClientData;
import app.config.AppContext;

/** Push: the service takes the token Firebase Messaging hands it. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @After
    public void forgetTheToken() {
        // Nulls the token on the ClientData singleton so it does not carry over into other tests.
        ClientData.getInstance().pushId = null;
    }

    @Test
    public void thePushServiceTakesAToken() {
        Intent intent = new Intent(PushService.ACTION_NEW_TOKEN).putExtra("token", "fcm-token-1");
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);

        assertEquals("fcm-token-1", AppContext.getPreferences().getString("PUSH_USER_ID_KEY"));
        assertEquals("fcm-token-1", new UserProfile().getPushId());
    }
}
