/*
 * Holds the client's contact and registration data as one process-wide instance, persisted as JSON
 * in preferences under CURRENT_CLIENT_V7. Companion.getInstance loads it on first use and falls
 * back to an empty object when nothing is stored or parsing fails. saveToPreferences writes the
 * shared instance back. toRequestMap builds the request body, merging in the formatted address
 * from ClientAddresss and the device id shared through AppContext.
 */
package app.cart;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import callbacks.JsonProvider;

import com.caltanor.core.singletons.ClientAddresss;

import app.config.AppContext;


import java.util.Map;
import java.util.UUID;


import app.recommendation.PreferenceStore;

public final class ClientData {
    /**
     * Null until the first getInstance call; after that, every call returns this object.
     */
    public static ClientData instance;

    /**
     * These SerializedName keys shape only the stored JSON. toRequestMap uses its own keys, e.g.
     * phone_number rather than phoneNumber.
     */
    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("secondPhoneNumber")
    public String secondPhoneNumber;

    @SerializedName("cpf")
    public String cpf;

    @SerializedName("preferences")
    public String preferences;

    @SerializedName("pushId")
    public String pushId;

    @SerializedName("state_registration")
    public String stateRegistration;

    /** The observations typed on the checkout's data step. */
    @SerializedName("additional_info")
    public String additionalInfo;

    /**
     * Starts true for any newly constructed object.
     */
    @SerializedName("exempted_from_state_registration")
    public boolean exemptedFromStateRegistration = true;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Synchronized so that concurrent first calls build and store a single instance.
         */
        public final synchronized ClientData getInstance() {
            if (ClientData.instance == null) {
                ClientData clientData;
                try {
                    String string = AppContext.getPreferences().getString("CURRENT_CLIENT_V7");
                    // An empty stored string means no client has been saved yet. Any parse
                    // exception goes to the catch and yields an empty ClientData instead.
                    clientData = string.length() > 0 ? new GsonBuilder().create().fromJson(string, ClientData.class) : new ClientData(null);
                } catch (Exception e9) {
                    clientData = new ClientData(null);
                }
                ClientData.instance = clientData;
            }
            ClientData clientData2 = ClientData.instance;
            Intrinsics.checkNotNull(clientData2);
            return clientData2;
        }
    }

    public ClientData() {
    }

    /** The shared instance, for callers that reach it as ClientData.getInstance(). */
    public static ClientData getInstance() {
        return Companion.getInstance();
    }

    /**
     * Marker constructor used by the companion's fallbacks; it sets nothing beyond the field
     * defaults.
     */
    public ClientData(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public final void saveToPreferences() {
        Gson jsonParser = JsonProvider.getJsonParser();
        // Writes under the same key that getInstance reads, so a later load in a new process
        // restores this data.
        AppContext.getPreferences().putString("CURRENT_CLIENT_V7", jsonParser.toJson(instance));
    }

    public final Map<String, Object> toRequestMap() {
        // The nested address map is sent under address_attributes.
        Map mapMerconnectFormattedMap = ClientAddresss.Companion.getInstance().merconnectFormattedMap();
        // Exactly eleven slots are filled by index below, so a new field needs a larger array and
        // a new index.
        Pair[] cartEntryArr = new Pair[11];
        cartEntryArr[0] = new Pair<>("name", this.name);
        cartEntryArr[1] = new Pair<>("email", this.email);
        cartEntryArr[2] = new Pair<>("phone_number", this.phoneNumber);
        cartEntryArr[3] = new Pair<>("second_phone_number", this.secondPhoneNumber);
        cartEntryArr[4] = new Pair<>("cpf", this.cpf);
        cartEntryArr[5] = new Pair<>("preferences", this.preferences);
        cartEntryArr[6] = new Pair<>("address_attributes", mapMerconnectFormattedMap);
        cartEntryArr[7] = new Pair<>("push", this.pushId);
        // Same lazy device id loading as in AddToCartAction, so visitor_identifier equals the
        // x-user-id sent with tracking requests.
        if (AppContext.uniqueDeviceId == null) {
            AppContext.uniqueDeviceId = AppContext.getPreferences().getString("UNIQUE_DEVICE_ID");
            if (AppContext.uniqueDeviceId.length() == 0) {
                // No stored device id yet: create one and persist it
                AppContext.uniqueDeviceId = UUID.randomUUID().toString();
                PreferenceStore preferences = AppContext.getPreferences();
                String storedId = AppContext.uniqueDeviceId;
                preferences.putString("UNIQUE_DEVICE_ID", storedId == null ? "" : storedId);
            }
        }
        String deviceId = AppContext.uniqueDeviceId;
        cartEntryArr[8] = new Pair<>("visitor_identifier", deviceId != null ? deviceId : "");
        cartEntryArr[9] = new Pair<>("state_registration", this.stateRegistration);
        cartEntryArr[10] = new Pair<>("exempted_from_state_registration", Boolean.valueOf(this.exemptedFromStateRegistration));
        // Null fields remain in the map as null values rather than being left out.
        return MapsKt.mapOf(cartEntryArr);
    }
}
