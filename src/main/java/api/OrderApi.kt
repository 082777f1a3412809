package api

import app.api.callbacks.FuelErrorCallback
import app.api.callbacks.MarketAppInfosCallback
import app.api.callbacks.MarketsCallback
import app.api.callbacks.UserProfileCallback
import app.api.callbacks.MarketsErrorCallback
import app.api.callbacks.ScheduleErrorCallback
import app.api.callbacks.WeekdayTimeCallback
import app.api.callbacks.ProductListsCallback
import app.api.callbacks.ProductListsErrorCallback
import app.api.callbacks.SimplifiedMarketsCallback
import app.api.callbacks.SimplifiedMarketsErrorCallback
import app.api.callbacks.TaxCallback
import app.api.callbacks.TaxErrorCallback
import app.config.AppConfig
import com.caltanor.core.api.responses.BrandCRMResponse
import com.caltanor.core.api.responses.CaptureUpResponse
import com.caltanor.core.enums.AuthProvider
import com.caltanor.core.enums.DeliveryType
import com.caltanor.core.model.CartCheckingProblem
import com.caltanor.core.model.DeliveryMethod
import com.caltanor.core.model.Flipbook
import com.caltanor.core.model.OrderShowResponse
import com.caltanor.core.model.customreviews.CustomReview
import com.caltanor.core.orders.model.Banner
import com.caltanor.core.model.Market
import com.caltanor.core.model.MarketAppInfo
import com.caltanor.core.model.Neighborhood
import com.caltanor.core.model.SimplifiedMarket
import com.caltanor.core.model.OperatingDay
import com.caltanor.core.model.OperatingTime
import com.caltanor.core.model.PaymentType
import com.caltanor.core.model.FriendCampaignInfo
import com.caltanor.core.model.BrandInfo
import com.caltanor.core.chat.model.ChatMessage
import com.caltanor.core.model.PagarMeCard
import com.caltanor.core.model.ProductList
import com.caltanor.core.model.UserProfile
import com.caltanor.core.model.brand.Brand
import com.caltanor.core.products.model.Category
import com.caltanor.core.products.model.Mix
import com.caltanor.core.products.model.Product
import com.caltanor.core.singletons.ClientAddresss
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.json.FuelJson
import com.github.kittinunf.fuel.json.responseJson
import com.github.kittinunf.fuel.json.jsonDeserializer
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.result.Result
import app.config.AppContext
import app.util.text.RequestSenderUtil
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import serialization.JsonFactory
import java.lang.reflect.Type

/**
 * Client of the shop's API (base URL from AppConfig, set by CaltanorApplication). Every call is a
 * Fuel request in the background; its callback runs on the main thread (fuel-android) and gets
 * (data, errorMessage): data is null and the message set when the request failed.
 *
 * Paths (all relative to the base URL):
 * - GET  /brands/{brandId}                          {"brand": Brand}
 * - GET  /brands/{brandId}/crm                      {"brand_crm": {crm, active} | null}
 * - GET  /brands/{brandId}/markets?cep=&neighborhood_id=
 *                                                    {"markets": [Market], plus the address found
 *                                                     for the CEP: cep, street, neighborhood,
 *                                                     neighborhood_id, neighborhoods, city, state}
 * - GET  /brands/{brandId}/markets/pickup           [{id, name, address}] (pickup markets)
 * - GET  /brands/{brandId}/home?cpf=                {"categories": [Category]}
 * - GET  /markets/info?market_id=&brand_id=&user_id= {"market": Market}
 * - GET  /markets/{id}                              {"market": Market}
 * - GET  /markets/{id}/neighborhoods                {"market": Market, "neighborhoods": [Neighborhood]}
 * - GET  /markets/{id}/delivery_methods?type=&neighborhood_id=&cep=&person_type=&document=
 *                                                    {"delivery_methods": [DeliveryMethod]}
 * - GET  /markets/{id}/delivery_methods/{methodId}/operating_days
 *                                                    {"operating_days": [OperatingDay]}
 * - POST /markets/{id}/delivery_tax                 {"tax": n, "round_trip": n}
 * - GET  /markets/{id}/mixes?section=&section_id=&product_ids=   {"mixes": [Mix]}
 * - GET  /markets/{id}/search?q=&page=              {"mixes": [Mix]}
 * - GET  /markets/{id}/products?ids=                {"products": [Product]}
 * - GET  /markets/{id}/products/barcode/{barcode}   {"products": [Product]}
 * - GET  /markets/{id}/products/{productId}/related?upsell_ids=&cross_sell_ids=
 *                                                    {"item": Product, "related": [Product]}
 * - GET  /promotions/{promotionId}?product_id=      {"products": [Product]}
 * - POST /markets/{id}/search_suggestions           {}
 * - POST /markets/{id}/product_suggestions          {} (body: text, user_id)
 * - GET  /auth/provider                             {"provider": "firebase" | "none"}
 * - GET  /users/profile?phone=                      {"customer": UserProfile | null}
 * - PUT  /users/profile                             {"customer": UserProfile}
 * - GET  /users/{userId}/cards?market_id=           {"cards": [PagarMeCard]}
 * - GET  /markets/{id}/lists?phone=                 {"market_lists": [ProductList]}
 * - POST /markets/{id}/lists                        {} (body: id (none for a new list), name, phone,
 *                                                    items [{product_id, amount}], replace_items,
 *                                                    observation)
 * - DELETE /lists/{listId}?phone=                   {}
 * - GET  /markets/{id}/app_infos                    {"app_infos": [MarketAppInfo]}
 * - PUT  /orders/{id}/delivery_time                 {"operating_time": OperatingTime}
 * - POST /orders/{id}/cancellation                  {}
 * - GET  /markets/{id}/categories/{categoryId}/subcategories  {"subcategories": [Category]}
 * - GET  /markets/{id}/banners                      {"banners": [Banner]}
 * - GET  /markets/{id}/flipbooks/{flipbookId}       {"flipbook": Flipbook}
 * - GET  /orders/{id}                               {"order": OrderShowResponse}
 * - GET  /orders/{id}/capture_up                    {"capture_up": CaptureUpResponse | null}
 * - GET  /lists/{id}?phone=                        {"market_list": ProductList, "products": [Product
 *                                                    with the list's "amount"]}
 * - POST /lists/{id}/send                          {"products": [...]} (body: phone, observation)
 * - POST /lists/{id}/share                         {"users": ["Name (phone)"]} (body: phone, invitee)
 * - GET  /lists/{id}/reminder                      {weekday, time_interval, send_time} (nulls
 *                                                    when the list has no reminder)
 * - PUT  /lists/{id}/reminder                      {} (body: weekday | time_interval, send_time)
 * - POST /markets/{id}/cart_check                   {} (body: items [{product_id, amount, price}]);
 *                                                    406 {"problems": [CartCheckingProblem]} when
 *                                                    a price or the stock changed
 * - PUT  /orders/{id}/capture_up/{captureUpId}      {} (body: status "accepted" | "denied")
 * - GET  /customers/orders?phone=&page=             {"orders": [Order], "has_more": bool} (newest first)
 * - GET  /customers/orders/{id}?phone=              {"order": Order} (with its items)
 * - POST /markets/{id}/orders/{number}/rating       {} (body: punctuality, quality, variety 1-5, comment)
 * - GET  /markets/{id}/opening_days               {"operating_days": [OperatingDay], "time_zone"}
 *                                                    (the market's opening hours, day by day)
 * - GET  /markets/{id}/payment_types              {"payment_types": [PaymentType]}
 * - GET  /markets/{id}/friend_campaign?phone=     {"friend_campaign": FriendCampaignInfo | null}
 * - GET  /chat?phone=&order_id=                     {"messages": [ChatMessage]}
 * - GET  /brands/{brandId}/info                     {"brand_info": BrandInfo}
 * - GET  /markets/{id}/custom_bags                {"custom_bags": [CustomBag]}
 * - GET  /markets/{id}/missing_items_options      {"missing_items_options": [MissingItemOption]}
 * - GET  /brands/{brandId}/app_notice              {"app_notice": AppNotice | null}
 * - GET  /markets/{id}/mixes?section=&product_ids=  {"mixes": [Mix]} (the recommended products of a
 *                                                    page, fetchRecommendations / fetchImpulseProducts)
 * - GET  /orders/{id}/review                        {"questions": [CustomReviewQuestion]} (404: none)
 * - POST /orders/{id}/review                        {} (body: rating 1-5, answers [{question_id, answer}])
 * - PUT  /orders/{id}/items                         {"order": Order} (body: phone, items [{product_id, amount}]; recomputed)
 * - GET  /orders/{id}/antifraud                     {"status": "approved" | "pending" | "reproved"}
 * - POST /orders/{id}/payment_error                 {} (body: message)
 * - POST /markets/{id}/coupons/validate             DiscountManager {discounts, total} (body: phone, code, cpf,
 *                                                    neighborhood_id, cart_total, delivery_tax, drivethru)
 * - GET  /markets/{id}/payment_types?delivery_method_id=  also {"payment_type_groups": [PaymentTypeGroup]}
 * - GET  /markets/{id}/coupons?cpf=                 {"discount_coupons": [Coupon]}
 * - GET  /markets/{id}/checkout_settings            {antifraud_analysis}
 * - GET  /users/check_profile?phone=                {"customer": UserProfile with brand_customer | null}
 * - POST /markets/{id}/orders                       {"order": {id, number, total_price}}; 405 (slot gone) /
 *                                                    406 {"errors": [{product_name, message}]} (cart changed)
 *
 * And, not on the base URL, the CEP service: GET https://viacep.com.br/ws/{cep}/json/
 *                                                    {cep, logradouro, bairro, localidade, uf} | {"erro": true}
 *
 * A failed request is reported with the error's message, or the "message" of a JSON error body.
 * Requests go through RequestSenderUtil: a 401 re-authenticates (POST /auth/token {brand_id,
 * device_id} → {"token"}) and resends with the new token, a 503 opens the maintenance screen.
 */
