package callbacks

import android.content.DialogInterface

/**
 * Cancel button of the shopping-lists dialog of ProductDetailActivity: closes the dialog without
 * choosing a list. Holds no state, so the one object serves every dialog.
 */
object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
