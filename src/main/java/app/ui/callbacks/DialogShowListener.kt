/*
 * Styles a dialog once it has been shown. The action code set by the constructor chooses between
 * tinting AlertDialog buttons with app_color and setting the behavior of a Material
 * BottomSheetDialog. The bottom sheet branches work on the shown dialog passed in as `di`. Both
 * capture slots are non-null, so single-argument constructors fill the second slot with the same
 * object.
 */
package app.ui.callbacks

import android.content.DialogInterface
import androidx.core.content.ContextCompat

class DialogShowListener private constructor(
    val action: Int,
    val capture1: Any,
    val capture2: Any
) : DialogInterface.OnShowListener {

    constructor(activity: com.caltanor.core.activities.CartActivity, dialog: androidx.appcompat.app.AlertDialog) : this(0, activity, dialog)
    constructor(activity: com.caltanor.core.activities.ProductDetailActivity, dialog: androidx.appcompat.app.AlertDialog) : this(1, activity, dialog)
    constructor(size: android.graphics.Point, fragment: app.checkout.BottomSheetFragment) : this(2, size, fragment)
    constructor(size: android.graphics.Point, fragment: app.checkout.PaymentTypeSheet) : this(3, size, fragment)
    /**
     * The sheet is stored twice only to fill both slots. Branch 4 reads neither slot and works
     * only on the shown dialog.
     */
    constructor(sheet: app.checkout.OnlinePaymentSheet) : this(4, sheet, sheet)
    /**
     * The point also fills both slots, and branch 5 reads only capture1.
     */
    constructor(size: android.graphics.Point) : this(5, size, size)
    constructor(activity: com.caltanor.core.activities.OrderFinalizationActivity, dialog: androidx.appcompat.app.AlertDialog, kind: Int) : this(6, activity, dialog)

    override fun onShow(di: DialogInterface?) {
        when (action) {
            6 -> {
                // The payment step's coupon and credit dialogs, tinted as the cart's.
                val activity = capture1 as com.caltanor.core.activities.OrderFinalizationActivity
                val color = ContextCompat.getColor(activity, caltanor.fgl.com.cosmossupermercado.R.color.app_color)
                val dialog = capture2 as androidx.appcompat.app.AlertDialog
                // The codes -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                // This branch tints only those two, while branches 0 and 1 also tint -3,
                // BUTTON_NEUTRAL.
                dialog.getButton(-1).setTextColor(color)
                dialog.getButton(-2).setTextColor(color)
            }
            0 -> {
                val activity = capture1 as com.caltanor.core.activities.CartActivity
                val dialog = capture2 as androidx.appcompat.app.AlertDialog

                // The color is resolved from the activity's resources each time the dialog is
                // shown.
                val color = ContextCompat.getColor(activity, caltanor.fgl.com.cosmossupermercado.R.color.app_color)
                dialog.getButton(-1).setTextColor(color)
                dialog.getButton(-2).setTextColor(color)
                dialog.getButton(-3).setTextColor(color)
            }
            1 -> {
                val activity = capture1 as com.caltanor.core.activities.ProductDetailActivity
                val dialog = capture2 as androidx.appcompat.app.AlertDialog

                val color = ContextCompat.getColor(activity, caltanor.fgl.com.cosmossupermercado.R.color.app_color)
                dialog.getButton(-1).setTextColor(color)
                dialog.getButton(-2).setTextColor(color)
                dialog.getButton(-3).setTextColor(color)
            }
            2 -> {
                val size = capture1 as android.graphics.Point
                val fragment = capture2 as app.checkout.BottomSheetFragment

                // The cast assumes the listener was attached to a BottomSheetDialog. This branch
                // also turns off dragging, so the sheet cannot be swiped down.
                val dialog = di as com.google.android.material.bottomsheet.BottomSheetDialog
                dialog.behavior.isDraggable = false
                // Sheet sized to the screen height less 24dp.
                dialog.behavior.setPeekHeight(size.y - app.util.CommonUtils.dpToPx(24, fragment.requireContext()))
            }
            3 -> {
                val size = capture1 as android.graphics.Point
                val fragment = capture2 as app.checkout.PaymentTypeSheet

                val dialog = di as com.google.android.material.bottomsheet.BottomSheetDialog
                // Unlike action 2, draggable is not changed here. The value is size.y minus 24dp in
                // pixels; for example, 2000 − 72 = 1928 at density 3.
                dialog.behavior.setPeekHeight(size.y - app.util.CommonUtils.dpToPx(24, fragment.requireContext()))
            }
            4 -> {
                // The card form opens fully expanded, without a collapsed stop.
                val dialog = di as com.google.android.material.bottomsheet.BottomSheetDialog
                dialog.behavior.skipCollapsed = true
                // skipCollapsed is set before the state, so a swipe down from the expanded state
                // hides the sheet instead of stopping halfway.
                dialog.behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            }
            5 -> {
                val size = capture1 as android.graphics.Point

                // Same peek height as action 3, with the dialog's own context.
                val dialog = di as com.google.android.material.bottomsheet.BottomSheetDialog
                // The 24dp offset is converted with the dialog's own context instead of a
                // fragment's, because this constructor takes no fragment.
                dialog.behavior.setPeekHeight(size.y - app.util.CommonUtils.dpToPx(24, dialog.context))
            }
        }
    }
}