class OrderApi {

    private fun baseUrl(): String = AppConfig.instance.config?.baseUrl ?: ""

    /** Carries the token of the app's last authentication, when it has one. */
    private fun request(method: Method, path: String, params: List<Pair<String, Any?>> = emptyList()): Request {
        val request = FuelManager.instance.request(method, baseUrl() + path, params.filter { it.second != null })
        val token = AppContext.getAuthPrefs().getToken("")
        return if (token.isEmpty()) request else request.header("Authorization", "Bearer $token")
    }

    private fun jsonBody(request: Request, body: JSONObject): Request =
        request.header("Content-Type", "application/json").body(body.toString())

    /**
     * Sends the request; onSuccess reads the JSON body and may throw, which is reported to
     * onFailure like a failed request.
     */
    private fun send(request: Request, onSuccess: (FuelJson) -> Unit, onFailure: (String) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val reader = jsonDeserializer() as ResponseDeserializable<Any>
        RequestSenderUtil.send(request, reader) { _: Request, response: Response, result: Result<Any, FuelError> ->
            result.fold({ value ->
                val json = value as FuelJson
                try {
                    onSuccess(json)
                } catch (e: JSONException) {
                    onFailure(badResponse(e))
                } catch (e: JsonParseException) {
                    onFailure(badResponse(e))
                } catch (e: BadResponse) {
                    onFailure(badResponse(e))
                }
            }, { error -> onFailure(errorMessage(error, response)) })
        }
    }

    /** A body without the expected key. */
    private class BadResponse(key: String) : RuntimeException("sem \"$key\"")

    private fun badResponse(e: Exception): String = "Resposta inválida do servidor (${e.message})"

    /** Like send, for calls whose answer has no body worth reading. */
    private fun sendForStatus(request: Request, callback: (String?) -> Unit) {
        RequestSenderUtil.send(request) { _: Request, response: Response, result: Result<FuelJson, FuelError> ->
            result.fold({ callback(null) }, { error -> callback(errorMessage(error, response)) })
        }
    }

    private fun errorMessage(error: FuelError, response: Response): String {
        try {
            val body = String(response.data, Charsets.UTF_8)
            if (body.isNotEmpty()) {
                val message = JSONObject(body).optString("message", "")
                if (message.isNotEmpty()) {
                    return message
                }
            }
        } catch (e: Exception) {
            // Not a JSON error body; the request error describes the failure
        }
        return error.localizedMessage ?: error.toString()
    }

    private fun <T> parse(json: String, type: Type): T = JsonFactory.gson().fromJson(json, type)

    private fun <T> parseList(array: JSONArray?, type: Type): List<T> =
        if (array == null) emptyList() else (parse<List<T>>(array.toString(), type) ?: emptyList())

    private fun ids(ids: IntArray?): String? = ids?.joinToString(",")

    private val marketListType: Type = object : TypeToken<List<Market>>() {}.type
    private val mixListType: Type = object : TypeToken<List<Mix>>() {}.type

    // ---- brand and markets (address screen) ----

    /** The brand and its modules; it tells which ways of choosing a market the brand offers. */
    fun loadMarket(brandId: Int, callback: (Brand?, String?) -> Unit) {
        send(request(Method.GET, "/brands/$brandId"), { json ->
            val brand = json.obj().optJSONObject("brand") ?: throw BadResponse("brand")
            callback(parse(brand.toString(), Brand::class.java), null)
        }, { callback(null, it) })
    }

    /** The customer's profile by phone (national digits) for the checkout's data step; loadProfile. */
    fun fetchOrder(phone: String, save: Boolean, callback: (UserProfile?, String?) -> Unit) = loadProfile(phone, save, callback)

    /** The customer's lists in the market, where the data step finds "Meu Último Carrinho". */
    fun fetchByMarket(marketId: String, phone: String, callback: (List<ProductList>, String?) -> Unit) =
        getProductLists(marketId, phone, callback)

    /** The market's paid bag options for the order. */
    fun fetchProfile(marketId: String, callback: (List<com.caltanor.core.model.CustomBag>?, String?) -> Unit) {
        send(request(Method.GET, "/markets/$marketId/custom_bags"), { json ->
            val type = object : TypeToken<List<com.caltanor.core.model.CustomBag>>() {}.type
            callback(parseList<com.caltanor.core.model.CustomBag>(json.obj().optJSONArray("custom_bags"), type), null)
        }, { callback(null, it) })
    }

