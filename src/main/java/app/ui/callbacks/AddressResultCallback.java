package app.ui.callbacks;

import android.app.Activity;
import android.util.Log;

import app.config.AppContext;
import com.caltanor.core.activities.AddressActivity;

/**
 * mode 0 checks update info and may start an update flow. Any other mode resumes a flow whose
 * status is 3.
 */
public final class AddressResultCallback implements v8.c_2 {
    public final int mode;
    public final AddressActivity activity;

    public AddressResultCallback(AddressActivity addressActivity, int i) {
        this.mode = i;
        this.activity = addressActivity;
    }

    @Override
    public final void d(Object obj) {
        try {
            k8.b updateManager;
            k8.c_2.a optionsBuilder;
            int i = this.mode;
            AddressActivity addressActivity = this.activity;
            k8.a updateInfo = (k8.a) obj;
            switch (i) {
                case 0:
                    boolean z2 = AddressActivity.launchedOnce;
                    a0.d.g(addressActivity, "this$0");
                    Log.i("Printei", String.valueOf(updateInfo.b));
                    boolean updateAvailable;
                    // updateAvailable is true only for status 2.
                    if (updateInfo.a == 2) {
                        updateAvailable = true;
                    } else {
                        updateAvailable = false;
                    }
                    // The first branch is taken when updateAvailable equals (a(1) and b >= 4), so
                    // both true or both false. It starts the flow with c(1).
                    if (updateAvailable == (updateInfo.a(1) && updateInfo.b >= 4)) {
                        // The flag is set before the null check, so it stays true even when no
                        // state manager exists.
                        addressActivity.crmRedirectDone = true;
                        updateManager = addressActivity.stateManager;
                        if (updateManager == null) {
                            return;
                        }
                        optionsBuilder = k8.c_2.c(1);
                    } else if (updateAvailable != (updateInfo.a(0) && updateInfo.b < 4)) {
                        return;
                    } else {
                        addressActivity.crmRedirectDone = true;
                        updateManager = addressActivity.stateManager;
                        if (updateManager == null) {
                            return;
                        }
                        optionsBuilder = k8.c_2.c(0);
                    }
                    optionsBuilder.b(true);
                    updateManager.e(updateInfo, addressActivity, optionsBuilder.a(), addressActivity.updateRequestCode);
                    return;
                default:
                    boolean z4 = AddressActivity.launchedOnce;
                    a0.d.g(addressActivity, "this$0");
                    // Resuming is attached to the app's current activity. If no activity or no
                    // state manager exists, nothing happens.
                    if (updateInfo.a == 3) {
                        AppContext appContext = AppContext.INSTANCE;
                        Activity currentActivity = AppContext.getCurrentActivity();
                        if (currentActivity != null) {
                            k8.b updateManager2 = addressActivity.stateManager;
                            if (updateManager2 != null) {
                                updateManager2.b(updateInfo, 1, currentActivity, addressActivity.updateRequestCode);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the update flow without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
