package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Brand CRM record (stored under the "BRAND CRM" preference). crm names the CRM provider, e.g.
 * "propz"; active is null when the server does not say.
 */
public class BrandCRM {
    @SerializedName("crm")
    public String crm;
    @SerializedName("active")
    public Boolean active;

    public final String getCrm() {
        return this.crm;
    }

    public final Boolean getActive() {
        return this.active;
    }
}
