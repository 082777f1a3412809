/*
 * Maps an offer to its properties' productIdInclusion, using "" when the properties or that value
 * are absent, so callers always get a non-null string.
 */
package app.analytics;

import com.caltanor.core.model.crm.OfferCRMPropz;
import com.caltanor.core.model.crm.PropertiesProduct;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductIdInclusionExtractor extends Lambda<String> implements Function1<OfferCRMPropz, String> {
    /**
     * This object keeps no state, so a single shared instance serves every caller.
     */
    public static final ProductIdInclusionExtractor INSTANCE = new ProductIdInclusionExtractor();

    public ProductIdInclusionExtractor() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public String invoke(OfferCRMPropz offerCRMPropz) {
        PropertiesProduct properties;
        OfferCRMPropz offerCRMPropz2 = offerCRMPropz;
        Intrinsics.checkNotNullParameter(offerCRMPropz2, "it");
        String productIdInclusion = (offerCRMPropz2 == null || (properties = offerCRMPropz2.getProperties()) == null) ? null : properties.getProductIdInclusion();
        // Missing values become "" rather than null. For example, an offer whose properties are
        // null yields "".
        return productIdInclusion != null ? productIdInclusion : "";
    }
}
