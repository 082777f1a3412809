/*
 * A dialog that helps the user choose a market and a delivery method, then reports through
 * onResult whether the market changed. onCreate builds the layout by hand and shows or hides the
 * CEP field and the two buttons according to the current brand. searchMarkets looks up markets for
 * a CEP or neighborhood and either picks the only result or offers a list; chooseDeliveryMethod
 * may first ask for a document or person type, and then requestDeliveryOptions fetches the
 * methods. These steps share the progress dialog and toast held in ProgressDialogHolder and
 * ToastHolder, the cached brand and market in BrandCache, and the ClientAddresss and CurrentOrder
 * singletons.
 */
package app.checkout

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.analytics.ToastHolder
import app.cart.CartManager
import app.config.AppConfig
import app.config.AppContext
import app.databinding.DeliveryDialogBinding
import app.network.ApiClientHolder
import app.recommendation.BrandCache
import common.ListDialogClickListener as ChoiceClickListener
import app.recommendation.PaymentDialogClickListener
import app.ui.callbacks.AddressConfirmListener
import app.ui.callbacks.DialogFactory
import graphics.DrawableTintHelper
import app.dialog.ProgressDialogHolder
import app.ui.tasks.UiTaskRunnable
import app.util.CommonUtils
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.caltanor.core.enums.DeliveryType
import com.caltanor.core.enums.PersonType
import com.caltanor.core.model.DeliveryMethod
import com.caltanor.core.model.Market
import com.caltanor.core.model.brand.Brand
import com.caltanor.core.singletons.ClientAddresss
import com.caltanor.core.singletons.CurrentOrder
import caltanor.fgl.com.cosmossupermercado.R
import java.util.TimeZone

