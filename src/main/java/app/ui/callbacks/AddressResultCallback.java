/*
 * Handles a Play Core AppUpdateInfo result for AddressActivity, and the mode field picks one of
 * two paths. Mode 0 treats the result as a fresh update check. When an update is available, it
 * starts an immediate or flexible flow depending on update priority, and it marks the activity's
 * crmScreenShown flag first. Any other mode resumes a flow that is already in progress, hosted by
 * AppContext's current activity. Both paths read the activity's stateManager and return without
 * starting anything when it is null. Any throwable escaping the switch goes through sneakyThrow.
 */
package app.ui.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.util.Log;

import app.config.AppContext;
import com.caltanor.core.activities.AddressActivity;

public final class AddressResultCallback implements OnSuccessListener {
    /**
     * A value of 0 selects the new-update check; every other value selects the resume path.
     */
    public final int mode;
    public final AddressActivity activity;

    public AddressResultCallback(AddressActivity addressActivity, int i) {
        this.mode = i;
        this.activity = addressActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            AppUpdateManager updateManager;
            AppUpdateOptions.Builder optionsBuilder;
            int i = this.mode;
            AddressActivity addressActivity = this.activity;
            AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
            switch (i) {
                case 0:
                    boolean z2 = AddressActivity.instanceCreated;
                    Intrinsics.checkNotNullParameter(addressActivity, "this$0");
                    // The priority is logged before the threshold of 4 below is applied to it.
                    Log.i("Printei", String.valueOf(updateInfo.updatePriority()));
                    boolean updateAvailable;
                    // Availability 2 is Play Core's value for an available update.
                    if (updateInfo.updateAvailability() == 2) {
                        updateAvailable = true;
                    } else {
                        updateAvailable = false;
                    }
                    // The first branch is taken when updateAvailable is true and (isUpdateTypeAllowed(1)
                    // and updatePriority() >= 4). It starts the flow
                    // with newBuilder(1).
                    if (updateAvailable && (updateInfo.isUpdateTypeAllowed(1) && updateInfo.updatePriority() >= 4)) {
                        // crmScreenShown is set before the null check on stateManager, so the flag
                        // stays true even when no flow starts.
                        addressActivity.crmScreenShown = true;
                        updateManager = addressActivity.stateManager;
                        if (updateManager == null) {
                            return;
                        }
                        optionsBuilder = AppUpdateOptions.newBuilder(1);
                    } else if (!updateAvailable || !(updateInfo.isUpdateTypeAllowed(0) && updateInfo.updatePriority() < 4)) {
                        return;
                    } else {
                        addressActivity.crmScreenShown = true;
                        updateManager = addressActivity.stateManager;
                        if (updateManager == null) {
                            return;
                        }
                        optionsBuilder = AppUpdateOptions.newBuilder(0);
                    }
                    // Shared tail for both branches: asset pack deletion is permitted, and the
                    // activity's updateRequestCode tags the flow's result delivered back to
                    // addressActivity.
                    optionsBuilder.setAllowAssetPackDeletion(true);
                    updateManager.startUpdateFlowForResult(updateInfo, addressActivity, optionsBuilder.build(), addressActivity.updateRequestCode);
                    return;
                default:
                    boolean z4 = AddressActivity.instanceCreated;
                    Intrinsics.checkNotNullParameter(addressActivity, "this$0");
                    // Availability 3 is Play Core's value for a developer-triggered update already
                    // in progress; every other value ends the call without action.
                    if (updateInfo.updateAvailability() == 3) {
                        AppContext appContext = AppContext.INSTANCE;
                        Activity currentActivity = AppContext.getCurrentActivity();
                        if (currentActivity != null) {
                            AppUpdateManager updateManager2 = addressActivity.stateManager;
                            if (updateManager2 != null) {
                                // Resumes with update type 1 (immediate) through the overload that
                                // takes the activity directly. The host is the current foreground
                                // activity, not addressActivity, though the request code still
                                // comes from addressActivity.
                                updateManager2.startUpdateFlowForResult(updateInfo, 1, currentActivity, addressActivity.updateRequestCode);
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
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // RuntimeException return type lets the caller write throw sneakyThrow(...) so the
        // compiler sees the method end.
        throw (T) thrown;
    }
}
