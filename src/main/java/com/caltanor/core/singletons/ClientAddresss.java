package com.caltanor.core.singletons;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.caltanor.core.model.Neighborhood;

import app.config.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The client's address: the CEP typed on the address screen, what the market search answered for
 * it (street, neighborhoods, city, state) and what the user typed afterwards (number, complement,
 * reference). Shared through a lazily created singleton and kept in preferences under
 * CURRENT_ADDRESS_V7.
 */
public final class ClientAddresss {
    private static ClientAddresss sharedInstance;

    @SerializedName("cep")
    public String cep;

    @SerializedName("street")
    public String street;

    @SerializedName("number")
    public String number;

    @SerializedName("complement")
    public String complement;

    @SerializedName("reference_spot")
    public String referenceSpot;

    /**
     * Name of the chosen neighborhood; cleared before each new CEP search.
     */
    @SerializedName("neighborhood")
    public String neighborhood;

    /**
     * Id of the chosen neighborhood, 0 when none is chosen.
     */
    @SerializedName("neighborhood_id")
    public int neighborhoodId;

    /**
     * Neighborhoods the last search offered for the CEP, shown when no market serves it.
     */
    @SerializedName("neighborhoods")
    public List<Neighborhood> neighborhoods = new ArrayList<>();

    @SerializedName("city")
    public String city;

    @SerializedName("state")
    public String state;

    /**
     * False when the CEP names a single street, which then stays as found.
     */
    @SerializedName("can_edit_street")
    public boolean canEditStreet = true;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Synchronized so only one instance is created. Once set, later calls return it without
         * rereading preferences. An empty stored value, or any exception while building from it,
         * gives an empty address.
         */
        public final synchronized ClientAddresss getInstance() {
            if (ClientAddresss.sharedInstance == null) {
                ClientAddresss address;
                try {
                    String string = AppContext.getPreferences().getString("CURRENT_ADDRESS_V7");
                    address = string.length() > 0 ? new GsonBuilder().create().fromJson(string, ClientAddresss.class) : new ClientAddresss();
                } catch (Exception e9) {
                    address = new ClientAddresss();
                }
                if (address.neighborhoods == null) {
                    address.neighborhoods = new ArrayList<>();
                }
                ClientAddresss.sharedInstance = address;
            }
            ClientAddresss address2 = ClientAddresss.sharedInstance;
            Intrinsics.checkNotNull(address2);
            return address2;
        }

        public final ClientAddresss get() {
            return getInstance();
        }
    }

    public ClientAddresss() {
    }

    public static final ClientAddresss current() {
        return Companion.getInstance();
    }

    public static final ClientAddresss instance() {
        return Companion.getInstance();
    }

    public final String getCep() {
        return this.cep;
    }

    public final void setCep(String cep) {
        this.cep = cep;
    }

    public final String getStreet() {
        return this.street;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getComplement() {
        return this.complement;
    }

    public final void setComplement(String complement) {
        this.complement = complement;
    }

    public final String getReferenceSpot() {
        return this.referenceSpot;
    }

    public final void setReferenceSpot(String referenceSpot) {
        this.referenceSpot = referenceSpot;
    }

    public final String getNeighborhood() {
        return this.neighborhood;
    }

    public final void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public final int getNeighborhoodId() {
        return this.neighborhoodId;
    }

    public final void setNeighborhoodId(int neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public final List<Neighborhood> getNeighborhoods() {
        return this.neighborhoods;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getState() {
        return this.state;
    }

    public final boolean getCanEditStreet() {
        return this.canEditStreet;
    }

    /**
     * Fills the address from a market search response, whose top level carries the address found
     * for the CEP next to "markets". Street, neighborhoods, city and state are replaced by what the
     * response gives (absent or null means none); the CEP is replaced only when the response has
     * one, so the typed CEP stays otherwise. A response naming a neighborhood also selects it. The
     * street is editable when the response says so, or by default when it found no street.
     */
    public final void instantiateWithJson(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        String foundCep = stringOrNull(json, "cep");
        if (foundCep != null && foundCep.length() > 0) {
            this.cep = foundCep;
        }
        this.street = stringOrNull(json, "street");
        this.city = stringOrNull(json, "city");
        this.state = stringOrNull(json, "state");
        String foundNeighborhood = stringOrNull(json, "neighborhood");
        if (foundNeighborhood != null && foundNeighborhood.length() > 0) {
            this.neighborhood = foundNeighborhood;
            this.neighborhoodId = json.optInt("neighborhood_id", 0);
        }
        List<Neighborhood> found = new ArrayList<>();
        JSONArray array = json.optJSONArray("neighborhoods");
        if (array != null) {
            List<Neighborhood> parsed = new GsonBuilder().create().fromJson(array.toString(), new TypeToken<List<Neighborhood>>() {
            }.getType());
            if (parsed != null) {
                found.addAll(parsed);
            }
        }
        this.neighborhoods = found;
        String str = this.street;
        this.canEditStreet = json.isNull("can_edit_street") ? str == null || str.length() == 0 : json.optBoolean("can_edit_street", true);
    }

    private static String stringOrNull(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * Writes the shared instance under the same key that getInstance reads.
     */
    public final void save() {
        AppContext.getPreferences().putString("CURRENT_ADDRESS_V7", new GsonBuilder().create().toJson(this));
    }

    /**
     * The address as the shop's API takes it (address_attributes of the client): snake_case keys,
     * the CEP with its digits only. The array size must equal the 9 pairs filled below.
     */
    public final Map<String, Object> merconnectFormattedMap() {
        String str = this.cep;
        Pair[] addressArr = new Pair[9];
        addressArr[0] = new Pair<>("cep", str == null ? null : str.replaceAll("[^0-9]", ""));
        addressArr[1] = new Pair<>("street", this.street);
        addressArr[2] = new Pair<>("number", this.number);
        addressArr[3] = new Pair<>("complement", this.complement);
        addressArr[4] = new Pair<>("reference_spot", this.referenceSpot);
        addressArr[5] = new Pair<>("neighborhood", this.neighborhood);
        // 0 means no neighborhood was chosen, sent as null.
        addressArr[6] = new Pair<>("neighborhood_id", this.neighborhoodId != 0 ? Integer.valueOf(this.neighborhoodId) : null);
        addressArr[7] = new Pair<>("city", this.city);
        addressArr[8] = new Pair<>("state", this.state);
        return MapsKt.mapOf(addressArr);
    }
}
