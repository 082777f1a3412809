package com.caltanor.core.model.crm;

import com.caltanor.core.enums.CRMCompany;
import com.google.gson.annotations.SerializedName;

/**
 * Loyalty club (CRM) settings of the brand: provider company, its API address and token, the
 * club name and how the club screens behave.
 */
public class CRMModule {
    @SerializedName("company")
    public CRMCompany company;
    @SerializedName("club_name")
    public String clubName;
    @SerializedName("base_url")
    public String baseURL;
    @SerializedName("mercafacil_v1_url")
    public String mercafacilV1Url;
    @SerializedName("token")
    public String token;
    /** The club login asks for a password besides the document. */
    @SerializedName("uses_password")
    public boolean usesPassword;
    /** The CRM screen opens before the market choice on the first start. */
    @SerializedName("should_start_with_crm_screen")
    public boolean shouldStartWithCRMScreen;
    /** Null when the club has no web view. */
    @SerializedName("web_view_config")
    public CRMWebViewConfig webViewConfig;

    public final CRMCompany getCompany() {
        return this.company;
    }

    public final String getClubName() {
        return this.clubName;
    }

    public final String getBaseURL() {
        return this.baseURL;
    }

    public final String getMercafacilV1Url() {
        return this.mercafacilV1Url;
    }

    public final String getToken() {
        return this.token;
    }

    public final boolean getUsesPassword() {
        return this.usesPassword;
    }

    public final boolean getShouldStartWithCRMScreen() {
        return this.shouldStartWithCRMScreen;
    }

    public final CRMWebViewConfig getWebViewConfig() {
        return this.webViewConfig;
    }
}