    /** The market's options for a missing item (call another product, refund, ...). */
    fun fetchAddresses(marketId: String, callback: (List<com.caltanor.core.model.MissingItemOption>?, String?) -> Unit) {
        send(request(Method.GET, "/markets/$marketId/missing_items_options"), { json ->
            val type = object : TypeToken<List<com.caltanor.core.model.MissingItemOption>>() {}.type
            callback(parseList<com.caltanor.core.model.MissingItemOption>(json.obj().optJSONArray("missing_items_options"), type), null)
        }, { callback(null, it) })
    }

    /** The notice the brand asks the app to show now, if any (AppNoticeCallback gets it). */
    fun getAppNotice(brandId: Int, callback: (com.caltanor.core.model.AppNotice?, String?) -> Unit) {
        send(request(Method.GET, "/brands/$brandId/app_notice"), { json ->
            val notice = json.obj().optJSONObject("app_notice")
            if (notice == null) {
                callback(null, null)
            } else {
                app.api.callbacks.AppNoticeCallback(callback).invoke(parse(notice.toString(), com.caltanor.core.model.AppNotice::class.java))
            }
        }, { callback(null, it) })
    }

    /** The brand's CRM record: the callback gets (BrandCRMResponse, errorMessage). */
    fun loadBrandCrm(brandId: Int, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function2<Any?, Any?, Any?>
        send(request(Method.GET, "/brands/$brandId/crm"), { json ->
            cb(parse(json.obj().toString(), BrandCRMResponse::class.java), null)
        }, { cb(null, it) })
    }

    /**
     * The market as the server describes it now. Without a market id the brand's market is
     * answered (for the user, when userId is given).
     */
    fun loadMarketInfo(marketId: String?, brandId: Int?, userId: Any?, callback: (Market?, String?) -> Unit) {
        val params = listOf(
            "market_id" to marketId?.takeIf { it.isNotEmpty() },
            "brand_id" to brandId,
            "user_id" to userId?.toString()
        )
        send(request(Method.GET, "/markets/info", params), { json ->
            val market = json.obj().optJSONObject("market") ?: throw BadResponse("market")
            callback(parse(market.toString(), Market::class.java), null)
        }, { callback(null, it) })
    }

    /**
     * Markets delivering to a CEP (or to a neighborhood picked from the CEP's list). The address
     * found for the CEP is stored in ClientAddresss by MarketsCallback before the callback runs.
     */
    fun searchMarkets(cep: String?, neighborhoodId: Int?, brandId: Int, callback: (List<Market>?, String?) -> Unit) {
        val params = listOf(
            "cep" to cep?.takeIf { it.isNotEmpty() },
            "neighborhood_id" to neighborhoodId?.takeIf { it != 0 }
        )
        request(Method.GET, "/brands/$brandId/markets", params).responseJson { _, response, result ->
            result.fold({ json ->
                try {
                    MarketsCallback(callback).invoke(json)
                } catch (e: JSONException) {
                    callback(null, badResponse(e))
                } catch (e: JsonParseException) {
                    callback(null, badResponse(e))
                }
            }, { error -> MarketsErrorCallback(response, callback).invoke(error) })
        }
    }

    /** Every market of the brand, without touching the stored address. */
    fun loadMarkets(brandId: Int, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function2<Any?, Any?, Any?>
        send(request(Method.GET, "/brands/$brandId/markets"), { json ->
            cb(parseList<Market>(json.obj().optJSONArray("markets"), marketListType), null)
        }, { cb(null, it) })
    }

    /**
     * Markets where the order can be picked up (drive-thru), for the pickup button: a JSON array of
     * {id, name, address}, read by SimplifiedMarketsCallback.
     */
    fun requestPickupMarkets(brandId: Int, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function2<List<SimplifiedMarket>?, String?, Unit>
        request(Method.GET, "/brands/$brandId/markets/pickup").responseJson { _, _, result ->
            result.fold({ json -> SimplifiedMarketsCallback(cb).invoke(json) }, { error -> SimplifiedMarketsErrorCallback(cb).invoke(error) })
        }
    }

    fun fetchMarket(marketId: Int, callback: (Market?, String?) -> Unit) {
        send(request(Method.GET, "/markets/$marketId"), { json ->
            val market = json.obj().optJSONObject("market") ?: throw BadResponse("market")
            callback(parse(market.toString(), Market::class.java), null)
        }, { callback(null, it) })
    }

    /**
     * The market picked for pickup, with the neighborhoods it serves: the neighborhoods go into
     * ClientAddresss and the callback gets (market, errorMessage).
     */
    fun loadNeighborhoods(marketId: String?, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function2<Any?, Any?, Any?>
        send(request(Method.GET, "/markets/${marketId ?: "0"}/neighborhoods"), { json ->
            val body = json.obj()
            val market = body.optJSONObject("market") ?: throw BadResponse("market")
            val type = object : TypeToken<List<Neighborhood>>() {}.type
            ClientAddresss.current().neighborhoods = parseList<Neighborhood>(body.optJSONArray("neighborhoods"), type)
            cb(parse(market.toString(), Market::class.java), null)
        }, { cb(null, it) })
    }

