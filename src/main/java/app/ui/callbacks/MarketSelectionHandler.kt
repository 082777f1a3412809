/*
 * Implements a plain two-argument function type, so it can be passed wherever a (position, item)
 * selection callback is expected. Only the item is read, and it must be a SimplifiedMarket, or the
 * cast throws.
 */
package app.ui.callbacks

import app.analytics.AnalyticsTracker
import app.checkout.LoadingDialog
import app.dialog.ProgressDialogHolder
import app.network.ApiClientHolder
import com.caltanor.core.activities.AddressActivity
import com.caltanor.core.model.SimplifiedMarket
import com.caltanor.core.singletons.ClientAddresss

/**
 * Handles a market picked on the address screen: tracks it, resets the neighborhood
 * and loads the market's neighborhoods behind a loading dialog.
 */
class MarketSelectionHandler(val activity: AddressActivity) : Function2<Int, Any?, Unit> {

    override fun invoke(position: Int, item: Any?) {
        val market = item as SimplifiedMarket
        AnalyticsTracker.track(market.name, "market")
        // The neighborhood is reset to 0 before the new market's neighborhoods load, so an id from
        // the previously chosen market is not carried over.
        ClientAddresss.current().neighborhoodId = 0

        val capturedActivity = activity
        val marketId = market.id

        // The loading dialog replaces any dialog already in the shared ProgressDialogHolder slot.
        // It cannot be cancelled, and it is shown only if the activity is not finishing.
        ProgressDialogHolder.currentDialog = LoadingDialog(capturedActivity, null, 2)
        ProgressDialogHolder.currentDialog?.setCancelable(false)
        if (!capturedActivity.isFinishing) {
            ProgressDialogHolder.currentDialog?.show()
        }

        // MarketSelectedAction receives the activity captured above, and it is passed as the
        // callback for the neighborhood request.
        val callback = MarketSelectedAction(false, capturedActivity)
        ApiClientHolder.api().loadNeighborhoods(marketId, callback)
    }
}
