/*
 * Dialog button listener for the splash screen with two outcomes, chosen by the logout flag. When
 * the flag is set, it restarts SplashActivity with a logout extra of true and the given intent
 * flags, without calling finish. Otherwise it opens AddressActivity and finishes the current
 * activity.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.SplashActivity;


public final class SplashLogoutClickListener implements DialogInterface.OnClickListener {
    public final boolean logout;
    public final SplashActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean z = this.logout;
        Activity activity = this.activity;
        int i2 = com.caltanor.core.activities.SplashActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog and the button index are ignored; only the logout flag decides which path
        // runs.
        if (z) {
            Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
            intent.setFlags(67108864);
            intent.putExtra("logout", true);
            activity.startActivity(intent);
            return;
        }
        activity.startActivity(new Intent(activity.getApplicationContext(), AddressActivity.class));
        activity.finish();
    }

    public SplashLogoutClickListener(boolean z, SplashActivity splashActivity) {
        this.logout = z;
        this.activity = splashActivity;
    }
}
