/*
 * Handles a dialog button press for ProductDetailActivity, with the behaviour fixed by the action
 * code given at construction. Action 0 opens a second dialog holding a text field, a title and a
 * message. Its positive button is handled by ActionClickListener, built from that field, the
 * activity and the shared PreferenceStore. Every other action code starts AddressActivity. The
 * dialog and button arguments passed to onClick are never read.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.ProductDetailActivity;

import app.config.AppContext;
import app.databinding.dialog.BrandPhotoBinding;
import app.recommendation.PreferenceStore;
import graphics.DrawableTintHelper;
import caltanor.fgl.com.cosmossupermercado.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 opens the input dialog, and any other value opens the
     * address screen.
     */
    public final int action;
    public final ProductDetailActivity activity;

    public DialogClickListener(ProductDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0: {
                ProductDetailActivity detailActivity = this.activity;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                PreferenceStore preferenceStore = AppContext.INSTANCE.getPreferenceStore();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(detailActivity, R.style.AppCompatAlertDialogStyle);
                BrandPhotoBinding bind = BrandPhotoBinding.inflate(detailActivity.getLayoutInflater());
                LinearLayout root = bind.getRoot();
                alertDialog.setView(root);
                // This is the same field that is passed to ActionClickListener below, together
                // with the activity and the store.
                EditText editDialog = (EditText) bind.editDialog;
                Intrinsics.checkNotNullExpressionValue(editDialog, "dialogBinding.editDialog");
                alertDialog.setTitle(R.string.listaDeCompras);
                alertDialog.setMessage(R.string.criaListaMessage);
                ActionClickListener listener = new ActionClickListener(editDialog, detailActivity, preferenceStore);
                alertDialog.setPositiveButton(R.string.save_list, listener);
                // A null listener means Cancel only closes the dialog, with no other effect.
                alertDialog.setNegativeButton(R.string.cancelar, null);
                AlertDialog dialog = alertDialog.create();
                // The show listener is set before show() so that it also runs for this first
                // display.
                dialog.setOnShowListener(new DialogShowListener(detailActivity, dialog));
                dialog.show();
                try {
                    // Failures from DrawableTintHelper.show are printed and swallowed, so they
                    // cannot undo or interrupt the dialog that is already on screen.
                    DrawableTintHelper.show(detailActivity, detailActivity.getString(R.string.criaListaMessage));
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                return;
            }
            default: {
                // Any action other than 0 ends up here.
                Activity hostActivity = this.activity;
                Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                hostActivity.startActivity(new Intent(hostActivity, AddressActivity.class));
                return;
            }
        }
    }
}
