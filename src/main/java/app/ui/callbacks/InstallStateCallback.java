package app.ui.callbacks;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.caltanor.core.activities.AddressActivity;

import app.databinding.order.OfferItemBinding;

/**
 * Reacts to install-state updates. Only status 11 shows the snackbar, and it offers to install the
 * downloaded update.
 */
public final class InstallStateCallback implements r8.a {
    public final AddressActivity activity;

    public InstallStateCallback(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public final void a(Object obj) {
        AddressActivity addressActivity = this.activity;
        InstallState installState = (InstallState) obj;
        boolean launchedOnce = AddressActivity.launchedOnce;
        a0.d.g(addressActivity, "this$0");
        a0.d.g(installState, "state");
        if (installState.c() == 11) {
            // Without a view binding the method ends by throwing instead of returning.
            OfferItemBinding offerItemBinding = addressActivity.viewBinding;
            if (offerItemBinding != null) {
                Snackbar snackbar = Snackbar.j((RelativeLayout) offerItemBinding.relativeContainer, "Atualização acabou de ser baixada", -2);
                AddressActivityAction installAction = new AddressActivityAction(addressActivity, 0);
                TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
                if (TextUtils.isEmpty("Instalar a atualização")) {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener(null);
                    snackbar.r = false;
                } else {
                    snackbar.r = true;
                    actionView.setVisibility(0);
                    actionView.setText("Instalar a atualização");
                    // The action click runs AddressActivityAction mode 0 through the snackbar's
                    // click wrapper.
                    actionView.setOnClickListener(new d8.g_2(snackbar, installAction));
                }
                snackbar.k();
            } else {
                a0.d.n("binding");
                throw null;
            }
        }
    }
}
