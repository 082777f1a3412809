/*
 * Observer shared by two LiveData streams of the order detail screen, told apart by kind. Kind 0
 * receives a CaptureUpResponse and, while it is pending, reveals the capture-up offer with its
 * price and wires the deny and accept buttons. Any other kind receives the order's item list,
 * fills the history list and shows a toast when the list is empty.
 */
package orders.ui;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.api.responses.CaptureUpResponse;
import com.caltanor.core.orders.activities.OrderDetailActivity;

import java.util.List;

import pricing.PriceFormatter;
import caltanor.fgl.com.cosmossupermercado.R;
import ui.adapter.OrderItemAdapter;
import app.analytics.ToastHolder;

public final class CaptureUpCallback implements Observer {
    /**
     * Fixed at construction. 0 selects the capture-up branch and every other value selects the
     * item-list branch, so the observed LiveData must deliver the matching type or the cast fails.
     */
    public final int kind;
    public final OrderDetailActivity activity;

    public CaptureUpCallback(OrderDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                OrderDetailActivity activity = this.activity;
                CaptureUpResponse response = (CaptureUpResponse) obj;
                // Only a non-null response whose status is exactly pending changes the view. For
                // any other status the container keeps whatever visibility it already had.
                if (response != null && Intrinsics.areEqual(response.getStatus(), "pending")) {
                    View captureUpContainer = activity.binding.captureUpContainer;
                    Intrinsics.checkNotNullExpressionValue(captureUpContainer, "binding.captureUpContainer");
                    captureUpContainer.setVisibility(View.VISIBLE);
                    // The formatted price is wrapped in bold tags before it goes into the resource
                    // string, and Html.fromHtml then renders the amount in bold.
                    String priceText = activity.getString(R.string.capture_up_price, "<b>" + PriceFormatter.format(response.getOrderValue()) + "</b>");
                    activity.binding.timeLabel.setText(Html.fromHtml(priceText));
                    View extraButton = activity.binding.extraButton;
                    // Both listeners capture this response. Kind 0 on the extra button denies the
                    // offer and kind 1 on the start button accepts it.
                    extraButton.setOnClickListener(new CaptureUpClickListener(activity, response, 0));
                    activity.binding.startButton.setOnClickListener(new CaptureUpClickListener(activity, response, 1));
                }
                break;
            }
            default: {
                OrderDetailActivity activity = this.activity;
                List orderItems = (List) obj;
                activity.binding.durationSpinner.setVisibility(View.GONE);
                // The adapter is created when none is set. Later deliveries swap in a new adapter
                // holding the list passed in.
                if (activity.binding.historyList.getAdapter() == null) {
                    RecyclerView historyList = activity.binding.historyList;
                    historyList.setAdapter(new OrderItemAdapter(orderItems));
                } else {
                    activity.binding.historyList.swapAdapter(new OrderItemAdapter(orderItems), false);
                }
                // Read again after the set or swap, so the refresh reaches the adapter that is
                // attached now.
                RecyclerView.Adapter adapter = activity.binding.historyList.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // An empty list still installs an empty adapter before the toast. The toast in the
                // shared holder is cancelled first, so only the newest message stays on screen.
                if (orderItems.isEmpty()) {
                    Toast previousToast = ToastHolder.currentToast;
                    if (previousToast != null) previousToast.cancel();
                    ToastHolder.currentToast = null;
                    String string = activity.getString(R.string.naoPossivelRecuperar);
                    ToastHolder.currentToast = Toast.makeText(activity, string, Toast.LENGTH_SHORT);
                    Toast toast = ToastHolder.currentToast;
                    if (toast != null) toast.show();
                }
                break;
            }
        }
    }
}
