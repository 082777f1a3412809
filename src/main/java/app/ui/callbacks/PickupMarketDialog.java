/*
 * Turns the result of a pickup-market request, a list of SimplifiedMarket and an error string,
 * into UI for AddressActivity. First, the loading dialog held in ProgressDialogHolder is
 * dismissed. On an error, a long error toast replaces any toast held in ToastHolder. A null list
 * ends silently. Otherwise each market becomes an id/name/address map rendered through a
 * SimpleAdapter into a cancelable AlertDialog, and taps go through ListDialogClickListener to a
 * MarketSelectionHandler. No dialog is built for a finishing activity.
 */
package app.ui.callbacks;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.content.Context;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.analytics.ToastHolder;
import app.dialog.ProgressDialogHolder;
import common.ListDialogClickListener;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.SimplifiedMarket;

import java.util.ArrayList;
import java.util.List;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Callback for showing the pickup market selection dialog in AddressActivity. Dismisses the loading
 * dialog, then either shows an error toast or builds and shows an AlertDialog with the list of
 * pickup markets.
 */
public final class PickupMarketDialog extends Lambda implements Function2 {

  public final AddressActivity activity;

  public PickupMarketDialog(AddressActivity activity) {
    super(2);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    List list = (List) obj;
    String error = (String) obj2;
    Dialog dialog = ProgressDialogHolder.currentDialog;
    // The isShowing guard leaves an absent or already hidden dialog alone. The static field is
    // read again before dismiss.
    if (dialog != null && dialog.isShowing()) {
      Dialog loadingDialog = ProgressDialogHolder.currentDialog;
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
    }

    if (error != null) {
      Context applicationContext = activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
      Intrinsics.checkNotNullParameter(applicationContext, "context");
      // Cancelling the held toast before storing the new one keeps at most one toast from this
      // holder on screen.
      Toast previous = ToastHolder.currentToast;
      if (previous != null) {
        previous.cancel();
      }
      ToastHolder.currentToast = null;
      Toast toast =
          Toast.makeText(
              applicationContext, "Ocorreram erros ao carregar mercados para retirada em loja.", 1);
      ToastHolder.currentToast = toast;
      if (toast != null) {
        toast.show();
      }
      // The error path returns before the list is looked at, even if a list was also supplied.
      return Unit.INSTANCE;
    }

    if (list == null) {
      return Unit.INSTANCE;
    }

    AddressActivity el = activity;
    // Presized to the market count, because List is a Collection and collectionSizeOrDefault
    // returns its size.
    ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
    for (SimplifiedMarket market : (List<SimplifiedMarket>) list) {
      rows.add(
          MapsKt.mapOf(
              new Pair[] {
                new Pair<>("id", market.getId()),
                new Pair<>("name", market.getName()),
                new Pair<>("address", market.getAddress())
              }));
    }
    // Only name and address are bound, to the title and subtitle views. The id stays in each row
    // map unbound.
    SimpleAdapter adapter =
        new SimpleAdapter(
            el,
            rows,
            R.layout.custom_hint_spinner_item_layout,
            new String[] {"name", "address"},
            new int[] {R.id.title, R.id.subtitle});

    MarketSelectionHandler marketOptionClickListener = new MarketSelectionHandler(el);
    Intrinsics.checkNotNullParameter(list, "list");
    // Reduces to requiring a non-null activity that is not finishing. Android rejects a dialog
    // attached to a window that is going away.
    if ((el == null || !el.isFinishing()) && el != null) {
      AlertDialog.Builder builder =
          new AlertDialog.Builder(el, R.style.AppCompatAlertDialogStyle);
      builder.setTitle("Selecione onde você deseja retirar o seu pedido:");
      // The listener receives the original market list, whose order matches the adapter rows built
      // above.
      ListDialogClickListener listener = new ListDialogClickListener(marketOptionClickListener, list, 0);
      builder.setAdapter(adapter, listener);
      builder.setCancelable(true);
      builder.show();
    }
    return Unit.INSTANCE;
  }
}
