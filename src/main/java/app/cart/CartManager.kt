package app.cart

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import caltanor.fgl.com.cosmossupermercado.R
import app.analytics.AnalyticsTracker
import app.analytics.ToastHolder
import app.config.AppContext
import app.network.ApiClientHolder
import app.ui.callbacks.ActionClickListener
import com.caltanor.core.enums.OrderItemOrigin
import com.caltanor.core.model.impulse.ImpulseRecommendation
import com.caltanor.core.orders.model.Order
import com.caltanor.core.products.model.Product
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import listeners.ProductsListener
import org.json.JSONArray

/**
 * The cart: product id -> (product, units in the cart), where each product was first added from,
 * and the preferences chosen or typed for it. One shared instance, kept in preferences under
 * CURRENT_CART_V7 after every change and read back when first used. Written in Kotlin because
 * Kotlin callers add products with named and default arguments.
 */
class CartManager {
    /** Product id -> (product, units). Insertion order is the order products were added. */
    @JvmField
    var items: MutableMap<Int, Pair<Product, Int>> = LinkedHashMap()

    /** Product id -> where the product was first added from; later adds never overwrite it. */
    @JvmField
    var origins: MutableMap<Int, OrderItemOrigin> = LinkedHashMap()

    /** items under the name AddToCartAction uses; it follows items when the map is replaced. */
    @JvmField
    val cartItems: MutableMap<Int, Pair<Product, Int>> = ItemsView()

    private inner class ItemsView : AbstractMutableMap<Int, Pair<Product, Int>>() {
        override val entries: MutableSet<MutableMap.MutableEntry<Int, Pair<Product, Int>>>
            get() = items.entries

        override fun put(key: Int, value: Pair<Product, Int>): Pair<Product, Int>? = items.put(key, value)
    }

    /**
     * Product id -> (answer to the product's required question, e.g. "Corte: Bife"; preferences
     * typed for it, e.g. "bem maduro"). Either half may be null.
     */
    @JvmField
    var requiredPreferences: MutableMap<Int, Pair<String?, String?>> = LinkedHashMap()

    /**
     * The customer buys as a juridical person (CNPJ instead of CPF). Chosen with the market's
     * delivery options; not stored.
     */
    @JvmField
    var isJuridical: Boolean = false

    /**
     * isJuridical as the checkout's data step reads it (the document is a CNPJ, the state
     * registration is asked): copied from isJuridical each time the instance is handed out.
     */
    @JvmField
    var isCompany: Boolean = false

    /** Same as isCompany, under the name the data step's field checks read. */
    @JvmField
    var isLoggedIn: Boolean = false

    /** The cart is marked premium (NotPremiumCheck); nothing marks it yet, and it is not stored. */
    @JvmField
    var premium: Boolean = false

    /** The preference pairs as the preference dialog reads and writes them. */
    val entries: MutableMap<Int, Pair<String?, String?>>
        get() = requiredPreferences

    /**
     * Stock permitting, adds quantity units (1 by default) and records the origin the first time.
     * A product with a required question that has no answer yet first asks it in a dialog, when
     * the context is a running activity; the add happens once an option is picked. On a
     * successful add the cart is saved, the listener is told, the recommendations the product was
     * shown from (trackingUrls: cross-sell, clickUrls: upsell; null entries skipped) get their
     * tracking and click requests, the add is tracked and callback runs. callback may be any
     * function without arguments (its result is ignored), as the Java callbacks are raw Function0.
     */
    fun addProduct(
        product: Product,
        context: Context?,
        origin: OrderItemOrigin?,
        quantity: Int = 1,
        trackingUrls: List<ImpulseRecommendation?>? = null,
        clickUrls: List<ImpulseRecommendation?>? = null,
        callback: (() -> Any?)? = null
    ) {
        val add = { add(product.id, product, quantity, context ?: AppContext.getContext(), origin, trackingUrls, clickUrls, callback) }
        askRequiredPreference(product, context, add)
    }

    /** Adds one unit of product under productId, with the application context for messages. */
    fun addProduct(productId: Int, product: Product, origin: OrderItemOrigin?, onSuccess: (() -> Unit)?) {
        add(productId, product, 1, AppContext.getContext(), origin, null, null, onSuccess)
    }

    /**
     * Sets the units of product to amount, as typed in its amount field. 0 or less takes it out of
     * the cart. More than the stock shows the stock warning and leaves the cart as it was. A
     * product not yet in the cart is asked its required question first, like addProduct. notify
     * false saves the cart without telling the listener.
     */
    fun setProductAmount(product: Product, amount: Int, notify: Boolean, context: Context?, origin: OrderItemOrigin?, callback: (() -> Any?)?) {
        val id = product.id
        if (amount <= 0) {
            remove(id)
            save()
            if (notify) {
                listener?.onCartChanged()
            }
            callback?.invoke()
            return
        }
        val set: () -> Unit = {
            if (product.stock < amount) {
                val ctx = context ?: AppContext.getContext()
                showToast(ctx, ctx.getText(R.string.cart_stock_limit_warning))
            } else {
                items[id] = Pair(product, amount)
                if (origins[id] == null && origin != null) {
                    origins[id] = origin
                }
                save()
                if (notify) {
                    listener?.onCartChanged()
                }
                callback?.invoke()
            }
        }
        if (items.containsKey(id)) set() else askRequiredPreference(product, context, set)
    }

