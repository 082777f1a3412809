/*
 * Reads the slot already on CurrentOrder, blocks the screen with a loading dialog and asks for the
 * operating days of the current market and delivery method. ScheduleLoadHandler builds the
 * sections from the result. selectedTime is the state shared by the slot handlers and Continue: it
 * starts as the earlier slot, and scheduleToPayment writes it back to CurrentOrder before opening
 * the payment.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.OperatingDay;
import com.caltanor.core.model.OperatingTime;
import com.caltanor.core.enums.AlertType;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.checkout.LoadingDialog;
import app.checkout.MessageDialog;
import app.dialog.ProgressDialogHolder;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import app.ui.callbacks.ScheduleLoadHandler;
import binding.ScheduleBinding;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import ui.adapter.ScheduleSectionAdapter;

/**
 * Checkout step "Agendamento": the delivery method's slots of the coming days, one section per day
 * in a 3-column grid (ScheduleLoadHandler). A tapped slot is marked (ScheduleTimeHandler);
 * Continue keeps it on CurrentOrder and goes to the payment.
 */
public final class ScheduleActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public ScheduleBinding binding;
    public final List<OperatingDay> operatingDays = new ArrayList<>();
    public final List<ScheduleSectionAdapter> sectionAdapters = new ArrayList<>();
    /** The same section adapters, as ScheduleTimeHandler names them. */
    public final List<ScheduleSectionAdapter> adapters = sectionAdapters;
    /** The slot chosen before (coming back to this step), marked when the days load. */
    public OperatingTime defaultTime;
    /**
     * Starts equal to defaultTime, so on coming back to this step Continue works without a new
     * tap. Without an earlier slot it stays null until one is chosen.
     */
    public OperatingTime selectedTime;

    /**
     * Shows a warning dialog whose text is the given string resource.
     */
    public static void showMessage(ScheduleActivity activity, int message) {
        new MessageDialog(activity, activity.getString(R.string.aviso), AlertType.WARNING, activity.getString(message), null, null, null, 112).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the binding's root then becomes the content view.
        this.binding = ScheduleBinding.bind(getLayoutInflater().inflate(R.layout.schedule_activity, null, false));
        setContentView(this.binding.root);
        setTitle(R.string.schedule_title);
        this.defaultTime = CurrentOrder.Companion.getInstance().operatingTime;
        this.selectedTime = this.defaultTime;
        this.binding.continueButton.setOnClickListener(this::scheduleToPayment);

        DeliveryMethod method = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        Market market = BrandCache.getMarket();
        LoadingDialog loading = new LoadingDialog(this, null, 2);
        loading.setCancelable(false);
        // The dialog is kept in the shared ProgressDialogHolder slot while the days load. It
        // cannot be cancelled, so the user waits for the result.
        ProgressDialogHolder.currentDialog = loading;
        loading.show();
        ScheduleLoadHandler handler = new ScheduleLoadHandler(this);
        // A missing market sends a null id, and a missing delivery method sends 0. The callback
        // passes (days, error) to the handler's three-argument invoke with null as the middle
        // value.
        ApiClientHolder.getApi().loadOperatingDays(market != null ? market.getId() : null, method != null ? method.getId() : 0,
                (days, error) -> {
                    handler.invoke(days, null, error);
                    return Unit.INSTANCE;
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, so returning from the payment counts as another view.
        AnalyticsTracker.instance.trackScreen("tela_agendamento", this);
    }

    public final void scheduleToPayment(View view) {
        // Without a slot, a toast asks for one and the step does not advance.
        if (this.selectedTime == null) {
            Toast.makeText(this, R.string.choose_slot, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before the payment screen starts, so a later ScheduleActivity reads it back as
        // defaultTime.
        CurrentOrder.Companion.getInstance().operatingTime = this.selectedTime;
        startActivity(new Intent(this, OrderFinalizationActivity.class));
    }
}
