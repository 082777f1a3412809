package app.ui.callbacks;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.analytics.ToastHolder;
import app.dialog.ProgressDialogHolder;

import callbacks.NeighborhoodSelectListener;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.Neighborhood;
import com.caltanor.core.singletons.ClientAddresss;

import common.ListDialogClickListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Receives (neighborhoods, errorMessage) for the pickup market picked on the address screen. The
 * neighborhoods are stored for the address, and the user picks one; the markets are then searched
 * by it (NeighborhoodSelectListener). The flag makes the picker cancelable.
 */
public final class NeighborhoodLoadCallback extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final boolean cancelable;
    public final AddressActivity activity;

    public NeighborhoodLoadCallback(boolean cancelable, AddressActivity activity) {
        super(2);
        this.cancelable = cancelable;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object p1, Object p2) {
        List<Neighborhood> neighborhoods = (List<Neighborhood>) p1;
        String errorMessage = (String) p2;
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (errorMessage != null || neighborhoods == null) {
            Toast previous = ToastHolder.currentToast;
            if (previous != null) {
                previous.cancel();
            }
            Toast toast = Toast.makeText(this.activity, this.activity.getString(R.string.problemasInternet), Toast.LENGTH_LONG);
            ToastHolder.currentToast = toast;
            toast.show();
            return Unit.INSTANCE;
        }
        ClientAddresss.Companion.get().neighborhoods = neighborhoods;
        if (this.activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, android.R.layout.select_dialog_singlechoice);
        for (Neighborhood neighborhood : neighborhoods) {
            adapter.add(String.valueOf(neighborhood));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(this.activity.getString(R.string.bairros));
        builder.setAdapter(adapter, new ListDialogClickListener(new NeighborhoodSelectListener(this.activity), neighborhoods, 2));
        builder.setCancelable(this.cancelable);
        builder.show();
        return Unit.INSTANCE;
    }
}
