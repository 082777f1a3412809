/*
 * Completion callback for a friend campaign lookup, called with a result and an error. It opens
 * FriendCampaignActivity only when there is no error and the returned campaign has a non-empty
 * code. A null campaign, a null or empty code, or any error shows the no_promotions toast instead.
 * Toasts go through the shared ToastHolder.currentToast slot, so a new message replaces one that
 * is still showing.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.caltanor.core.activities.FriendCampaignActivity;
import com.caltanor.core.activities.MarketMenuActivity;
import com.caltanor.core.model.FriendCampaignInfo;

import app.analytics.ToastHolder;
import caltanor.fgl.com.cosmossupermercado.R;

public final class FriendCampaignCallback extends Lambda implements Function2 {

    public final MarketMenuActivity activity;

    public FriendCampaignCallback(MarketMenuActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result, Object error) {
        // The cast runs before the error check, so result must be a FriendCampaignInfo or null
        // even when an error is reported.
        FriendCampaignInfo campaign = (FriendCampaignInfo) result;
        if (error == null) {
            String code = campaign != null ? campaign.getFriendCampaignCode() : null;
            // Example: a campaign whose code is empty gives false and falls through to the toast,
            // the same as a null code.
            boolean isCampaignAvailable = (code != null && code.length() > 0);
            if (isCampaignAvailable) {
                Intent intent = new Intent(this.activity, FriendCampaignActivity.class);
                this.activity.startActivity(intent);
            } else {
                Context context = this.activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                Intrinsics.checkNotNullParameter(context, "context");
                // The previous toast is cancelled and the slot cleared first, so quick repeated
                // callbacks do not queue several messages.
                Toast previous = ToastHolder.currentToast;
                if (previous != null) {
                    previous.cancel();
                }
                ToastHolder.currentToast = null;
                Toast toast = Toast.makeText(context, context.getString(R.string.no_promotions), Toast.LENGTH_SHORT);
                ToastHolder.currentToast = toast;
                if (toast != null) {
                    toast.show();
                }
            }
        } else {
            // The error branch shows the same no_promotions message; the error value itself is
            // never displayed.
            Context context2 = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context2, "applicationContext");
            Intrinsics.checkNotNullParameter(context2, "context");
            Toast previous2 = ToastHolder.currentToast;
            if (previous2 != null) {
                previous2.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast2 = Toast.makeText(context2, context2.getString(R.string.no_promotions), Toast.LENGTH_SHORT);
            ToastHolder.currentToast = toast2;
            if (toast2 != null) {
                toast2.show();
            }
        }
        return Unit.INSTANCE;
    }
}
