package app.ui.callbacks;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.api.responses.BrandCRMResponse;
import com.caltanor.core.model.BrandCRM;
import com.caltanor.core.model.brand.Brand;
import app.brand.BrandUpdateRunnable;
import app.config.AppContext;
import app.recommendation.BrandCache;

/**
 * Result callback that stores a received brand CRM in BrandCache.currentBrandCrm and then runs a
 * BrandUpdateRunnable on the UI thread.
 */
public final class BrandCrmResponseHandler extends oe.j_2 implements ne.p {

    public final AddressActivity activity;
    public final Brand brand;

    public BrandCrmResponseHandler(AddressActivity activity, Brand brand) {
        super(2);
        this.activity = activity;
        this.brand = brand;
    }

    @Override
    public Object d(Object obj, Object obj2) {
        BrandCRMResponse response = (BrandCRMResponse) obj;
        String error = (String) obj2;

        // The cache is overwritten only on success with a non-null CRM. Otherwise the previous
        // value stays.
        if (error == null && (response == null ? null : response.getBrandCRM()) != null) {
            BrandCRM crm = BrandCache.currentBrandCrm = response.getBrandCRM();
            AppContext.getLogger().log("BRAND CRM", new db.l_2().a().h(crm));
        }

        // Runs in every case, errors included, so the brand update never depends on the CRM
        // request succeeding.
        activity.runOnUiThread(new BrandUpdateRunnable(activity, brand));
        return de.n_2.a;
    }
}
