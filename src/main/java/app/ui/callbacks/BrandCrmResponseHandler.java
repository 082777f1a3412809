/*
 * Receives a brand CRM response and an error string. When there is no error and the response
 * carries a non-null CRM, it caches that CRM in the static BrandCache.brandCrm field and logs it
 * as JSON. In every case it then posts a BrandUpdateRunnable for the same activity and brand to
 * the UI thread, so the update runs even after a failed request.
 */
package app.ui.callbacks;

import com.google.gson.GsonBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.api.responses.BrandCRMResponse;
import com.caltanor.core.model.BrandCRM;
import com.caltanor.core.model.brand.Brand;
import app.brand.BrandUpdateRunnable;
import app.config.AppContext;
import app.recommendation.BrandCache;

/**
 * Result callback that stores a received brand CRM in BrandCache.brandCrm and then runs a
 * BrandUpdateRunnable on the UI thread.
 */
public final class BrandCrmResponseHandler extends Lambda implements Function2 {

    public final AddressActivity activity;
    public final Brand brand;

    public BrandCrmResponseHandler(AddressActivity activity, Brand brand) {
        super(2);
        this.activity = activity;
        this.brand = brand;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        BrandCRMResponse response = (BrandCRMResponse) obj;
        String error = (String) obj2;

        if (error == null && (response == null ? null : response.getBrandCRM()) != null) {
            // The chained assignment writes the shared cache and keeps a local copy for logging.
            // getBrandCRM is called again here after the null test above.
            BrandCRM crm = BrandCache.brandCrm = response.getBrandCRM();
            AppContext.getLogger().log("BRAND CRM", new GsonBuilder().create().toJson(crm));
        }

        activity.runOnUiThread(new BrandUpdateRunnable(activity, brand));
        return Unit.INSTANCE;
    }
}
