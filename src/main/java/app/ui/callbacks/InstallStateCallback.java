/*
 * Listens to Play Core install state changes for AddressActivity. When a download finishes, it
 * shows an indefinite snackbar on the activity's view binding that offers to install, with
 * AddressClickListener mode 0 as its action. Every other status passes through with no effect.
 */
package app.ui.callbacks;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import kotlin.jvm.internal.Intrinsics;

import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.caltanor.core.activities.AddressActivity;

import app.databinding.order.OfferItemBinding;

public final class InstallStateCallback implements InstallStateUpdatedListener {
    public final AddressActivity activity;

    public InstallStateCallback(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public final void onStateUpdate(InstallState obj) {
        AddressActivity addressActivity = this.activity;
        InstallState installState = (InstallState) obj;
        boolean launchedOnce = AddressActivity.instanceCreated;
        Intrinsics.checkNotNullParameter(addressActivity, "this$0");
        Intrinsics.checkNotNullParameter(installState, "state");
        // Status 11 is Play Core's downloaded state; states such as downloading or installing are
        // ignored.
        if (installState.installStatus() == 11) {
            OfferItemBinding offerItemBinding = addressActivity.viewBinding;
            if (offerItemBinding != null) {
                // Length -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is dismissed
                // or its action is tapped.
                Snackbar snackbar = Snackbar.make((RelativeLayout) offerItemBinding.relativeContainer, "Atualização acabou de ser baixada", -2);
                AddressClickListener installAction = new AddressClickListener(addressActivity, 0);
                // The action click runs AddressClickListener mode 0 through the snackbar's
                // click wrapper.
                snackbar.setAction("Instalar a atualização", installAction);
                snackbar.show();
            } else {
                // With no binding yet, the listener throws Kotlin's uninitialized-property
                // exception instead of skipping the prompt.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
