package com.caltanor.core.orders.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.app.AlertDialog;
import app.checkout.ChangeDeliveryTimeDialog;
import app.config.AppContext;
import caltanor.fgl.com.cosmossupermercado.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** The order detail's change of delivery time (J24), opened from my orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void identifyThePhone() throws Exception {
        StandInHosts.start();
        AppContext.getPreferences().putString("TELEFONE1", "+5511987654321");
    }

    @Test
    public void changesTheDeliveryTimeToAnOfferedSlot() throws Exception {
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        waitFor(() -> orders.orders.getValue() != null);
        // 5109 is scheduled (the second row)
        assertEquals(5109, orders.orders.getValue().get(1).getId());
        new orders.ui.OpenOrderDetailAction(orders).invoke(orders.orders.getValue().get(1));
        Intent intent = shadowOf(orders).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        detail.findViewById(R.id.orderDetailOptionsButton).performClick();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChangeDeliveryTimeDialog);
        Dialog times = ShadowDialog.getLatestDialog();
        RadioGroup group = times.findViewById(R.id.operatingTimesGroup);
        waitFor(() -> group.getChildCount() > 0);
        RadioButton slot = null;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (group.getChildAt(i).isEnabled()) {
                slot = (RadioButton) group.getChildAt(i);
            }
        }
        slot.performClick();
        times.findViewById(R.id.operatingTimesConfirmButton).performClick();
        waitFor(() -> "Pedido alterado com sucesso".equals(ShadowToast.getTextOfLatestToast()));
    }
}
