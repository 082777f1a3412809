package app.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.cart.ClientData;
import app.config.AppContext;

@Deprecated
public class PushService extends Service {

  @Override
  public final IBinder onBind(Intent intent) {
    // Returning null means no client can bind to this service.
    return null;
  }

  /** The action Firebase Messaging starts the app's service with to hand it a new token ("token" extra). */
  public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
      onNewToken(intent.getStringExtra("token"));
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  /**
   * Keeps the token under PUSH_USER_ID_KEY, where the order finalization reads it, and on the client
   * data, which UserProfile.pushId reads.
   */
  public void onNewToken(String token) {
    AppContext.getPreferences().putString("PUSH_USER_ID_KEY", token);
    ClientData.getInstance().pushId = token;
    ClientData.getInstance().saveToPreferences();
  }
}
