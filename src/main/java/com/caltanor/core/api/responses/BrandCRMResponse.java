package com.caltanor.core.api.responses;

import com.caltanor.core.model.BrandCRM;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the brand-CRM request: the brand's CRM record, or null when the brand has none.
 */
public final class BrandCRMResponse {
    @SerializedName("brand_crm")
    public BrandCRM brandCRM;

    public final BrandCRM getBrandCRM() {
        return this.brandCRM;
    }
}
