package app.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.caltanor.core.model.DeliveryMethod;

import app.ui.ClickListener;
import caltanor.fgl.com.cosmossupermercado.R;
import helpers.DeliveryMethodHolder;

/**
 * Hours of one delivery method of the market, opened from the method's card in the delivery
 * methods list. The method is looked up by id among the methods that list showed
 * (DeliveryMethodHolder): its name is the title, then its preparation time, its service hours one
 * per line and its note. OK closes the dialog (ClickListener type 13).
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
        TextView hoursView = findViewById(R.id.methodDialogHours);
        titleView.setText(method != null && method.getDisplayName() != null ? method.getDisplayName() : "Horários");
        hoursView.setText(Html.fromHtml(hoursHtml(method)));
        Button okButton = findViewById(R.id.methodDialogOkButton);
        okButton.setOnClickListener(new ClickListener(this));
    }

    /** The text shown for a method, as HTML; a method not found gives the unavailable message. */
    public static String hoursHtml(DeliveryMethod method) {
        if (method == null) {
            return "Os horários desta forma de entrega não estão disponíveis no momento.";
        }
        StringBuilder html = new StringBuilder();
        if (method.getPreparationTime() != null) {
            html.append("<b>Prazo:</b> ").append(method.getPreparationTimeDescription()).append("<br><br>");
        }
        if (method.getAvailableHours() != null && !method.getAvailableHours().isEmpty()) {
            html.append("<b>Horários:</b><br>");
            for (String hours : method.getAvailableHours()) {
                html.append(TextUtils.htmlEncode(hours)).append("<br>");
            }
        } else if (method.getPreparationTime() == null) {
            html.append("Mediante agendamento.<br>");
        }
        if (method.getNote() != null && method.getNote().length() > 0) {
            html.append("<br>").append(TextUtils.htmlEncode(method.getNote()));
        }
        return html.toString();
    }
}
