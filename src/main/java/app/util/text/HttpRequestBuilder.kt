package app.util.text

import android.text.Html
import android.text.Spanned
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the app's Fuel requests, and holds the small text helpers that clean the phone, CEP and
 * CPF texts sent in them (the two sets were merged into one class in the original build).
 *
 * Java callers use the `$default` forms with the Kotlin default-argument mask, whose bits count
 * the parameters after the URL: for request, bit 1 = method (GET), bit 2 = params (none); for
 * build, bit 1 = token, 2 = method (GET), 4 = body, 8 = extra headers.
 */
object HttpRequestBuilder {

    private const val TOKEN_PLACEHOLDER = "{tokenAutenticacao}"

    @JvmStatic
    @JvmOverloads
    fun request(url: String, method: Method = Method.GET, params: List<Pair<String, Any?>>? = null): Request =
        FuelManager.instance.request(method, url, params)

    @JvmStatic
    fun `request$default`(url: String, method: Method?, params: List<Pair<String, Any?>>?, mask: Int): Request =
        request(
            url,
            if (mask and 1 != 0 || method == null) Method.GET else method,
            if (mask and 2 != 0) null else params
        )

    /**
     * A CRM request: the token replaces the literal "{tokenAutenticacao}" segment of the URL, or
     * goes in a Bearer Authorization header when the URL has no such segment. A body is sent as
     * JSON. extra, when a map, adds headers.
     */
    @JvmStatic
    fun build(url: String, token: String?, method: Method?, body: String?, extra: Any?, mask: Int): Request {
        val realToken = if (mask and 1 != 0) null else token
        val realMethod = if (mask and 2 != 0 || method == null) Method.GET else method
        val realBody = if (mask and 4 != 0) null else body
        val realExtra = if (mask and 8 != 0) null else extra
        var finalUrl = url
        var request: Request
        if (url.contains(TOKEN_PLACEHOLDER)) {
            finalUrl = url.replace(TOKEN_PLACEHOLDER, URLEncoder.encode(realToken ?: "", "UTF-8"))
            request = FuelManager.instance.request(realMethod, finalUrl, null)
        } else {
            request = FuelManager.instance.request(realMethod, finalUrl, null)
            if (!realToken.isNullOrEmpty()) {
                request = request.header("Authorization", "Bearer $realToken")
            }
        }
        if (realBody != null) {
            request = request.header("Content-Type", "application/json").body(realBody)
        }
        if (realExtra is Map<*, *>) {
            for ((key, value) in realExtra) {
                if (key != null && value != null) {
                    request = request.header(key.toString(), value)
                }
            }
        }
        return request
    }

    /** The tokenless form: bit 1 = method, 2 = body, 4 = extra headers. */
    @JvmStatic
    fun build(url: String, method: Method?, body: String?, extra: Any?, mask: Int): Request =
        build(url, null, method, body, extra, ((mask and 7) shl 1) or 1)

    @JvmStatic
    fun buildRequest(url: String, token: String?, method: Method?, body: String?, extra: Any?, mask: Int): Request =
        build(url, token, method, body, extra, mask)

    @JvmStatic
    fun create(url: String, token: String?, method: Method?, body: String?, extra: Any?, mask: Int): Request =
        build(url, token, method, body, extra, mask)

    // ---- text helpers ----

    /** Keeps digits and "+": "+55 (11) 98765-4321" becomes "+5511987654321". */
    @JvmStatic
    fun sanitize(text: String?): String = (text ?: "").filter { it.isDigit() || it == '+' }

    /** Digits only: "12345-678" becomes "12345678". */
    @JvmStatic
    fun onlyDigits(text: String?): String = (text ?: "").filter { it.isDigit() }

    @JvmStatic
    fun digitsOnly(text: String?): String = onlyDigits(text)

    @JvmStatic
    fun stripNonDigits(text: String?): String = onlyDigits(text)

    /** The form fields (CEP, CPF, phone) are sent as their digits. */
    @JvmStatic
    fun normalize(text: String?): String = onlyDigits(text)

    @JvmStatic
    fun trim(text: String?): String = (text ?: "").trim()

    /**
     * The national phone number the API expects: digits only, without the 55 country code
     * ("+55 11 98765-4321" and "11987654321" both give "11987654321").
     */
    @JvmStatic
    fun formatPhone(phone: String?): String {
        val digits = onlyDigits(phone)
        return if (digits.length >= 12 && digits.startsWith("55")) digits.substring(2) else digits
    }

    /** A phone in international form, "+55" followed by the national digits. */
    @JvmStatic
    fun format(phone: String?): String {
        val national = formatPhone(phone)
        return if (national.isEmpty()) "" else "+55$national"
    }

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    /** A real calendar date written "dd/MM/yyyy" ("31/02/2000" and "1/1/20" are rejected). */
    @JvmStatic
    fun isValidDate(text: String?): Boolean {
        if (text == null || !Regex("\\d{2}/\\d{2}/\\d{4}").matches(text)) {
            return false
        }
        return try {
            dateFormat().parse(text) != null
        } catch (e: ParseException) {
            false
        }
    }

    /** Parses "dd/MM/yyyy"; call isValidDate first, an invalid text throws ParseException. */
    @JvmStatic
    fun parseDate(text: String): Date =
        dateFormat().parse(text) ?: throw ParseException(text, 0)

    private fun dateFormat(): SimpleDateFormat =
        SimpleDateFormat("dd/MM/yyyy", Locale("pt", "BR")).apply { isLenient = false }
}
