/*
 * Result callback for a friend campaign lookup. On success, it stores the returned
 * FriendCampaignInfo on the order finalization screen and redraws that screen's order summary.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.FriendCampaignInfo;


public final class OrderFriendCampaignHandler extends Lambda implements Function2 {
    public final OrderFinalizationActivity activity;

    @Override
    public Object invoke(Object objOrder, Object objError) {
        FriendCampaignInfo order = (FriendCampaignInfo) objOrder;
        String error = (String) objError;
        // Both checks are needed: an error or a null result leaves the previous campaign info and
        // summary untouched.
        if (error == null && order != null) {
            OrderFinalizationActivity orderFinalizationActivity = this.activity;
            orderFinalizationActivity.friendCampaignInfo = order;
            orderFinalizationActivity.refreshOrderSummary();
        }
        return Unit.INSTANCE;
    }

    public OrderFriendCampaignHandler(OrderFinalizationActivity activity) {
        super(2);
        this.activity = activity;
    }
}
