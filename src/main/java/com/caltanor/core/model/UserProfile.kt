/*
 * UserProfile is a Gson-mapped customer profile kept as JSON text in app storage under the
 * USER_PROFILE key. The companion parses profiles from a JSONObject or a string. Its loaders read
 * the saved text back and fall back to a blank profile whenever parsing fails.
 * createOrUpdateStorage writes the phone under its own key as well as the whole profile. The
 * telephone getter falls back to that key when its field is empty. Age and the ISO birth date are
 * derived from the dd/MM/yyyy birthDate text, giving 0 or "" on any failure.
 */
package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.caltanor.core.enums.Gender
import app.config.AppContext
import app.cart.ClientData
import app.json.JsonUtils
import org.json.JSONObject
import serialization.JsonFactory
import app.util.text.HttpRequestBuilder
import app.util.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Gson fills and reads these fields by reflection, so the serialized names follow the annotations
 * rather than the property names.
 */
@Keep
data class UserProfile(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("name")
    var name: String? = "",


    @SerializedName("brand_customer")
    var brandCustomer: BrandCustomer? = null,


    @SerializedName("verified")
    var verified: Boolean? = false,

    @SerializedName(
        "cpf",
        alternate = ["document_no"]
    )
    var document: String = "",

    @SerializedName("email")
    var email: String = "",

    @SerializedName("birth_date")
    var birthDate: String? = null,

    @SerializedName(value = "sex", alternate = ["gender"])
    var gender: Gender? = null,

    @SerializedName("address")
    var address: Address? = null,

    @SerializedName("state_registration")
    var stateRegistration: String? = null,

    @SerializedName("exempted_from_state_registration")
    var exemptedFromStateRegistration: Boolean = false,

    @SerializedName("terms_of_use_version")
    var termsOfUseVersion: String? = null,

) {
    companion object {
        private const val USER_PROFILE = "USER_PROFILE"

        /**
         * Fetched once when the companion is first used, and shared by the loaders and by
         * createOrUpdateStorage.
         */
        private val storage = AppContext.getStorage()

        fun fromJson(json: JSONObject): UserProfile? {
            return JsonFactory.gson().fromJson(json.toString(), object : TypeToken<UserProfile>() {}.type)
        }


        /** The profile in a response's "customer" text; null for the text "null". */
        fun fromJsonString(profile: String): UserProfile? = fromString(profile)

        fun fromString(profile: String): UserProfile? {
            return JsonFactory.gson().fromJson(
                profile,
                object : TypeToken<UserProfile>() {}.type
            )
        }

        /** The stored profile, as callers name it. */
        fun getInstance(): UserProfile = loadFromStorage()
        /**
         * Each of these aliases delegates to loadFromStorage, so every call parses the stored text
         * again and returns a new object.
         */
        fun current(): UserProfile = loadFromStorage()
        fun getCurrent(): UserProfile = loadFromStorage()
        fun getStored(): UserProfile = loadFromStorage()
        fun getProfile(): UserProfile = loadFromStorage()

        fun loadFromStorage(): UserProfile {
            val profile: String = storage.getString(USER_PROFILE)
            return try {
                // A null result, for example from the text "null", gives a blank profile, and so
                // does any parse exception.
                fromString(profile) ?: UserProfile()
            } catch (ex: Exception) {
                UserProfile()
            }
        }
    }

    // always read from the client data, the stored value is ignored
    @SerializedName("push")
    var pushId: String = ""
        get() = ClientData.getInstance().pushId ?: ""

    @SerializedName("phone")
    var telephone: String = ""
        get() {

            // The backing field holds the value from the "phone" key; when it is empty, the
            // separately saved phone is used instead.
            val phone =
                HttpRequestBuilder.format(
                    field.ifEmpty {
                        storage.getString("TELEFONE1")
                    }
                )

            // drops the +55 prefix
            return phone.replace("+55", "")
        }

    val age: Int get() {
        return try {
            // A missing birth date gives 0 rather than an exception.
            val userProfileBirthBate = birthDate ?: return 0

            val simpleDateFormat = SimpleDateFormat(
                "dd/MM/yyyy",
                Locale("pt", "br")
            )


            val userBirthDate = simpleDateFormat.parse(userProfileBirthBate) ?: return 0

            CommonUtils.differenceInYears(
                dateBefore = userBirthDate,
                dateAfter = Date()
            )
        } catch (e: Exception) {
            // Malformed dates throw ParseException and land here, so callers cannot tell an
            // invalid date from an age of 0.
            return 0
        }
    }

    /**
     * Converts dd/MM/yyyy to yyyy-MM-dd, so "25/12/1990" becomes "1990-12-25"; a null or
     * unparseable date gives "".
     */
    fun parseBirthDate(): String {
        return try {
            if (this.birthDate == null) {
                return ""
            }

            val sourceFormat = SimpleDateFormat("dd/MM/yyyy", Locale("pt", "br"))

            val birthDate = sourceFormat.parse(this.birthDate ?: "")

            val targetFormat = SimpleDateFormat("yyyy-MM-dd", Locale("pt", "br"))

            targetFormat.format(birthDate!!)

        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Gson reads backing fields, not getters, so this JSON holds the raw phone and push fields.
     */
    fun toJson(): String {
        return GsonBuilder().create().toJson(this)
    }

    fun toMap(): Map<String, Any> {
        val json = JSONObject(JsonFactory.gson().toJson(this))
        return JsonUtils.toMap(json)
    }

    fun createOrUpdateStorage() {
        // This goes through the getter, so the saved phone is the formatted value with "+55"
        // removed.
        storage.saveString("TELEFONE1", telephone)
        storage.saveString(USER_PROFILE, this.toJson())
    }

    /**
     * True when any one of the four fields is missing; telephone may still be filled from storage
     * through its getter.
     */
    fun isEmpty(): Boolean {
        return name.isNullOrEmpty() ||
                document.isEmpty() ||
                birthDate.isNullOrEmpty() ||
                telephone.isEmpty()
    }

}
