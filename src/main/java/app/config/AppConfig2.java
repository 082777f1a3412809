/*
 * Immutable holder of the app's build settings. The constructor copies its fourteen arguments
 * straight into final fields, and nothing here checks or defaults them, so null strings and zero
 * numbers are stored exactly as given.
 */
package app.config;

/**
 * The build-time config, written once by CaltanorApplication and kept as JSON under CONFIG.
 */
public final class AppConfig2 {
    public final String packageName;
    public final String baseUrl;
    public final String providerUrl;
    public final String nationalNumber;
    public final String socketUrl;
    public final String appsFlyerKey;
    public final int brandId;
    public final int marketId;
    public final String storeCode;
    public final boolean testMode;
    public final boolean homologation;
    public final int versionCode;
    public final String versionName;
    public final int searchRadius;

    /**
     * Argument order matters because neighbouring parameters share types: brandId, marketId,
     * versionCode and searchRadius are all int, and testMode and homologation are both boolean. A
     * call that swaps two of them still compiles but stores the values in the wrong fields.
     */
    public AppConfig2(String packageName, String baseUrl, String providerUrl, String nationalNumber, String socketUrl, String appsFlyerKey, int brandId, int marketId, String storeCode, boolean testMode, boolean homologation, int versionCode, String versionName, int searchRadius) {
        this.packageName = packageName;
        this.baseUrl = baseUrl;
        this.providerUrl = providerUrl;
        this.nationalNumber = nationalNumber;
        this.socketUrl = socketUrl;
        this.appsFlyerKey = appsFlyerKey;
        this.brandId = brandId;
        this.marketId = marketId;
        this.storeCode = storeCode;
        this.testMode = testMode;
        this.homologation = homologation;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.searchRadius = searchRadius;
    }
}
