package app.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.OperatingDay;

import java.util.List;

import app.network.ApiClientHolder;
import app.ui.ClickListener;
import caltanor.fgl.com.cosmossupermercado.R;
import helpers.DeliveryMethodHolder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Hours of one delivery method of the market, opened from the method's card in the delivery
 * methods list. The method's name (looked up by id among the methods that list showed,
 * DeliveryMethodHolder) is the title; its time slots of the coming days are asked from the API and
 * shown day by day (OperatingDayFormatter). OK closes the dialog (ClickListener type 13).
 */
public final class MethodDialog extends Dialog {
    public final Context context;
    public final int deliveryMethodId;
    public final String marketId;

    public MethodDialog(Context context, int deliveryMethodId, String marketId) {
        super(context);
        this.context = context;
        this.deliveryMethodId = deliveryMethodId;
        this.marketId = marketId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_method_hours);
        DeliveryMethod method = DeliveryMethodHolder.find(this.marketId, this.deliveryMethodId);
        TextView titleView = findViewById(R.id.methodDialogTitle);
        titleView.setText(method != null && method.getDisplayName() != null ? method.getDisplayName() : "Horários");
        Button okButton = findViewById(R.id.methodDialogOkButton);
        okButton.setOnClickListener(new ClickListener(this));
        ApiClientHolder.getOrderApi().loadOperatingDays(this.marketId, this.deliveryMethodId, (days, error) -> {
            showDays(days, error);
            return Unit.INSTANCE;
        });
    }

    /** Days are separated by a blank line; a failed or empty answer gives the unavailable message. */
    private void showDays(List<? extends OperatingDay> days, String error) {
        TextView hoursView = findViewById(R.id.methodDialogHours);
        if (error != null || days == null || days.isEmpty()) {
            hoursView.setText("Os horários desta forma de entrega não estão disponíveis no momento.");
            return;
        }
        String html = CollectionsKt.joinToString(days, "<br><br>", "", "", -1, "...", new OperatingDayFormatter(this));
        hoursView.setText(Html.fromHtml(html));
    }
}