class DeliveryOptionsDialog(
    val activityContext: Context,
    cancellable: Boolean,
    val onResult: ((marketChanged: Boolean) -> Unit)? = null
) : Dialog(activityContext) {
    
    /**
     * Starts as true. searchMarkets recomputes it from the search results, and notifyAndDismiss
     * passes it to onResult.
     */
    var marketChanged = true
    
    /**
     * Assigned in onCreate. Reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DeliveryDialogBinding

    init {
        // Controls whether the back key can cancel this dialog. It does not affect the child
        // dialogs it opens.
        setCancelable(cancellable)
    }

    /** The screen's context, read by the Java tax handlers as a field. */
    @JvmField val context: Context = activityContext

    /**
     * Calls the callback before dismissing, so the caller gets the result while the dialog is
     * still attached. With no callback, the dialog only closes.
     */
    private fun notifyAndDismiss() {
        onResult?.invoke(marketChanged)
        dismiss()
    }

    /**
     * Builds an alert with street and number fields stacked vertically. AddressConfirmListener
     * receives both fields, this dialog and the market, so confirming is handled there and not
     * here.
     */
    private fun showAddressInputDialog(market: Market) {
        val alertDialogBuilder = AlertDialog.Builder(activityContext, R.style.AppCompatAlertDialogStyle)

        val streetField = EditText(activityContext)
        streetField.hint = "Rua"

        val numberField = EditText(activityContext)
        numberField.hint = "Número"

        alertDialogBuilder.setTitle("Informações adicionais")
        alertDialogBuilder.setMessage("Digite os dados do seu endereço")

        val layout = LinearLayout(activityContext).apply {
            orientation = LinearLayout.VERTICAL
        }

        val street = ClientAddresss.instance().street

        // The street is prefilled only when it is non-null and non-empty, and it is locked unless
        // canEditStreet is true. Otherwise the field stays blank and editable.
        if (street != null && !street.isEmpty()) {
            streetField.setText(ClientAddresss.instance().street)
            streetField.isEnabled = ClientAddresss.instance().canEditStreet
        }

        layout.addView(streetField)
        layout.addView(numberField)

        alertDialogBuilder.setPositiveButton(
            activityContext.getString(R.string.continue_label),
            AddressConfirmListener(streetField, numberField, this, market)
        )

        val alertDialog = alertDialogBuilder.create()
        // Converts 8 dp to pixels and applies it to all four sides of the custom view.
        val padding = CommonUtils.dpToPx(8, activityContext)
        alertDialog.setView(layout, padding, padding, padding, padding)
        alertDialog.show()
    }

    /**
     * Carrega as formas de entrega disponíveis para o mercado selecionado
     */
    fun requestDeliveryOptions(
        delivery: DeliveryType = DeliveryType.DELIVERY,
        document: String? = null,
        personType: PersonType? = null,
        market: Market
    ) {
        // Current brand from the cache, or restored from preferences
        val currentBrand: Brand = run {
            // Uses the cached brand first. Otherwise it parses the JSON stored under
            // CURRENT_BRAND_V7 with Gson and caches the result. An empty stored value, or a parse
            // failure that clears the cache, yields null, and the !! after this block then throws
            // NullPointerException. So a brand must be available before this method is called.
            if (BrandCache.currentBrand == null) {
                try {
                    val context = AppContext.get()
                    val sharedPreferences = context.getSharedPreferences(
                        context.packageName + "_preferences", Context.MODE_PRIVATE
                    )
                    val storedBrand = sharedPreferences.getString("CURRENT_BRAND_V7", "")
                    if ((storedBrand ?: "").isEmpty()) {
                        return@run null
                    }
                    val gson = GsonBuilder().create()
                    val brandJson = sharedPreferences.getString("CURRENT_BRAND_V7", "")
                    val brand = gson.fromJson(brandJson ?: "", Brand::class.java)
                    BrandCache.currentBrand = brand
                    return@run brand
                } catch (e: Exception) {
                    BrandCache.currentBrand = null
                }
            }
            BrandCache.currentBrand
        }!!
        // The CEP and neighborhood id are sent only for DELIVERY. Any other type sends null for
        // both.
        val cep = if (delivery === DeliveryType.DELIVERY)
            ClientAddresss.instance().cep
        else
            null

        val selectedNeighId = if (delivery === DeliveryType.DELIVERY)
            ClientAddresss.instance().neighborhoodId
        else
            null

        // The loading dialog is kept in a shared holder so the API callback can dismiss it. It is
        // not cancellable, so it stays up until the callback runs.
        ProgressDialogHolder.currentDialog = DialogFactory.createLoadingDialog(activityContext, "context", activityContext, null, 2).apply {
            setCancelable(false)
        }

        // The dialog is shown only while the activity is not finishing, so no window is added for
        // an activity that is going away.
        if (!(activityContext as Activity).isFinishing) {
            ProgressDialogHolder.currentDialog?.show()
        }

        // A market without an id is requested as "0".
        val marketId = market.id ?: "0"
        val pt = personType?.stringValue
        val client = ApiClientHolder.client
        client.api().getDeliveryOptions(
            marketId,
            delivery,
            selectedNeighId,
            cep,
            pt,
            document,
            { deliveryList: List<DeliveryMethod>?, error: String? ->
                if (ProgressDialogHolder.currentDialog?.isShowing == true) {
                    ProgressDialogHolder.currentDialog?.dismiss()
                }

                // An error, a null list or an empty list all lead to the same toast. Any previous
                // toast is cancelled first so that messages do not pile up. The dialog stays open
                // so the user can try again.
                if (error != null || deliveryList == null || deliveryList.isEmpty()) {
                    ToastHolder.currentToast?.cancel()
                    ToastHolder.currentToast = null
                    val toast = Toast.makeText(
                        activityContext,
                        "Ocorreram erros ao consultar o valor da entrega.",
                        Toast.LENGTH_LONG
                    )
                    ToastHolder.currentToast = toast
                    toast.show()
                } else {
                    // The method list is skipped only when exactly one method comes back and the
                    // brand allows it. For example, one method with shouldSkipDeliveryMethodsModal
                    // true is applied at once, while two methods, or one method with the flag
                    // false, open DeliveryDialog.
                    if (deliveryList.size == 1 && currentBrand.shouldSkipDeliveryMethodsModal) {
                        val method = deliveryList.first()
                        CurrentOrder.instance().deliveryMethod = method

                        // When a full address is needed, the flow continues in the address dialog.
                        // Closing this dialog is then left to AddressConfirmListener, so
                        // notifyAndDismiss is not called on this branch.
                        if (method.needsFullAdress) {
                            showAddressInputDialog(market)
                        } else {
                            // Commits the market. It caches it, stores it as JSON under the same
                            // CURRENT_MARKET_V7 key that searchMarkets reads back, and sets the
                            // default time zone from the market. An unknown zone id makes
                            // TimeZone.getTimeZone return GMT. Any failure is ignored so that the
                            // dialog still closes.
                            BrandCache.currentMarket = market
                            try {
                                AppContext.preferences().putString("CURRENT_MARKET_V7", GsonBuilder().create().toJson(market))
                                if (market.timeZone != null) {
                                    TimeZone.setDefault(TimeZone.getTimeZone(market.timeZone))
                                }
                            } catch (e: Exception) {
                            }
                            notifyAndDismiss()
                        }
                    } else {
                        // A missing market id is passed as an empty string. The chosen method
                        // comes back through DeliveryMethodSelectedHandler, which holds this
                        // dialog and the market. The cast below requires activityContext to be an
                        // AppCompatActivity.
                        val dialog = DeliveryDialog(deliveryList, market.id ?: "", DeliveryMethodSelectedHandler(this@DeliveryOptionsDialog, market))
                        dialog.show((activityContext as AppCompatActivity).supportFragmentManager, dialog.tag)
                    }
                }
            }
        )
    }

    /**
     *  Exibe lista para seleção dos mercados proximos
     */
    fun searchMarkets(cep: String?, selectedNeighId: Int?) {
        // Follows the same loading-dialog pattern as requestDeliveryOptions, and the callback
        // dismisses the dialog on every branch.
        val context = activityContext

        ProgressDialogHolder.currentDialog = DialogFactory.createLoadingDialog(context, "context", context, null, 2).apply {
            setCancelable(false)
        }

        if (!(context as Activity).isFinishing) {
            ProgressDialogHolder.currentDialog?.show()
        }

        val client = ApiClientHolder.client
        // The brand id comes from AppConfig, whose config must already be loaded, or the !!
        // throws.
        val brandId = AppConfig.instance.config!!.brandId
        client.api().searchMarkets(cep, selectedNeighId, brandId, { resultData: List<Market>?, error: String? ->
                if (ProgressDialogHolder.currentDialog?.isShowing == true) {
                    ProgressDialogHolder.currentDialog?.dismiss()
                }

                // A network error only shows the problemasInternet toast. marketChanged is left
                // unchanged and this dialog stays open.
                if (error != null) {
                    ToastHolder.currentToast?.cancel()
                    ToastHolder.currentToast = null
                    val toast = Toast.makeText(context, context.getString(R.string.problemasInternet), Toast.LENGTH_LONG)
                    ToastHolder.currentToast = toast
                    toast.show()
                } else if (resultData != null && !resultData.isEmpty()) {
                    // Current market from the cache, or restored from preferences
                    val current: Market? = run {
                        // Mirrors the brand lookup, but reads CURRENT_MARKET_V7 from
                        // AppContext.preferences(). It returns null when nothing is stored or
                        // parsing fails.
                        if (BrandCache.currentMarket == null) {
                            try {
                                val store = AppContext.preferences()
                                if (store.getString("CURRENT_MARKET_V7").isEmpty()) {
                                    return@run null
                                }
                                val marketJson = store.getString("CURRENT_MARKET_V7")
                                val market = GsonBuilder().create().fromJson(marketJson, Market::class.java)
                                BrandCache.currentMarket = market
                                return@run market
                            } catch (e: Exception) {
                                BrandCache.currentMarket = null
                            }
                        }
                        BrandCache.currentMarket
                    }
                    // With no current market, the id compared is "".
                    val currentId = current?.id ?: ""

                    // True when the current market is not among the results. For example, with
                    // current id "12" and results "7" and "12", this is false. A market picked
                    // from the list sets it again (MarketChoiceListener).
                    marketChanged = resultData.none { it.id == currentId }

                    // A single result skips the choice list and goes straight to
                    // chooseDeliveryMethod.
                    if (resultData.size == 1) {
                        chooseDeliveryMethod(resultData.first())
                    } else {
                        if (ProgressDialogHolder.currentDialog?.isShowing == true) {
                            ProgressDialogHolder.currentDialog?.dismiss()
                        }

                        // Each market becomes a row map. Its name and address fill the title and
                        // subtitle views, and the address is null when the market has no
                        // drivethruAddress.
                        val names = resultData.map { market ->
                            mapOf(
                                "id" to market.id,
                                "name" to market.name,
                                "address" to market.drivethruAddress?.scheduleFormattedAddress()
                            )
                        }

                        val adapter = SimpleAdapter(
                            context,
                            names,
                            R.layout.custom_hint_spinner_item_layout,
                            arrayOf("name", "address"),
                            intArrayOf(R.id.title, R.id.subtitle)
                        )

                        // Taps go through ChoiceClickListener, which receives the market list and
                        // a MarketChoiceListener that holds this dialog.
                        val listener = MarketChoiceListener(this)
                        if (!(context as Activity).isFinishing) {
                            val tittle = "Selecione um mercado para fazer seu pedido:"
                            val builder = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                            builder.setTitle(tittle)
                            builder.setAdapter(adapter, ChoiceClickListener(listener, resultData, 0))
                            builder.setCancelable(true)
                            builder.show()
                        }
                    }
                } else {
                    if (ProgressDialogHolder.currentDialog?.isShowing == true) {
                        ProgressDialogHolder.currentDialog?.dismiss()
                    }

                    // With no markets found, the fallback depends on the stored neighborhoods. If
                    // there are none, an unavailable message is shown. Otherwise the user can pick
                    // a neighborhood from a list.
                    if (ClientAddresss.instance().neighborhoods.isEmpty()) {
                        val message = context.getString(R.string.mercadoLinkIndisponivel)
                        ToastHolder.currentToast?.cancel()
                        ToastHolder.currentToast = null
                        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
                        ToastHolder.currentToast = toast
                        toast.show()
                    } else {
                        val neighborhoods = ClientAddresss.instance().neighborhoods
                        val title = context.getString(R.string.bairros)
                        val listener = NeighborhoodLoadCallback(this)

                        if (!(context as Activity).isFinishing) {
                            val builder = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                            builder.setTitle(title)
                            // Each row label is the neighborhood's toString() value, and rows
                            // appear in list order.
                            val adapter = ArrayAdapter<String>(context, android.R.layout.select_dialog_singlechoice)
                            for (neighborhood in neighborhoods) {
                                adapter.add(neighborhood.toString())
                            }
                            // The choice is handled by NeighborhoodLoadCallback through
                            // ChoiceClickListener, which also receives the neighborhood list.
                            builder.setAdapter(adapter, ChoiceClickListener(listener, neighborhoods, 2))
                            builder.setCancelable(true)
                            builder.show()
                        }
                    }
                }
            }
        )
    }

    /**
     * The document check comes first, so a market that restricts by both document and person type
     * asks only for the document. With neither flag set, the cart is marked as not juridical and
     * delivery options are requested with the defaults: DELIVERY, no document and no person type.
     */
    fun chooseDeliveryMethod(selectedMarket: Market) {
        if (selectedMarket.restrictDeliveryMethodsByDocument) {
            val dialog = dialogs.DocumentDialog(activityContext, DocumentSubmitHandler(this, DeliveryType.DELIVERY, selectedMarket))
            dialog.show()
        } else if (selectedMarket.restrictDeliveryMethodsByPersonType) {
            askPersonType(DeliveryType.DELIVERY, selectedMarket)
        } else {
            CartManager.shared.instance().isJuridical = false
            requestDeliveryOptions(market = selectedMarket)
        }
    }

    /**
     * The positive button is juridical and the negative one physical. Each one sets the cart's
     * isJuridical flag before requesting options, so the flag matches the person type sent.
     */
    fun askPersonType(type: DeliveryType, selectedMarket: Market) {
        val context = activityContext
        val title = context.getString(R.string.person_type_ask_message)
        val cnpjText = context.getString(R.string.juridical_person)
        val cpfText = context.getString(R.string.physical_person)

        if (!(context as Activity).isFinishing) {
            val builder = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
            builder.setTitle(title)
            builder.setMessage(null)
            builder.setPositiveButton(cnpjText, PaymentDialogClickListener({
                CartManager.shared.instance().isJuridical = true
                requestDeliveryOptions(type, personType = PersonType.JURIDICAL, market = selectedMarket)
            }, 1))
            builder.setNegativeButton(cpfText, PaymentDialogClickListener({
                CartManager.shared.instance().isJuridical = false
                requestDeliveryOptions(type, personType = PersonType.PHYSICAL, market = selectedMarket)
            }, 2))
            val dialog = builder.create()
            dialog.show()
            try {
                // A tint failure is printed and ignored, so the question dialog stays on screen.
                DrawableTintHelper.applyTint(context, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Inflates the layout without a parent and builds DeliveryDialogBinding from the views found
     * in it. The root ConstraintLayout is passed both as the root and as its own named field.
     */
    override fun  onCreate(savedInstanceState: Bundle?)  {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.address_bottom_sheet_dialog, null, false)

        // Looks up the layout's views, failing on the first one that is missing
        val buttonsLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonsLinearLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonsLinearLayout))
        val cepEditTextContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.cepEditTextContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cepEditTextContainer))
        val closeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.closeButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.closeButton))
        val drivethruSelect = ViewBindings.findChildViewById<Button>(view, R.id.drivethruSelect)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.drivethruSelect))
        val editTextCEP = ViewBindings.findChildViewById<EditText>(view, R.id.editTextCEP)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editTextCEP))
        val findMarketsButton = ViewBindings.findChildViewById<Button>(view, R.id.findMarketsButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.findMarketsButton))
        val logoImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.logoImageView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.logoImageView))
        val rootLayout = view as ConstraintLayout
        val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleTextView))

        binding = DeliveryDialogBinding(
            rootLayout, buttonsLinearLayout, cepEditTextContainer, closeButton, drivethruSelect,
            editTextCEP, findMarketsButton, logoImageView, rootLayout, titleTextView
        )
        // The no-title feature has to be requested before setContentView. Android rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        val applicationContext = activityContext.applicationContext
        applicationContext.getSharedPreferences(
            applicationContext.packageName + "_preferences", Context.MODE_PRIVATE
        )

        // The find button starts disabled, and nothing in this method enables it.
        binding.findMarketsButton.setEnabled(false)
        // All three buttons share one listener class and are told apart by the index passed in.
        binding.findMarketsButton.setOnClickListener(DeliveryButtonClickListener(this, 0))
        binding.drivethruSelect.setOnClickListener(DeliveryButtonClickListener(this, 1))
        binding.closeButton.setOnClickListener(DeliveryButtonClickListener(this, 2))

        // All three views start INVISIBLE, keeping their layout space. If no brand can be found,
        // they stay hidden.
        binding.findMarketsButton.visibility = View.INVISIBLE
        binding.cepEditTextContainer.visibility = View.INVISIBLE
        binding.drivethruSelect.visibility = View.INVISIBLE

        // Current brand from the cache, or restored from preferences
        val currentBrand: Brand? = run {
            if (BrandCache.currentBrand == null) {
                try {
                    val context = AppContext.get()
                    val sharedPreferences = context.getSharedPreferences(
                        context.packageName + "_preferences", Context.MODE_PRIVATE
                    )
                    val storedBrand = sharedPreferences.getString("CURRENT_BRAND_V7", "")
                    if ((storedBrand ?: "").isEmpty()) {
                        return@run null
                    }
                    val gson = GsonBuilder().create()
                    val brandJson = sharedPreferences.getString("CURRENT_BRAND_V7", "")
                    val brand = gson.fromJson(brandJson ?: "", Brand::class.java)
                    BrandCache.currentBrand = brand
                    return@run brand
                } catch (e: Exception) {
                    BrandCache.currentBrand = null
                }
            }
            BrandCache.currentBrand
        }

        // Tracing the brand flags: no drive-thru with delivery shows the CEP field and the find
        // button, and removes drive-thru with the find button's right margin set to zero.
        // Drive-thru with delivery shows all three. Drive-thru without delivery shows drive-thru,
        // hides the find button and leaves the CEP field invisible. With both flags false, the
        // second block overrides the first, leaving drive-thru visible and the find button gone.
        if (currentBrand != null) {
            if (!currentBrand.hasDrivethru) {
                binding.findMarketsButton.visibility = View.VISIBLE
                binding.drivethruSelect.visibility = View.GONE
                val params = binding.findMarketsButton.getLayoutParams() as ViewGroup.MarginLayoutParams
                params.rightMargin = CommonUtils.dpToPx(0, activityContext)
            } else {
                binding.drivethruSelect.visibility = View.VISIBLE
            }

            if (!currentBrand.hasDelivery) {
                binding.drivethruSelect.visibility = View.VISIBLE
                binding.findMarketsButton.visibility = View.GONE
                val params = binding.drivethruSelect.getLayoutParams() as ViewGroup.MarginLayoutParams
                params.leftMargin = CommonUtils.dpToPx(0, activityContext)
            } else {
                binding.cepEditTextContainer.visibility = View.VISIBLE
                binding.findMarketsButton.visibility = View.VISIBLE
            }

            (activityContext as Activity).runOnUiThread(UiTaskRunnable(this))
        }

        // The window is sized to 90 percent of the first value and 70 percent of the second. For
        // example, 1080 and 2400 give a 972 by 1680 window.
        val screenSize = CommonUtils.getScreenSize(activityContext as Activity)
        getWindow()?.setLayout((screenSize.first * 0.9).toInt(), (screenSize.second * 0.7).toInt())

        // Glide is bound to the application context, so the logo load follows the application's
        // lifecycle and not this dialog's.
        val requestManager = Glide.with(AppContext.get())
        // The brand is looked up again for its logo
        val logoBrand: Brand? = run {
            if (BrandCache.currentBrand == null) {
                try {
                    val context = AppContext.get()
                    val sharedPreferences = context.getSharedPreferences(
                        context.packageName + "_preferences", Context.MODE_PRIVATE
                    )
                    val storedBrand = sharedPreferences.getString("CURRENT_BRAND_V7", "")
                    if ((storedBrand ?: "").isEmpty()) {
                        return@run null
                    }
                    val gson = GsonBuilder().create()
                    val brandJson = sharedPreferences.getString("CURRENT_BRAND_V7", "")
                    val brand = gson.fromJson(brandJson ?: "", Brand::class.java)
                    BrandCache.currentBrand = brand
                    return@run brand
                } catch (e: Exception) {
                    BrandCache.currentBrand = null
                }
            }
            BrandCache.currentBrand
        }
        requestManager.load(logoBrand?.logoUrl).into(binding.logoImageView)
    }

    /**
     * The background is set after super.show(), once the window is showing. The transparent
     * drawable replaces the window's default background, so only the inflated layout is drawn.
     */
    override fun show() {
        super.show()
        val window = getWindow()
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    /**
     * Static entry points that let the Java handlers reach the private notifyAndDismiss and
     * showAddressInputDialog.
     */
    companion object {
        const val NO_FLAGS = 0

        /** For the Java handlers: tells the caller the result and closes the dialog. */
        @JvmStatic
        fun notifyAndDismiss(dialog: DeliveryOptionsDialog) = dialog.notifyAndDismiss()

        /** For the Java handlers: asks street and number for the market's address. */
        @JvmStatic
        fun showAddressInputDialog(dialog: DeliveryOptionsDialog, market: Market) = dialog.showAddressInputDialog(market)
    }
}
