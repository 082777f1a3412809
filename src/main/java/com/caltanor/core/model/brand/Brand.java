package com.caltanor.core.model.brand;

import com.caltanor.core.model.crm.CRMModule;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The brand (supermarket chain) the app belongs to: logo, enabled modules, delivery kinds offered,
 * CRM club settings, recommendation keys and the offer badge images per offer kind. Kept as JSON
 * under the "CURRENT_BRAND_V7" preference.
 */
public class Brand {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("logo_url")
    public String logoUrl;
    @SerializedName("modules")
    public List<Module> modules = new ArrayList<>();
    @SerializedName("has_delivery")
    public boolean hasDelivery;
    @SerializedName("has_drivethru")
    public boolean hasDrivethru;
    @SerializedName("has_general_chat")
    public boolean hasGeneralChat;
    /** With exactly one delivery method, it is chosen without showing the methods dialog. */
    @SerializedName("should_skip_delivery_methods_modal")
    public boolean shouldSkipDeliveryMethodsModal;
    @SerializedName("impulse_api_key")
    public String impulseApiKey;
    @SerializedName("impulse_secret_key")
    public String impulseSecretKey;
    /** Null when the brand has no loyalty club. */
    @SerializedName("crm_module")
    public CRMModule crmModule;
    /** Badge image URL per offer kind, e.g. "club_exclusive". */
    @SerializedName("offer_images")
    public Map<String, String> offerImages = new LinkedHashMap<>();

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final List<Module> getModules() {
        return this.modules;
    }

    public final boolean getHasDelivery() {
        return this.hasDelivery;
    }

    public final boolean getHasDrivethru() {
        return this.hasDrivethru;
    }

    public final boolean getHasGeneralChat() {
        return this.hasGeneralChat;
    }

    public final boolean getShouldSkipDeliveryMethodsModal() {
        return this.shouldSkipDeliveryMethodsModal;
    }

    public final String getImpulseApiKey() {
        return this.impulseApiKey;
    }

    public final String getImpulseSecretKey() {
        return this.impulseSecretKey;
    }

    public final CRMModule getCrmModule() {
        return this.crmModule;
    }

    public final boolean hasModule(Module module) {
        List<Module> list = this.modules;
        return list != null && list.contains(module);
    }

    /**
     * Badge image URL for an offer kind, or null when the brand has none for it.
     */
    public final String offerImageForKind(String kind) {
        Map<String, String> images = this.offerImages;
        if (images == null || kind == null) {
            return null;
        }
        return images.get(kind);
    }
}
