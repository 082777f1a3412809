package app.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

@Deprecated
public class PushService extends Service {

  @Override
  public final IBinder onBind(Intent intent) {
    // Returning null means no client can bind to this service.
    return null;
  }
}