    /** Takes one unit of product out; the last unit takes the product out of the cart. */
    fun removeProduct(product: Product) {
        val id = product.id
        val amount = items[id]?.second ?: return
        if (amount > 1) {
            items[id] = Pair(items[id]!!.first, amount - 1)
        } else {
            remove(id)
        }
        notifyCartChanged()
    }

    /** Empties the cart, with its origins and preferences. */
    fun clear() {
        items.clear()
        origins.clear()
        requiredPreferences.clear()
        notifyCartChanged()
    }

    /** Stores the preferences typed for product (kept with its required answer). */
    fun addToCart(preferences: String, product: Product) {
        val existing = requiredPreferences[product.id]
        requiredPreferences[product.id] = Pair(existing?.first, preferences)
        notifyCartChanged()
    }

    fun addItem(preferences: String, product: Product) = addToCart(preferences, product)

    /** Preferences typed for product; "" when none. */
    fun getPreferences(product: Product): String = requiredPreferences[product.id]?.second ?: ""

    /** Saves the cart and tells the listener, after the preference maps were changed in place. */
    fun refresh() = notifyCartChanged()

    fun findItem(productId: Int): Pair<Product, Int>? = items[productId]

    /** Number of different products in the cart. */
    fun getItemCount(): Int = items.size

    /** Units of all products together. */
    fun getItemsQuantity(): Double = items.values.sumOf { it.second.toDouble() }

    fun getProducts(): List<Product> = items.values.map { it.first }

    /** Product ids of the cart as a JSON array text, e.g. "[12,40]". */
    fun getContentIds(): String = JSONArray(items.keys.toList()).toString()

    /** Sum of price × units over the cart. */
    fun getTotal(): Double = items.values.sumOf { it.first.price * it.second }

    fun getCartTotal(): Double = getTotal()

    /**
     * The cart as the API takes order items and saved lists: product_id and amount, plus
     * preferences when any were chosen or typed (answer and typed text joined by " - ").
     */
    fun getCartItems(): List<Map<String, Any>> = items.map { (id, entry) ->
        val item = LinkedHashMap<String, Any>()
        item["product_id"] = id
        item["amount"] = entry.second
        val prefs = requiredPreferences[id]
        val text = listOfNotNull(prefs?.first, prefs?.second).filter { it.isNotEmpty() }.joinToString(" - ")
        if (text.isNotEmpty()) {
            item["preferences"] = text
        }
        item
    }

    fun cartItems(): List<Map<String, Any>> = getCartItems()

    /** Saves the cart and tells the listener that it changed. */
    fun notifyCartChanged() {
        save()
        listener?.onCartChanged()
    }

    /** The add itself is AddToCartAction's; the cart is saved and the listener told before callback. */
    private fun add(
        id: Int,
        product: Product,
        quantity: Int,
        context: Context,
        origin: OrderItemOrigin?,
        trackingUrls: List<ImpulseRecommendation?>?,
        clickUrls: List<ImpulseRecommendation?>?,
        callback: (() -> Any?)?
    ) {
        AddToCartAction(this, id, product, quantity, context, origin, trackingUrls, clickUrls) {
            notifyCartChanged()
            callback?.invoke()
            Unit
        }.invoke()
    }

    private fun remove(id: Int) {
        items.remove(id)
        origins.remove(id)
        requiredPreferences.remove(id)
    }

    /**
     * Runs then at once unless product has a required question without an answer and context is
     * a running activity; then the question is asked and then runs after an option is picked
     * (the answer is stored by the dialog's listener).
     */
    private fun askRequiredPreference(product: Product, context: Context?, then: () -> Unit) {
        val question = product.preferencesOptions
        val options = question?.options
        val answered = !requiredPreferences[product.id]?.first.isNullOrEmpty()
        if (options.isNullOrEmpty() || answered || context !is Activity || context.isFinishing) {
            then()
            return
        }
        AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
            .setTitle(question.question)
            .setItems(options.toTypedArray<CharSequence>(), ActionClickListener(product, this, then))
            .show()
    }

    private fun showToast(context: Context, text: CharSequence) {
        ToastHolder.currentToast?.cancel()
        ToastHolder.currentToast = null
        ToastHolder.currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        ToastHolder.currentToast?.show()
    }

    private fun save() {
        try {
            val stored = StoredCart(
                items.map { (id, entry) -> StoredItem(id, entry.first, entry.second, origins[id]) },
                requiredPreferences.map { (id, prefs) -> StoredPreference(id, prefs.first, prefs.second) }
            )
            AppContext.getPreferences().putString(PREFERENCE_KEY, GsonBuilder().create().toJson(stored))
        } catch (e: Exception) {
            // Keeping the cart on disk is best-effort: the cart in memory stays as it is.
        }
    }

