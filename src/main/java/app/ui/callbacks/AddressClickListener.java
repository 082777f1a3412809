/*
 * Handles clicks for an address screen in two stages chosen by mode. A mode-0 listener only
 * replaces itself on the clicked view with a mode-1 listener. A later click on that view then asks
 * the activity's in-app update manager to install the downloaded update.
 */
package app.ui.callbacks;

import android.view.View;

import com.caltanor.core.activities.AddressActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import kotlin.jvm.internal.Intrinsics;

public final class AddressClickListener implements View.OnClickListener {
    /**
     * 0 arms the view; any other value completes the update.
     */
    public final int mode;
    public final AddressActivity activity;

    public AddressClickListener(AddressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddressActivity addressActivity;
        switch (this.mode) {
            case 0:
                addressActivity = this.activity;
                Intrinsics.checkNotNullParameter(addressActivity, "this$0");
                // The replacement keeps the same activity, so the next click on this view reaches
                // the default branch.
                view.setOnClickListener(new AddressClickListener(addressActivity, 1));
                break;
            default:
                addressActivity = this.activity;
                Intrinsics.checkNotNullParameter(addressActivity, "this$0");
                // Every mode other than 0 completes the downloaded update, and does nothing when it is
                // null.
                AppUpdateManager stateManager = addressActivity.stateManager;
                if (stateManager != null) {
                    stateManager.completeUpdate();
                }
        }
    }
}
