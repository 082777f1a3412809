package app.analytics

import android.app.Activity
import android.content.Context
import android.util.Log
import app.recommendation.BrandCache
import com.caltanor.core.enums.OrderItemOrigin
import com.caltanor.core.products.model.Product

/**
 * Screen and event tracking for the three analytics providers the screens address (Firebase,
 * Facebook, AppsFlyer). No analytics service is reachable from this build, so every event is
 * recorded in [events] (oldest first) and written to the log; nothing is sent anywhere.
 *
 * A Kotlin object because Kotlin screens use it as a value (`val tracker = AnalyticsTracker`);
 * Java reaches the same object as `AnalyticsTracker.INSTANCE` or `AnalyticsTracker.instance`.
 */
object AnalyticsTracker {
    @JvmField
    val instance: AnalyticsTracker = this

    /** One recorded event: provider ("firebase", "facebook", "appsflyer"), name and parameters. */
    class Event(
        @JvmField val provider: String,
        @JvmField val name: String,
        @JvmField val params: Map<String, Any?>
    ) {
        override fun toString(): String = "$provider/$name $params"
    }

    /** Events recorded since the process started, at most [MAX_EVENTS] (oldest dropped first). */
    @JvmField
    val events: MutableList<Event> = ArrayList()

    private const val MAX_EVENTS = 500
    private const val TAG = "AnalyticsTracker"

    private fun record(provider: String, name: String, params: Map<String, Any?>) {
        val event = Event(provider, name, LinkedHashMap(params))
        synchronized(events) {
            if (events.size >= MAX_EVENTS) {
                events.removeAt(0)
            }
            events.add(event)
        }
        Log.d(TAG, event.toString())
    }

    /** Events recorded so far with this name, from any provider. */
    fun eventsNamed(name: String): List<Event> = synchronized(events) { events.filter { it.name == name } }

    // ---- provider calls made by the screens ----

    fun logFirebaseEvent(name: String, params: Map<String, Any?>?) {
        record("firebase", name, params ?: emptyMap())
    }

    fun logEvent(name: String, params: Map<String, Any?>?) {
        logFirebaseEvent(name, params)
    }

    /** valueToSum is the amount Facebook adds up for the event (cart total, product price), or null. */
    fun logFacebookEvent(context: Context?, name: String, valueToSum: Double?, params: Map<String, Any?>?) {
        val all = LinkedHashMap<String, Any?>(params ?: emptyMap())
        if (valueToSum != null) {
            all["_valueToSum"] = valueToSum
        }
        record("facebook", name, all)
    }

    fun logFacebook(context: Context?, name: String, valueToSum: Any?, params: Map<String, Any?>?) {
        logFacebookEvent(context, name, (valueToSum as? Number)?.toDouble(), params)
    }

    fun logAppsFlyerEvent(context: Context?, name: String, params: Map<String, Any?>?) {
        record("appsflyer", name, params ?: emptyMap())
    }

    fun logAppsFlyer(context: Context?, name: String, params: Map<String, Any?>?) {
        logAppsFlyerEvent(context, name, params)
    }

    // ---- screens ----

    /** A screen came to the front; screenName is the "tela_..." name the screen passes. */
    fun trackScreen(screenName: String, activity: Activity?) {
        record(
            "firebase", "screen_view",
            mapOf("screen_name" to screenName, "screen_class" to (activity?.javaClass?.simpleName ?: ""))
        )
    }

    fun logScreenView(screenName: String, activity: Activity?) {
        trackScreen(screenName, activity)
    }

    // ---- choices made by the user ----

    /** A value the user chose, by kind: the CEP typed ("cep"), the market, the delivery or payment method. */
    fun trackEvent(value: String?, contentType: String) {
        record("firebase", "select_content", mapOf("content_type" to contentType, "item_id" to (value ?: "")))
    }

    fun track(value: String?, contentType: String) {
        trackEvent(value, contentType)
    }

    fun logSelection(value: String?, contentType: String) {
        trackEvent(value, contentType)
    }

    /** Category path opened in the catalog; levels not reached are null. */
    fun trackCategorySelected(category: String?, subcategory: String?, thirdLevel: String?) {
        val params = LinkedHashMap<String, Any?>()
        params["Mercado"] = marketName()
        params["Plataforma"] = "android"
        params["item_category"] = category ?: ""
        if (subcategory != null) params["item_category2"] = subcategory
        if (thirdLevel != null) params["item_category3"] = thirdLevel
        record("firebase", "view_item_list", params)
    }

    // ---- products ----

    /** A product was opened from a list. */
    fun trackProductSelected(context: Context?, product: Product) {
        record("firebase", "select_item", productParams(product, "", "item_id", "price"))
    }

    /** A product went into the cart; origin is where it was added from, when known. */
    fun trackAddToCart(context: Context?, product: Product, origin: OrderItemOrigin?) {
        val firebase = productParams(product, "", "item_id", "price")
        if (origin != null) {
            firebase["origin"] = origin.name
        }
        record("firebase", "add_to_cart", firebase)
        logFacebookEvent(context, "fb_mobile_add_to_cart", product.price, productParams(product, "fb_", "fb_content_id", null))
        logAppsFlyerEvent(context, "af_add_to_cart", productParams(product, "af_", "af_content_id", "af_price"))
    }

    fun trackProductAdded(context: Context?, product: Product) {
        trackAddToCart(context, product, null)
    }

    fun track(context: Context?, product: Product) {
        trackAddToCart(context, product, null)
    }

    fun logAddToCart(context: Context?, product: Product) {
        trackAddToCart(context, product, null)
    }

    /** Same key scheme the screens use for content events: market, platform, content, currency, id, price. */
    private fun productParams(product: Product, prefix: String, idKey: String, priceKey: String?): MutableMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        params["Mercado"] = marketName()
        params["Plataforma"] = "android"
        params[prefix + "content"] = product.description ?: ""
        params[prefix + "currency"] = "BRL"
        params[prefix + "content_type"] = "product"
        params[idKey] = product.id
        if (priceKey != null) {
            params[priceKey] = product.price
        }
        return params
    }

    private fun marketName(): String = try {
        BrandCache.getMarket()?.name ?: ""
    } catch (e: Exception) {
        ""
    }
}