    /**
     * Delivery methods the market offers for the delivery type; for DELIVERY the CEP and the
     * neighborhood decide which apply. personType and document are asked by markets that restrict
     * methods by them.
     */
    fun requestDeliveryMethods(
        marketId: String,
        deliveryType: DeliveryType?,
        neighborhoodId: Int?,
        cep: String?,
        personType: String?,
        document: String?,
        callback: (List<DeliveryMethod>?, String?) -> Unit
    ) {
        val params = listOf(
            "type" to deliveryType?.stringValue,
            "neighborhood_id" to neighborhoodId?.takeIf { it != 0 },
            "cep" to cep?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() },
            "person_type" to personType,
            "document" to document?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() }
        )
        send(request(Method.GET, "/markets/$marketId/delivery_methods", params), { json ->
            val type = object : TypeToken<List<DeliveryMethod>>() {}.type
            callback(parseList<DeliveryMethod>(json.obj().optJSONArray("delivery_methods"), type), null)
        }, { callback(null, it) })
    }

    /** Same request as requestDeliveryMethods, named as the delivery dialog calls it. */
    fun getDeliveryOptions(
        marketId: String,
        deliveryType: DeliveryType?,
        neighborhoodId: Int?,
        cep: String?,
        personType: String?,
        document: String?,
        callback: (List<DeliveryMethod>?, String?) -> Unit
    ) = requestDeliveryMethods(marketId, deliveryType, neighborhoodId, cep, personType, document, callback)

    /** The coming days' time slots of a market's delivery method (MethodDialog). */
    fun loadOperatingDays(marketId: String?, deliveryMethodId: Int, callback: (List<OperatingDay>?, String?) -> Unit) {
        send(request(Method.GET, "/markets/${marketId ?: "0"}/delivery_methods/$deliveryMethodId/operating_days"), { json ->
            val type = object : TypeToken<List<OperatingDay>>() {}.type
            callback(parseList<OperatingDay>(json.obj().optJSONArray("operating_days"), type), null)
        }, { callback(null, it) })
    }

    /**
     * Sends the full address for a delivery method that needs it; the answer is the delivery tax
     * for it (tax, round trip tax, errorMessage), read by TaxCallback.
     */
    fun saveAddress(
        street: String?,
        number: String?,
        neighborhoodId: Int?,
        zipCode: String?,
        marketId: String?,
        deliveryMethodId: Int,
        callback: Function3<*, *, *, *>
    ) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function3<Double?, Double?, String?, Unit>
        val body = JSONObject()
            .put("street", street)
            .put("number", number)
            .put("neighborhood_id", neighborhoodId?.takeIf { it != 0 })
            .put("cep", zipCode)
            .put("delivery_method_id", deliveryMethodId)
        jsonBody(request(Method.POST, "/markets/${marketId ?: "0"}/delivery_tax"), body).responseJson { _, _, result ->
            result.fold({ json -> TaxCallback(cb).invoke(json) }, { error -> TaxErrorCallback(cb).invoke(error) })
        }
    }

    // ---- catalog ----

    /** The categories of the brand's home (side menu and sections). */
    fun loadHomeView(brandId: String, cpf: String, callback: (List<Category>?, String?) -> Unit) {
        send(request(Method.GET, "/brands/$brandId/home", listOf("cpf" to cpf.takeIf { it.isNotEmpty() })), { json ->
            val type = object : TypeToken<List<Category>>() {}.type
            callback(parseList<Category>(json.obj().optJSONArray("categories"), type), null)
        }, { callback(null, it) })
    }

    /** Mixes (product rows) of a home section, or of the given products; a failure gives no mixes and the message. */
    fun fetchMixes(sectionName: String?, productIds: IntArray?, sectionId: Int, callback: (List<Mix>?, String?) -> Unit) {
        val params = listOf("section" to sectionName, "section_id" to sectionId, "product_ids" to ids(productIds))
        send(request(Method.GET, "/markets/${currentMarketId()}/mixes", params), { json ->
            callback(parseList<Mix>(json.obj().optJSONArray("mixes"), mixListType), null)
        }, { callback(emptyList(), it) })
    }

    /** One page (from 1) of the products matching a search text, grouped in mixes. */
    fun searchMixes(marketId: String, term: String?, page: Int, callback: (MutableList<Mix>?, String?) -> Unit) {
        send(request(Method.GET, "/markets/$marketId/search", listOf("q" to (term ?: ""), "page" to page)), { json ->
            callback(parseList<Mix>(json.obj().optJSONArray("mixes"), mixListType).toMutableList(), null)
        }, { callback(null, it) })
    }

    fun getProductsByIds(marketId: String, productIds: IntArray, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        productsCall(request(Method.GET, "/markets/$marketId/products", listOf("ids" to ids(productIds))), callback as Function2<Any?, Any?, Any?>)
    }

    /**
     * The stored cart's products as the market sells them now, grouped in mixes (the home rebuilds
     * the cart from them with ReplaceCartFromMixesAction; products the market no longer has are
     * left out). An error answers an empty list with the message.
     */
    fun loadRecommendedProducts(marketId: String, productIds: IntArray, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val answer = callback as Function2<Any?, Any?, Any?>
        send(request(Method.GET, "/markets/$marketId/mixes", listOf("product_ids" to ids(productIds))), { json ->
            answer(parseList<Mix>(json.obj().optJSONArray("mixes"), mixListType), null)
        }, { answer(emptyList<Mix>(), it) })
    }

    /** Products with the barcode (none when the code is unknown to the market). */
    fun searchByBarcode(marketId: String, barcode: String, callback: (List<Product>?, String?) -> Unit) {
        productsCall(request(Method.GET, "/markets/$marketId/products/barcode/${encode(barcode)}"), callback)
    }

    fun getProductByBarcode(marketId: String, barcode: String, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        productsCall(request(Method.GET, "/markets/$marketId/products/barcode/${encode(barcode)}"), callback as Function2<Any?, Any?, Any?>)
    }

    /**
     * The product a "buy X take Y" promotion lets the customer take with the product: the callback
     * gets (product, errorMessage), the product null when the promotion offers none.
     */
    fun checkPromotion(promotionId: Int, productId: Int, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function2<Any?, Any?, Any?>
        productsCall(request(Method.GET, "/promotions/$promotionId", listOf("product_id" to productId))) { products, error ->
            cb(products?.firstOrNull(), error)
        }
    }

    private fun productsCall(request: Request, callback: (List<Product>?, String?) -> Any?) {
        send(request, { json ->
            val type = object : TypeToken<List<Product>>() {}.type
            callback(parseList<Product>(json.obj().optJSONArray("products"), type), null)
        }, { callback(null, it) })
    }

    /** The product with the products related to it, other than the ones already recommended. */
    fun getRelatedProducts(
        productId: Int,
        upsellIds: IntArray,
        crossSellIds: IntArray,
        marketId: String,
        callback: (Product?, List<Product>?, String?) -> Unit
    ) {
        val params = listOf("upsell_ids" to ids(upsellIds), "cross_sell_ids" to ids(crossSellIds))
        send(request(Method.GET, "/markets/$marketId/products/$productId/related", params), { json ->
            val obj = json.obj()
            val type = object : TypeToken<List<Product>>() {}.type
            val related = parseList<Product>(obj.getJSONArray("related"), type)
            callback(parse(obj.getJSONObject("item").toString(), Product::class.java), related, null)
        }, { callback(null, null, it) })
    }

    /** The text searched (or barcode scanned) that found nothing, as a product suggestion. */
    fun sendSearchSuggestion(marketId: String?, text: String?, callback: () -> Unit) {
        val body = JSONObject().put("text", text ?: "")
        sendForStatus(jsonBody(request(Method.POST, "/markets/${marketId ?: "0"}/search_suggestions"), body)) { error ->
            if (error == null) {
                callback()
            }
        }
    }

    /**
     * Saves the items as a new shopping list of the customer in the market, named after the text
     * typed (observation); the callback gets null on success, or the error message.
     */
    fun sendOrderRequest(marketId: String, observation: String?, phone: String?, items: List<*>, callback: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function1<Any?, Any?>
        saveList(marketId, null, observation, phone, items, null, false) { cb(it) }
    }

    // ---- customer ----

    /** The phone sign-in provider; the callback gets null when the request failed. */
    fun loadAuthProvider(providerUrl: String?, callback: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function1<Any?, Any?>
        val url = if (providerUrl.isNullOrEmpty()) baseUrl() + "/auth/provider" else providerUrl
        FuelManager.instance.request(Method.GET, url, null).responseJson { _, _, result ->
            result.fold({ json ->
                val name = try {
                    json.obj().optString("provider", "")
                } catch (e: JSONException) {
                    ""
                }
                cb(AuthProvider.values().firstOrNull { it.name.equals(name, ignoreCase = true) })
            }, { cb(null) })
        }
    }

    /**
     * The customer registered with the phone (national digits); null when there is none. With
     * save the profile found is stored as the current one.
     */
    fun loadProfile(phone: String, save: Boolean, callback: (UserProfile?, String?) -> Unit) {
        send(request(Method.GET, "/users/profile", listOf("phone" to phone)), UserProfileCallback(save, callback), { callback(null, it) })
    }

    /** Saves the stored profile (name and phone of the signed-in customer) on the server. */
    fun saveProfile(callback: (UserProfile?, String?) -> Unit) {
        val profile = UserProfile.loadFromStorage()
        val body = JSONObject().put("customer", JSONObject(profile.toMap()))
        send(jsonBody(request(Method.PUT, "/users/profile"), body), { json ->
            val customer = json.obj().optJSONObject("customer")
            callback(if (customer == null) profile else UserProfile.fromJson(customer), null)
        }, { callback(null, it) })
    }

    /** Saved cards of the customer for the market's card gateway. */
    fun getCards(userId: Int, marketId: Int, callback: (List<PagarMeCard>?, String?) -> Unit) {
        send(request(Method.GET, "/users/$userId/cards", listOf("market_id" to marketId)), { json ->
            val type = object : TypeToken<List<PagarMeCard>>() {}.type
            callback(parseList<PagarMeCard>(json.obj().optJSONArray("cards"), type), null)
        }, { callback(null, it) })
    }

    /** The customer's shopping lists in the market; on failure an empty list with the message. */
    fun getProductLists(marketId: String, phone: String, callback: (List<ProductList>, String?) -> Unit) {
        request(Method.GET, "/markets/$marketId/lists", listOf("phone" to phone)).responseJson { _, _, result ->
            result.fold({ ProductListsCallback(callback).invoke(it) }, { ProductListsErrorCallback(callback).invoke(it) })
        }
    }

    /**
     * Saves items in one of the customer's lists in the market, or in a new list when listId is
     * null. items are maps {product_id, amount}; with replaceItems the list keeps only these
     * items, otherwise they are added to it. The callback, when given, gets null on success or
     * the error message.
     */
    fun saveList(
        marketId: String,
        listId: Int?,
        name: String?,
        phone: String?,
        items: List<*>,
        observation: String? = null,
        replaceItems: Boolean = false,
        callback: ((String?) -> Unit)?
    ) {
        val array = JSONArray()
        for (item in items) {
            array.put(if (item is Map<*, *>) JSONObject(item) else JsonFactory.gson().toJson(item).let { JSONObject(it) })
        }
        val body = JSONObject()
            .put("id", listId)
            .put("name", name ?: "")
            .put("phone", phone ?: "")
            .put("items", array)
            .put("replace_items", replaceItems)
        if (observation != null) {
            body.put("observation", observation)
        }
        sendForStatus(jsonBody(request(Method.POST, "/markets/$marketId/lists"), body)) { callback?.invoke(it) }
    }

    /** saveList under the name the "last cart" list uses. */
    fun reorder(
        marketId: String,
        listId: Int?,
        name: String?,
        phone: String?,
        items: List<*>,
        observation: String?,
        replaceItems: Boolean,
        callback: ((String?) -> Unit)?
    ) = saveList(marketId, listId, name, phone, items, observation, replaceItems, callback)

    /** Deletes one of the customer's lists; the callback gets null on success or the error message. */
    fun deleteList(listId: Int, phone: String?, callback: (String?) -> Unit) {
        sendForStatus(request(Method.DELETE, "/lists/$listId", listOf("phone" to phone))) { callback(it) }
    }

    /**
     * The texts the market publishes for the app, each with its codename (club info, the message
     * shown while an order is under analysis ...).
     */
    fun fetchMarketAppInfos(marketId: String?, callback: (List<MarketAppInfo>?, String?) -> Unit) {
        send(request(Method.GET, "/markets/${marketId ?: "0"}/app_infos"), MarketAppInfosCallback(callback), { callback(null, it) })
    }

    // ---- orders ----

    /** Moves a scheduled order to another delivery window; the callback gets (ok, errorMessage). */
    fun changeDeliveryTime(orderId: Int, operatingTime: OperatingTime, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function2<Any?, Any?, Any?>
        val body = JSONObject().put("operating_time", JSONObject(JsonFactory.gson().toJson(operatingTime)))
        sendForStatus(jsonBody(request(Method.PUT, "/orders/$orderId/delivery_time"), body)) { error ->
            cb(error == null, error)
        }
    }

    /** Asks to cancel an order with the customer's reason; the callback gets whether it worked. */
    fun submitCancellation(orderId: Int, reason: String?, phone: String?, callback: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function1<Any?, Any?>
        val body = JSONObject().put("reason", reason ?: "").put("phone", phone ?: "")
        sendForStatus(jsonBody(request(Method.POST, "/orders/$orderId/cancellation"), body)) { error ->
            cb(error == null)
        }
    }

    /** The subcategories of a category, for its tabs. */
    fun fetchSubcategories(marketId: String, categoryId: Int, callback: (List<Category>?, String?) -> Unit) {
        send(request(Method.GET, "/markets/$marketId/categories/$categoryId/subcategories"), { json ->
            val type = object : TypeToken<List<Category>>() {}.type
            callback(parseList<Category>(json.obj().optJSONArray("subcategories"), type), null)
        }, { callback(null, it) })
    }

    /** The banners of the market's home, in any order (the home sorts them by position). */
    fun fetchBanners(marketId: String, callback: (List<Banner>?, String?) -> Unit) {
        send(request(Method.GET, "/markets/$marketId/banners"), { json ->
            val type = object : TypeToken<List<Banner>>() {}.type
            callback(parseList<Banner>(json.obj().optJSONArray("banners"), type), null)
        }, { callback(null, it) })
    }

    /** A flipbook (digital leaflet) of the market with its page images. */
    fun getFlipbook(marketId: String, flipbookId: Int, callback: (Flipbook?, String?) -> Unit) {
        send(request(Method.GET, "/markets/$marketId/flipbooks/$flipbookId"), { json ->
            val flipbook = json.obj().optJSONObject("flipbook") ?: throw BadResponse("flipbook")
            callback(parse(flipbook.toString(), Flipbook::class.java), null)
        }, { callback(null, it) })
    }

    /** A placed order with its status and online payment. */
    fun showOrder(orderId: Int, callback: (OrderShowResponse?, String?) -> Unit) {
        send(request(Method.GET, "/orders/$orderId"), { json ->
            val order = json.obj().optJSONObject("order") ?: throw BadResponse("order")
            app.api.callbacks.OrderShowCallback(callback).invoke(parse(order.toString(), OrderShowResponse::class.java))
        }, { callback(null, it) })
    }

    /** The order's capture-up offer; null when the order has none. */
    fun fetchCaptureUp(orderId: Int, callback: (CaptureUpResponse?, String?) -> Unit) {
        send(request(Method.GET, "/orders/$orderId/capture_up"), { json ->
            val captureUp = json.obj().optJSONObject("capture_up")
            callback(captureUp?.let { parse<CaptureUpResponse>(it.toString(), CaptureUpResponse::class.java) }, null)
        }, { callback(null, it) })
    }

    /** The customer's answer ("accepted" or "denied") to a capture-up offer; the callback gets the error or null. */
    fun respondCaptureUp(status: String, orderId: Int, captureUpId: Int, callback: (String?) -> Unit) {
        val body = JSONObject().put("status", status)
        sendForStatus(jsonBody(request(Method.PUT, "/orders/$orderId/capture_up/$captureUpId"), body), callback)
    }

    /** Same call as respondCaptureUp, under the name the home's panel uses. */
    fun updateOrderStatus(status: String, orderId: Int, captureUpId: Int, callback: (String?) -> Unit) =
        respondCaptureUp(status, orderId, captureUpId, callback)

    /**
     * Checks the cart's prices and stock in the market before checkout. No change found: the
     * callback gets (empty list, null). Changes found: the server answers 406 and
     * FuelErrorCallback reads them (callback gets the problems, null). Any other failure:
     * (null, message).
     */
    fun checkCartPrices(marketId: String, items: List<Map<String, Any>>, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val answer = callback as (List<CartCheckingProblem>?, String?) -> Unit
        val array = JSONArray()
        items.forEach { array.put(JSONObject(it)) }
        jsonBody(request(Method.POST, "/markets/$marketId/cart_check"), JSONObject().put("items", array)).response { _, _, result ->
            result.fold({ answer(emptyList(), null) }, { error -> FuelErrorCallback(answer).invoke(error) })
        }
    }

    /**
     * The reminder of a shopping list: callback gets (weekday 1-7 or null, interval in days or
     * null, send time "HH:MM" or null, errorMessage).
     */
    fun loadReminder(listId: Int, callback: Function4<*, *, *, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val answer = callback as Function4<Int?, Int?, String?, String?, Unit>
        request(Method.GET, "/lists/$listId/reminder").responseJson { _, _, result ->
            result.fold({ WeekdayTimeCallback(answer).invoke(it) }, { ScheduleErrorCallback(answer).invoke(it) })
        }
    }

    /** Saves the list's reminder (a weekday or an interval in days, and the time); the callback gets null or the error message. */
    fun saveReminder(listId: Int, weekday: Int?, intervalDays: Int?, sendTime: String, callback: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function1<Any?, Any?>
        val body = JSONObject().put("weekday", weekday ?: JSONObject.NULL).put("time_interval", intervalDays ?: JSONObject.NULL).put("send_time", sendTime)
        sendForStatus(jsonBody(request(Method.PUT, "/lists/$listId/reminder"), body)) { cb(it) }
    }

    /** One of the customer's lists with its products (each product's "amount" is the list's). */
    fun getProductList(listId: Int, phone: String, callback: (List<Product>?, String?) -> Unit) {
        productsCall(request(Method.GET, "/lists/$listId", listOf("phone" to phone)), callback)
    }

    /**
     * Sends a list to the cart, with the customer's note (kept with the list): the callback gets the
     * list's products as the market sells them now (each with the list's "amount"), or the error.
     */
    fun sendProductList(listId: Int, phone: String, observation: String, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val answer = callback as Function2<Any?, Any?, Any?>
        val body = JSONObject().put("phone", phone).put("observation", observation)
        productsCall(jsonBody(request(Method.POST, "/lists/$listId/send"), body), answer)
    }

    /**
     * Shares a list with the customer of invitee's phone: the callback gets the people it is shared
     * with (name and phone), or an empty list and the error.
     */
    fun shareProductList(listId: Int, phone: String, invitee: String, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val answer = callback as Function2<Any?, Any?, Any?>
        val body = JSONObject().put("phone", phone).put("invitee", invitee)
        send(jsonBody(request(Method.POST, "/lists/$listId/share"), body), { json ->
            val users = json.obj().getJSONArray("users")
            answer((0 until users.length()).map { users.getString(it) }, null)
        }, { answer(emptyList<String>(), it) })
    }

    /** A product the customer misses in the store (suggestion screen); the callback gets the text once the server took it. */
    fun sendSuggestion(marketId: String, userId: String?, text: String?, callback: Function1<String, Unit>) {
        val body = JSONObject().put("text", text ?: "").put("user_id", userId ?: "")
        sendForStatus(jsonBody(request(Method.POST, "/markets/$marketId/product_suggestions"), body)) { error ->
            if (error == null) {
                callback(text ?: "")
            }
        }
    }

    // ---- my orders ----

    /** One page (from 1) of the customer's orders, newest first; the callback gets (orders, hasMore, errorMessage). */
    fun loadOrders(phone: String, page: Int, callback: (List<com.caltanor.core.orders.model.Order>?, Boolean, String?) -> Unit) {
        send(request(Method.GET, "/customers/orders", listOf("phone" to phone, "page" to page)), { json ->
            val type = object : TypeToken<List<com.caltanor.core.orders.model.Order>>() {}.type
            val orders = json.obj().optJSONArray("orders") ?: throw BadResponse("orders")
            callback(parseList(orders, type), json.obj().optBoolean("has_more"), null)
        }, { callback(null, false, it) })
    }

    /** One of the customer's orders as the list shows it, with its items. */
    fun loadOrder(orderId: Int, phone: String, callback: (com.caltanor.core.orders.model.Order?, String?) -> Unit) {
        send(request(Method.GET, "/customers/orders/$orderId", listOf("phone" to phone)), { json ->
            val order = json.obj().optJSONObject("order") ?: throw BadResponse("order")
            callback(parse(order.toString(), com.caltanor.core.orders.model.Order::class.java), null)
        }, { callback(null, it) })
    }

    /** The customer's stars (1 to 5) and comment for an order; the callback gets the error or null. */
    fun rateOrder(marketId: String, orderNumber: String, punctuality: Int, quality: Int, variety: Int, comment: String?, callback: (String?) -> Unit) {
        val body = JSONObject().put("punctuality", punctuality).put("quality", quality).put("variety", variety).put("comment", comment ?: "")
        sendForStatus(jsonBody(request(Method.POST, "/markets/$marketId/orders/${encode(orderNumber)}/rating"), body), callback)
    }

    /** The market's opening hours for each day of the week and its time zone (MarketInfoActivity). */
    fun loadMarketOpeningDays(marketId: String?, callback: (List<OperatingDay>, String?, String?) -> Unit) {
        send(request(Method.GET, "/markets/${marketId ?: "0"}/opening_days"), { json ->
            val type = object : TypeToken<List<OperatingDay>>() {}.type
            val days = parseList<OperatingDay>(json.obj().optJSONArray("operating_days"), type)
            callback(days, json.obj().optString("time_zone", ""), null)
        }, { callback(emptyList(), null, it) })
    }

    /** The payment types the market accepts (MarketInfoActivity). */
    fun loadPaymentTypes(marketId: String?, callback: (List<PaymentType>, String?) -> Unit) {
        send(request(Method.GET, "/markets/${marketId ?: "0"}/payment_types"), { json ->
            val type = object : TypeToken<List<PaymentType>>() {}.type
            callback(parseList<PaymentType>(json.obj().optJSONArray("payment_types"), type), null)
        }, { callback(emptyList(), it) })
    }

    /** The market's invite-friends campaign with the customer's code; null when there is none. */
    fun fetchFriendCampaign(marketId: String?, phone: String?, callback: (FriendCampaignInfo?, String?) -> Unit) {
        send(request(Method.GET, "/markets/${marketId ?: "0"}/friend_campaign", listOf("phone" to phone)), { json ->
            val campaign = json.obj().optJSONObject("friend_campaign")
            callback(campaign?.let { parse<FriendCampaignInfo>(it.toString(), FriendCampaignInfo::class.java) }, null)
        }, { callback(null, it) })
    }

    /** The customer's conversation with the store: the general one, or an order's when orderId is set. */
    fun fetchChatMessages(phone: String?, orderId: Int?, callback: (List<ChatMessage>?, String?) -> Unit) {
        send(request(Method.GET, "/chat", listOf("phone" to phone, "order_id" to orderId)), { json ->
            val type = object : TypeToken<List<ChatMessage>>() {}.type
            callback(parseList<ChatMessage>(json.obj().optJSONArray("messages"), type), null)
        }, { callback(null, it) })
    }

    /** The brand's presentation, help topics and privacy texts (BrandInfoActivity, HelpActivity, PrivacyActivity). */
    fun loadBrandInfo(brandId: Int, callback: (BrandInfo?, String?) -> Unit) {
        send(request(Method.GET, "/brands/$brandId/info"), { json ->
            val info = json.obj().optJSONObject("brand_info") ?: throw BadResponse("brand_info")
            callback(parse(info.toString(), BrandInfo::class.java), null)
        }, { callback(null, it) })
    }

    // ---- order review questions ----

    /** The store's questions about an order (ReviewDialog); a 404 (no questions) gives (null, null). */
    fun fetchOrderReview(orderId: String, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function2<CustomReview?, String?, Unit>
        @Suppress("UNCHECKED_CAST")
        val reader = jsonDeserializer() as ResponseDeserializable<Any>
        RequestSenderUtil.send(request(Method.GET, "/orders/$orderId/review"), reader) { _: Request, response: Response, result: Result<Any, FuelError> ->
            result.fold({ value ->
                try {
                    app.api.callbacks.CustomReviewCallback(cb).invoke(value as FuelJson)
                } catch (e: JSONException) {
                    cb(null, badResponse(e))
                }
            }, { error -> app.api.callbacks.CustomReviewErrorCallback(response, cb).invoke(error) })
        }
    }

    /** The stars (1 to 5) given to an order and the answers to its questions; the callback gets the error or null. */
    fun saveOrderReview(orderId: String, rating: Int, answers: Map<Int, String>, callback: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function1<String?, Any?>
        val list = org.json.JSONArray()
        answers.forEach { (id, answer) -> list.put(JSONObject().put("question_id", id).put("answer", answer)) }
        val body = JSONObject().put("rating", rating).put("answers", list)
        sendForStatus(jsonBody(request(Method.POST, "/orders/$orderId/review"), body)) { cb(it) }
    }

    // ---- order edits ----

    /** The edited items of a placed order ({product_id, amount}); the callback gets the recomputed order or the error. */
    fun saveOrderEdit(orderId: Int, phone: String, items: List<Map<String, Any>>, callback: (com.caltanor.core.orders.model.Order?, String?) -> Unit) {
        val list = org.json.JSONArray()
        items.forEach { list.put(JSONObject(it)) }
        val body = JSONObject().put("phone", phone).put("items", list)
        send(jsonBody(request(Method.PUT, "/orders/$orderId/items"), body), { json ->
            val order = json.obj().optJSONObject("order") ?: throw BadResponse("order")
            callback(parse(order.toString(), com.caltanor.core.orders.model.Order::class.java), null)
        }, { callback(null, it) })
    }

    /** The mixes of the products recommended on a page (MixFilterCallback puts them first on the home). */
    fun fetchRecommendations(pageName: String?, productIds: IntArray, callback: (List<Mix>?, String?) -> Unit) {
        fetchMixes(pageName, productIds, 0, callback)
    }

    /**
     * The mixes of the products recommended for the cart (and of the sponsored ones, adProductIds);
     * an error answers an empty list with the message.
     */
    fun fetchImpulseProducts(marketId: String, productIds: IntArray, adProductIds: IntArray, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val answer = callback as Function2<Any?, Any?, Any?>
        if (productIds.isEmpty() && adProductIds.isEmpty()) {
            // nothing recommended: no products to ask for
            answer(emptyList<Mix>(), null)
            return
        }
        send(request(Method.GET, "/markets/$marketId/mixes", listOf("product_ids" to ids(productIds + adProductIds))), { json ->
            answer(parseList<Mix>(json.obj().optJSONArray("mixes"), mixListType), null)
        }, { answer(emptyList<Mix>(), it) })
    }

    // ---- payment step (OrderFinalizationActivity) ----

    /** The market's app texts, read for order_in_analysis once a paid order goes to analysis. */
    fun getAntifraudAnalysis(marketId: String, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as (List<MarketAppInfo>?, String?) -> Any?
        send(request(Method.GET, "/markets/$marketId/app_infos"), { json ->
            cb(MarketAppInfo.Companion!!.fromJsonArray(json.obj().getJSONArray("app_infos")), null)
        }, { cb(null, it) })
    }

    /** The anti-fraud analysis of a paid order: "approved", "pending" or "reproved". */
    fun getAntifraudStatus(orderId: Int, callback: (String?, String?) -> Unit) {
        send(request(Method.GET, "/orders/$orderId/antifraud"), { json -> callback(json.obj().getString("status"), null) }, { callback(null, it) })
    }

    /** Tells the shop why the payment of the order failed; nothing is waited for. */
    fun reportPaymentError(orderId: Int, message: String) {
        sendForStatus(jsonBody(request(Method.POST, "/orders/$orderId/payment_error"), JSONObject().put("message", message))) { }
    }

    /** The discounts of the cart with the coupon (none: the automatic ones), or why it can't be used. */
    fun validateCoupon(
        marketId: String, phone: String, coupon: String?, cpf: String, neighborhoodId: Int,
        cartTotal: Double, deliveryTax: Double, isDrivethru: Boolean, callback: Function2<*, *, *>
    ) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as (com.caltanor.core.model.DiscountManager?, String?) -> Any?
        val body = JSONObject().put("phone", phone).put("code", coupon).put("cpf", cpf).put("neighborhood_id", neighborhoodId)
            .put("cart_total", cartTotal).put("delivery_tax", deliveryTax).put("drivethru", isDrivethru)
        send(jsonBody(request(Method.POST, "/markets/$marketId/coupons/validate"), body), { json ->
            cb(parse<com.caltanor.core.model.DiscountManager>(json.content, com.caltanor.core.model.DiscountManager::class.java), null)
        }, { cb(null, it) })
    }

    /** The payment types of the delivery method, in groups (online ones apart). */
    fun getPaymentTypes(deliveryMethodId: Int?, marketId: String, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as (List<com.caltanor.core.model.PaymentTypeGroup>?, String?) -> Any?
        send(request(Method.GET, "/markets/$marketId/payment_types", listOf("delivery_method_id" to deliveryMethodId)), { json ->
            val type = object : TypeToken<List<com.caltanor.core.model.PaymentTypeGroup>>() {}.type
            cb(parseList(json.obj().getJSONArray("payment_type_groups"), type), null)
        }, { cb(null, it) })
    }

    /** The coupons the customer (by CPF) can use at the market, read by CouponListSuccessCallback. */
    fun getCoupons(marketId: String, cpf: String, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as Function2<List<com.caltanor.core.model.Coupon>?, String?, Unit>
        request(Method.GET, "/markets/$marketId/coupons", listOf("cpf" to cpf)).responseJson { _, _, result ->
            result.fold({ json -> app.api.response.CouponListSuccessCallback(cb).invoke(json) },
                { error -> app.api.response.CouponListFailureCallback(cb).invoke(error) })
        }
    }

    /** The payment step's name for fetchFriendCampaign. */
    fun getFriendCampaignInfo(marketId: String, phone: String, cartTotal: Double, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        fetchFriendCampaign(marketId, phone, callback as (FriendCampaignInfo?, String?) -> Unit)
    }

    /** The market's checkout settings: {antifraud_analysis}. */
    fun loadCheckoutSettings(marketId: String, callback: (JSONObject?, String?) -> Unit) {
        send(request(Method.GET, "/markets/$marketId/checkout_settings"), { json -> callback(json.obj(), null) }, { callback(null, it) })
    }

    /** The customer as the shop checks it before an order (verified, brand_customer.verified). */
    fun checkProfile(phone: String, save: Boolean, callback: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as (UserProfile?, String?) -> Any?
        send(request(Method.GET, "/users/check_profile", listOf("phone" to phone)), { json ->
            val customer = json.obj().optJSONObject("customer")
            val profile = customer?.let { UserProfile.fromJson(it) }
            if (save) profile?.createOrUpdateStorage()
            cb(profile, null)
        }, { cb(null, it) })
    }

    /**
     * Places the order: (order {id, number, total_price}, null, null, null), or (null, HTTP status,
     * the refused cart items [{product_name, message}], message).
     */
    fun createOrder(marketId: String, body: JSONObject, callback: (JSONObject?, Int?, List<Map<String, Any?>>?, String?) -> Unit) {
        RequestSenderUtil.send(jsonBody(request(Method.POST, "/markets/$marketId/orders"), body)) { _: Request, response: Response, result: Result<FuelJson, FuelError> ->
            result.fold({ json -> callback(json.obj().getJSONObject("order"), null, null, null) }, { error ->
                val errors = try {
                    val array = JSONObject(String(response.data, Charsets.UTF_8)).optJSONArray("errors") ?: JSONArray()
                    (0 until array.length()).map { i -> array.getJSONObject(i).let { mapOf("product_name" to it.opt("product_name"), "message" to it.opt("message")) } }
                } catch (e: JSONException) {
                    emptyList()
                }
                callback(null, response.statusCode, errors, errorMessage(error, response))
            })
        }
    }

    /**
     * The address of a CEP from the CEP service (the card form's billing address, AddressFillCallback):
     * its JSON, or null for an unknown CEP or a failed request.
     */
    fun findAddressByCep(cep: String, callback: (JSONObject?) -> Unit) {
        val url = "https://viacep.com.br/ws/${app.util.text.HttpRequestBuilder.onlyDigits(cep)}/json/"
        FuelManager.instance.request(Method.GET, url).responseJson { _, _, result ->
            result.fold({ json ->
                val address = json.obj()
                callback(if (address.optBoolean("erro")) null else address)
            }, { callback(null) })
        }
    }

    private fun currentMarketId(): String = app.recommendation.BrandCache.getMarket()?.id ?: "0"

    private fun encode(text: String): String = java.net.URLEncoder.encode(text, "UTF-8").replace("+", "%20")

    /**
     * The default-argument forms Java callers use. mask bit 1 = marketId (none), 2 = brandId
     * (the app's brand), 4 = userId (none); for the profile, bit 2 = save (true).
     */
    object DefaultImpls {
        @JvmStatic
        fun `loadMarketInfo$default`(api: OrderApi, marketId: String?, brandId: Int?, userId: Any?, callback: (Market?, String?) -> Unit, mask: Int, marker: Any?) {
            api.loadMarketInfo(
                if (mask and 1 != 0) null else marketId,
                if (mask and 2 != 0) AppConfig.instance.config?.brandId else brandId,
                if (mask and 4 != 0) null else userId,
                callback
            )
        }

        @JvmStatic
        fun `loadProfile$default`(api: OrderApi, phone: String, save: Boolean, callback: (UserProfile?, String?) -> Unit, mask: Int, marker: Any?) {
            api.loadProfile(phone, if (mask and 2 != 0) true else save, callback)
        }

        /** The checkout data step's name for loadProfile$default. */
        @JvmStatic
        fun fetchOrder(api: OrderApi, phone: String, save: Boolean, callback: (UserProfile?, String?) -> Unit, mask: Int, marker: Any?) {
            `loadProfile$default`(api, phone, save, callback, mask, marker)
        }

        /** The profile screen's name for loadProfile$default, reached through OrderApi.instance. */
        fun getUserProfile(api: OrderApi, phone: String, save: Boolean, callback: (UserProfile?, String?) -> Unit, mask: Int, marker: Any?) {
            `loadProfile$default`(api, phone, save, callback, mask, marker)
        }

        /** checkProfile with default arguments: mask bit 2 = save (true). */
        @JvmStatic
        fun `checkProfile$default`(api: OrderApi, phone: String, save: Boolean, callback: Function2<*, *, *>, mask: Int, marker: Any?) {
            api.checkProfile(phone, if (mask and 2 != 0) true else save, callback)
        }
    }

    /**
     * saveList with default arguments, as the list dialogs call it: mask bit 32 = observation
     * (none), 64 = replaceItems (false).
     */
    object ApiCallbacks {
        @JvmStatic
        fun submitOrder(
            api: OrderApi,
            marketId: String,
            listId: Int?,
            name: String?,
            phone: String?,
            items: List<*>,
            observation: String?,
            replaceItems: Boolean,
            callback: ((String?) -> Unit)?,
            mask: Int,
            marker: Any?
        ) {
            api.saveList(
                marketId,
                listId,
                name,
                phone,
                items,
                if (mask and 32 != 0) null else observation,
                if (mask and 64 != 0) false else replaceItems,
                callback
            )
        }
    }

    object Defaults {
        @JvmStatic
        fun loadMarketInfo(api: OrderApi, marketId: String?, brandId: Int?, userId: Any?, callback: (Market?, String?) -> Unit, mask: Int, marker: Any?) {
            DefaultImpls.`loadMarketInfo$default`(api, marketId, brandId, userId, callback, mask, marker)
        }
    }

    companion object {
        @JvmField
        val instance: DefaultImpls = DefaultImpls

        /** Sends the stored profile (e.g. a new birth date); mask bit 1 = no callback. */
        fun updateUser(api: OrderApi, callback: ((UserProfile?, String?) -> Unit)?, mask: Int, marker: Any?) {
            val realCallback = if (mask and 1 != 0) null else callback
            api.saveProfile(realCallback ?: { _, _ -> })
        }
    }
}