    /** The cart as kept in preferences. */
    private class StoredCart(
        @SerializedName("items") val items: List<StoredItem>?,
        @SerializedName("preferences") val preferences: List<StoredPreference>?
    )

    private class StoredItem(
        @SerializedName("product_id") val productId: Int,
        @SerializedName("product") val product: Product?,
        @SerializedName("amount") val amount: Int,
        @SerializedName("origin") val origin: OrderItemOrigin?
    )

    private class StoredPreference(
        @SerializedName("product_id") val productId: Int,
        @SerializedName("required") val required: String?,
        @SerializedName("typed") val typed: String?
    )

    /** Java callers reach the cart as CartManager.CartManagerHolder.getInstance() too. */
    open class CartManagerHolder {
        companion object {
            @JvmStatic
            fun getInstance(): CartManager = CartManager.getInstance()
        }
    }

    companion object : CartManagerHolder() {
        private const val PREFERENCE_KEY = "CURRENT_CART_V7"

        private var cart: CartManager? = null

        /** Screen told about cart changes (one at a time); null for none. */
        private var listener: ProductsListener? = null

        @JvmField
        val instance: CartManager.Companion = this

        @JvmField
        val shared: CartManager.Companion = this

        @JvmField
        val holder: CartManager.Companion = this

        /** Order being edited: while set, the cart holds that order's items and leads to its checkout. */
        @JvmField
        var currentOrder: Order? = null

        @JvmStatic
        val editingOrder: Order?
            get() = currentOrder

        /**
         * A new order to edit puts its items in the cart, as its market sells them now
         * (ReplaceCartFromMixesAction keeps their amounts); the same order saved keeps the cart.
         */
        @JvmStatic
        fun setCurrentOrder(order: Order?) {
            val started = order != null && order.id != currentOrder?.id
            currentOrder = order
            val orderItems = order?.items
            if (started && orderItems != null) {
                val cart = getInstance()
                cart.items = orderItems.associateTo(LinkedHashMap()) { item ->
                    item.productId to Pair(Product().also { it.id = item.productId; it.description = item.description }, item.amount.toInt())
                }
                ApiClientHolder.getOrderApi().loadRecommendedProducts(order.marketId.toString(),
                    orderItems.map { it.productId }.toIntArray(), ReplaceCartFromMixesAction(cart) {})
            }
        }

        /**
         * Synchronized so only one instance is created. The first call reads the stored cart; an
         * empty stored value, or any exception while reading it, gives an empty cart.
         */
        @JvmStatic
        fun getInstance(): CartManager = loadInstance().also {
            it.isCompany = it.isJuridical
            it.isLoggedIn = it.isJuridical
        }

        @Synchronized
        private fun loadInstance(): CartManager {
            cart?.let { return it }
            val manager = CartManager()
            try {
                val json = AppContext.getPreferences().getString(PREFERENCE_KEY)
                if (json.isNotEmpty()) {
                    val stored = GsonBuilder().create().fromJson(json, StoredCart::class.java)
                    stored?.items?.forEach { item ->
                        val product = item.product ?: return@forEach
                        manager.items[item.productId] = Pair(product, item.amount)
                        item.origin?.let { manager.origins[item.productId] = it }
                    }
                    stored?.preferences?.forEach { manager.requiredPreferences[it.productId] = Pair(it.required, it.typed) }
                }
            } catch (e: Exception) {
                manager.items.clear()
                manager.origins.clear()
                manager.requiredPreferences.clear()
            }
            cart = manager
            return manager
        }

        @JvmStatic
        fun instance(): CartManager = getInstance()

        @JvmStatic
        fun getCart(): CartManager = getInstance()

        @JvmStatic
        fun setListener(listener: ProductsListener?) {
            this.listener = listener
        }

        /** Java form of addProduct with defaults: bits 8, 16, 32 and 64 of mask give quantity 1 and no lists or callback. */
        @JvmStatic
        fun addProduct(
            cartManager: CartManager,
            product: Product,
            context: Context?,
            origin: OrderItemOrigin?,
            quantity: Int,
            trackingUrls: List<ImpulseRecommendation?>?,
            clickUrls: List<ImpulseRecommendation?>?,
            callback: (() -> Any?)?,
            mask: Int
        ) {
            cartManager.addProduct(
                product,
                context,
                origin,
                if (mask and 8 != 0) 1 else quantity,
                if (mask and 16 != 0) null else trackingUrls,
                if (mask and 32 != 0) null else clickUrls,
                if (mask and 64 != 0) null else callback
            )
        }

        /**
         * Adds product with no screen, origin or callback: quantity units, or 1 when bit 2 of mask
         * is set.
         */
        @JvmStatic
        fun addProductWithDefaults(cartManager: CartManager, product: Product, quantity: Int, mask: Int) {
            cartManager.addProduct(product, null, null, if (mask and 2 != 0) 1 else quantity)
        }
    }
}
