/*
 * Implements one View.OnClickListener that serves many unrelated screens. A constructor stores a
 * numeric code and the object it was given. onClick switches on that code, casts the stored object
 * back to the matching type and runs that screen's action. Actions include clearing a form error,
 * opening checkout sheets and dialogs, copying a coupon code, showing toasts, launching product
 * detail and zooming a product image. Most branches only dismiss the dialog or sheet they were
 * built with. Code and target are fixed at construction, so an instance always performs the same
 * action.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.viewbinding.ViewBindings
import com.github.chrisbanes.photoview.PhotoView
import com.caltanor.core.activities.CardsActivity
import com.caltanor.core.activities.ProductDetailActivity
import com.caltanor.core.model.AppNotice
import com.caltanor.core.model.PaymentType
import com.caltanor.core.model.crm.OfferCRM
import com.caltanor.core.products.activities.ProductsActivity
import pricing.PriceFormatter
import app.checkout.DeliveryDialog
import app.checkout.DeliveryOptionsDialog
import app.checkout.InfoAlertDialog
import app.checkout.LoadingDialog
import app.checkout.MethodDialog
import app.checkout.OnlinePaymentSheet
import app.checkout.OperatingTimeDialog
import app.checkout.PicPayBottomSheet
import app.checkout.PaymentTypeBottomSheet
import app.config.AppConfig2
import app.config.AppContext
import app.products.DeliveryOptionsListener
import app.ui.callbacks.CardSubmitCallback
import ui.adapter.CardViewHolder
import ui.adapter.CouponViewHolder
import ui.adapter.ProductUnitViewHolder
import caltanor.fgl.com.cosmossupermercado.R

// Each constructor selects the click action that is run for its target
class ClickListener : View.OnClickListener {
    /**
     * Branch selector for onClick. Values 0 to 15 have their own branch; 16, set only by the
     * Dialog constructor, falls to the else branch. A new target needs both a new constructor and
     * a new branch here.
     */
    val type: Int
    /**
     * Object the listener acts on. Each branch casts it to the type its constructor accepted, so a
     * code paired with the wrong target would throw ClassCastException.
     */
    val target: Any

    override fun onClick(view: View) {
        when(this.type) {
            0 -> {
                val form = this.target as InputFormFragment
                // A null error removes the error message currently shown on the input.
                form.textInput.error = null
            }
            1 -> {
                val activity = this.target as CardsActivity
                val fragment = OnlinePaymentSheet(CardSubmitCallback(activity) as (String, androidx.fragment.app.FragmentManager) -> Unit)
                val tag = "Create stone card bottom sheet"
                // The tag identifies this sheet in the activity's support fragment manager.
                fragment.show(activity.supportFragmentManager, tag)
            }
            2 -> {
                val holder = this.target as CardViewHolder
                val onCardSelected = holder.onCardSelected
                // The callback is optional; when it is set, it is invoked with null as its
                // argument.
                if(onCardSelected != null) {
                    onCardSelected.invoke(null)
                }

            }
            3 -> {
                val holder = this.target as CouponViewHolder
                // "clipboard" is the system service name for ClipboardManager. The copied text is
                // the coupon code shown in titleCodeCoupon, stored under the label "TextView".
                val clipboard = view.context.getSystemService("clipboard") as ClipboardManager
                val clip = ClipData.newPlainText("TextView", holder.titleCodeCoupon.text)
                clipboard.setPrimaryClip(clip)
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(view.context, "Copiado para área de transferência!", 0).show()
            }
            4 -> {
                val parcel = target as PaymentType.Installment
                // The installment's minimum cart value is formatted as a price and placed with the
                // installment count in the message, which is shown with duration 1,
                // Toast.LENGTH_LONG.
                val min_value_text_string = PriceFormatter.formatPrice(parcel.minValue)
                val message =
                    "Para parcelar em ${parcel.numberOfParcels}x, adicione no mínimo $min_value_text_string de produtos no carrinho"
                Toast.makeText(AppContext.getContext(), message, 1).show()
            }
            5 -> {
                val offer = this.target as OfferCRM
                val intent = Intent(view.context, ProductDetailActivity::class.java)
                // The config must already be loaded or the !! throws. Product detail gets the
                // market id and the offer's barcode as deeplink extras, from which it locates the
                // product.
                val market = app.config.AppConfig.instance.config!!
                intent.putExtra("deeplink_market_id", market.marketId.toString())
                intent.putExtra("deeplink_barcode", offer.barcode)
                view.context.startActivity(intent)
            }
            6 -> {
                val holder = target as ProductUnitViewHolder
                val builder = AlertDialog.Builder(view.context)
                val zoomView = LayoutInflater.from(view.context).inflate(
                    R.layout.product_zoom_image_viewpager_item,
                    null,
                    false
                )
                // The inflated layout must contain zoomImageView; otherwise the throw names the
                // missing resource id. The root is then cast to RelativeLayout, so the layout's
                // root must be one.
                val photoView = ViewBindings.findChildViewById(zoomView, R.id.zoomImageView) as PhotoView? ?: run {
                    val resourceName = zoomView.resources.getResourceName(R.id.zoomImageView)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val layout = zoomView as RelativeLayout
                // Reuses the drawable already loaded in the list item's image instead of loading
                // it again, and limits zoom to a maximum scale of 2.
                photoView.setImageDrawable((holder.binding.productImage as ImageView).drawable)
                photoView.setMaximumScale(2.0f)
                builder.setView(layout)
                val dialog = builder.create()
                dialog.show()
            }
            7 -> {
                val activity = this.target as ProductsActivity
                // Skipping the dialog while the activity is finishing avoids showing a window for
                // an activity that is being torn down.
                if (!activity.isFinishing()) {
                    DeliveryOptionsDialog(activity, false, DeliveryOptionsListener(activity)).show()
                }
            }
            8 -> {
                val dialog = this.target as InfoAlertDialog
                dialog.dismiss()
            }
            9 -> {
                val dialog = this.target as LoadingDialog
                // When the notice requires closing the app, the button ends the whole task and
                // removes it from recents, instead of only closing the dialog.
                if ((dialog.appNotice as AppNotice).shouldCloseApp) {
                    (dialog.activity as Activity).finishAndRemoveTask()
                } else {
                    dialog.dismiss()
                }
            }
            10 -> {
                val sheet = this.target as OnlinePaymentSheet
                sheet.dismiss()
            }
            11 -> {
                val dialog = this.target as DeliveryDialog
                dialog.dismiss()
            }
            12 -> {
                val dialog = this.target as OperatingTimeDialog
                val onSelected = dialog.onSelected
                // When a selection callback exists, selectedTime must be non-null or the !! throws
                // before the dismiss below runs.
                if(onSelected != null) {
                    val time = dialog.selectedTime!!
                    onSelected.invoke(time)
                }

                dialog.dismiss()
            }
            13 -> {
                val dialog = this.target as MethodDialog
                dialog.dismiss()
            }
            14 -> {
                val sheet = this.target as PaymentTypeBottomSheet
                sheet.dismiss()
            }
            15 -> {
                val sheet = this.target as PicPayBottomSheet
                sheet.dismiss()
            }
            else -> {
                // Reached for code 16. Unlike dismiss, cancel also fires any cancel listener; the
                // isShowing check skips dialogs that are already closed.
                val dialog = this.target as Dialog
                if (dialog.isShowing) {
                    dialog.cancel()
                }
            }
        }
    }

    /**
     * Generic dialogs get code 16, which has no explicit branch and is handled by else.
     */
    constructor(dialog: Dialog) {
        this.type = 16
        this.target = dialog
    }

    constructor(activity: CardsActivity) {
        this.type = 1
        this.target = activity
    }

    constructor(dialog: OperatingTimeDialog) {
        this.type = 12
        this.target = dialog
    }

    constructor(holder: ui.adapter.CardViewHolder) {
        this.type = 2
        this.target = holder
    }

    constructor(holder: ui.adapter.CouponViewHolder) {
        this.type = 3
        this.target = holder
    }

    constructor(installment: com.caltanor.core.model.PaymentType.Installment) {
        this.type = 4
        this.target = installment
    }

    constructor(offer: com.caltanor.core.model.crm.OfferCRM) {
        this.type = 5
        this.target = offer
    }

    constructor(holder: ui.adapter.ProductUnitViewHolder) {
        this.type = 6
        this.target = holder
    }

    constructor(activity: com.caltanor.core.products.activities.ProductsActivity) {
        this.type = 7
        this.target = activity
    }

    constructor(dialog: app.checkout.InfoAlertDialog) {
        this.type = 8
        this.target = dialog
    }

    constructor(dialog: app.checkout.LoadingDialog) {
        this.type = 9
        this.target = dialog
    }

    constructor(sheet: app.checkout.OnlinePaymentSheet) {
        this.type = 10
        this.target = sheet
    }

    constructor(dialog: app.checkout.DeliveryDialog) {
        this.type = 11
        this.target = dialog
    }

    constructor(dialog: app.checkout.MethodDialog) {
        this.type = 13
        this.target = dialog
    }

    constructor(sheet: app.checkout.PaymentTypeBottomSheet) {
        this.type = 14
        this.target = sheet
    }

    constructor(sheet: app.checkout.PicPayBottomSheet) {
        this.type = 15
        this.target = sheet
    }

    constructor(form: app.ui.InputFormFragment) {
        this.type = 0
        this.target = form
    }
}
