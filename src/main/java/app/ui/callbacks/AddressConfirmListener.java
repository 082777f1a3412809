package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import api.OrderApi;
import app.analytics.ToastHolder;
import app.checkout.DeliveryOptionsDialog;
import app.checkout.DeliveryTaxDialogHandler;
import app.checkout.LoadingDialog;
import app.dialog.ProgressDialogHolder;
import app.network.ApiClientHolder;
import app.util.text.HttpRequestBuilder;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

/**
 * "Continue" button of a dialog holding two text fields. Each constructor fixes the action, and
 * onClick casts the captures back, so a constructor and its branch change together.
 * 0: street and number on the address screen (the flow ActionClickListener holds).
 * 1: street and number in the delivery options dialog, for the market being chosen there.
 * 2: club password and its confirmation on the profile screen.
 */
public final class AddressConfirmListener implements DialogInterface.OnClickListener {

    public final int action;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final Object owner;
    public final Object extra;

    public AddressConfirmListener(EditText streetEditText, EditText numberEditText, AddressActivity activity) {
        this(0, streetEditText, numberEditText, activity, null);
    }

    public AddressConfirmListener(EditText streetEditText, EditText numberEditText, DeliveryOptionsDialog dialog,
            Market market) {
        this(1, streetEditText, numberEditText, dialog, market);
    }

    public AddressConfirmListener(EditText passwordEditText, EditText confirmEditText, EditProfileActivity activity,
            Function1<? super String, Unit> onPassword) {
        this(2, passwordEditText, confirmEditText, activity, onPassword);
    }

    private AddressConfirmListener(int action, EditText first, EditText second, Object owner, Object extra) {
        this.action = action;
        this.firstEditText = first;
        this.secondEditText = second;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // The address screen's street/number step is ActionClickListener's first action.
                new ActionClickListener(this.firstEditText, this.secondEditText, (AddressActivity) this.owner)
                        .onClick(dialogInterface, which);
                return;
            case 1:
                saveDialogAddress((DeliveryOptionsDialog) this.owner, (Market) this.extra);
                return;
            default:
                confirmPassword((EditProfileActivity) this.owner, (Function1<String, Unit>) this.extra);
        }
    }

    /**
     * Stores street and number on the current address, then saves the address for the market the
     * dialog is choosing; DeliveryTaxDialogHandler shows the resulting delivery tax.
     */
    private void saveDialogAddress(DeliveryOptionsDialog dialog, Market market) {
        Context context = dialog.getActivityContext();
        String street = this.firstEditText.getText().toString();
        String number = this.secondEditText.getText().toString();
        ClientAddresss address = ClientAddresss.Companion.get();
        // Stored before validation, so rejected input still stays in the current address.
        address.setStreet(street);
        address.setNumber(number);
        if (StringsKt.isBlank(street) || StringsKt.isBlank(number)) {
            showToast(context, "Por favor, insira o número da rua.");
            return;
        }
        // With no market id "0" is sent, and with no delivery method the method id is 0.
        String marketId = market.getId() == null ? "0" : market.getId();
        String zipCode = HttpRequestBuilder.normalize(dialog.getBinding().editTextCEP.getText().toString());
        DeliveryMethod deliveryMethod = CurrentOrder.Companion.get().getDeliveryMethod();
        int deliveryMethodId = deliveryMethod == null ? 0 : deliveryMethod.getId();

        ProgressDialogHolder.currentDialog = new LoadingDialog(context, null, 2);
        ProgressDialogHolder.currentDialog.setCancelable(false);
        // A dialog cannot be shown over a finishing activity.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            LoadingDialog loadingDialog = ProgressDialogHolder.currentDialog;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        OrderApi orderApi = ApiClientHolder.instance.getOrderApi();
        orderApi.saveAddress(street, number, address.getNeighborhoodId(), zipCode, marketId, deliveryMethodId,
                new DeliveryTaxDialogHandler(market, dialog));
    }

    /**
     * Hands the password on only when both fields hold the same 6 characters; otherwise the
     * profile screen shows why, and nothing is registered.
     */
    private void confirmPassword(EditProfileActivity activity, Function1<String, Unit> onPassword) {
        String password = this.firstEditText.getText().toString();
        String confirmation = this.secondEditText.getText().toString();
        if (password.length() == 0 || confirmation.length() == 0) {
            activity.showError(activity.getString(R.string.fill_all_fields_message));
        } else if (password.length() != 6) {
            activity.showError(activity.getString(R.string.password_must_have_6_digits));
        } else if (!password.equals(confirmation)) {
            activity.showError(activity.getString(R.string.callbacks_passwords_differ));
        } else {
            onPassword.invoke(password);
        }
    }

    private static void showToast(Context context, String message) {
        // The previous toast is cancelled so messages replace each other instead of queueing.
        Toast oldToast = ToastHolder.currentToast;
        if (oldToast != null) {
            oldToast.cancel();
        }
        ToastHolder.currentToast = null;
        Toast toast = Toast.makeText(context, message, 1);
        ToastHolder.currentToast = toast;
        if (toast != null) {
            toast.show();
        }
    }
}
