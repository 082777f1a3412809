/*
 * Combines an offer list with product details fetched separately and passes the result to a
 * callback of offer list and error string. On a null error, each offer gets the first product
 * whose SKU id equals its product id. Offers whose first offer product has a final price no
 * greater than 0.001 are then dropped, and the rest are wrapped as OfferCRM. A non-null error
 * skips all of this and forwards a null list with the error.
 */
package app.analytics;

import kotlin.collections.CollectionsKt;

import com.caltanor.core.model.ProductDetailsPropz;
import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.model.crm.OfferCRMPropz;
import com.caltanor.core.model.crm.OfferProduct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OfferProductMerger extends Lambda<Unit> implements Function2<List<ProductDetailsPropz>, String, Unit> {
    public final Function2<List<OfferCRM>, String, Unit> $callback;
    /**
     * The offers captured when this handler was created. They are changed in place by setDetails
     * below.
     */
    public final List<OfferCRMPropz> $offers;

    public OfferProductMerger(List<OfferCRMPropz> list, Function2<? super List<OfferCRM>, ? super String, Unit> function2) {
        super(2);
        this.$offers = list;
        this.$callback = (Function2<List<OfferCRM>, String, Unit>) (Function2) function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(List<ProductDetailsPropz> list, String str) {
        invoke2(list, str);
        return Unit.INSTANCE;
    }

    // Attaches the matching product details to each offer and keeps only offers with a positive price
    public final void invoke2(List<ProductDetailsPropz> list, String str) {
        ArrayList<OfferCRM> arrayList = null;
        // A non-null error leaves arrayList null, so the callback receives (null, error).
        if (str == null) {
            List<OfferCRMPropz> list2 = this.$offers;
            ArrayList<OfferCRMPropz> arrayList2 = null;
            if (list2 != null) {
                // A null offer list also leaves the result null, giving the callback (null, null).
                arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (OfferCRMPropz offerCRMPropz : list2) {
                    ProductDetailsPropz productDetailsPropz = null;
                    // Searches the product list from the start for every offer, which costs offers
                    // times products comparisons. If the product list is null, every offer gets
                    // null details.
                    if (list != null) {
                        Iterator<ProductDetailsPropz> it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            ProductDetailsPropz next = it.next();
                            // areEqual accepts nulls on both sides, so a null SKU matches a null
                            // product id.
                            if (Intrinsics.areEqual(next.getSkuId(), offerCRMPropz.getProductId())) {
                                productDetailsPropz = next;
                                break;
                            }
                        }
                    }
                    // The details are written into the original offer objects, so the caller's
                    // list sees them too. An offer with no match is set back to null details.
                    offerCRMPropz.setDetails(productDetailsPropz);
                    arrayList2.add(offerCRMPropz);
                }
            }
            if (arrayList2 != null) {
                ArrayList<OfferCRMPropz> arrayList3 = new ArrayList<>();
                for (OfferCRMPropz obj : arrayList2) {
                    OfferProduct offerProduct1 = obj.getOfferProduct1();
                    // A missing offerProduct1 counts as price 0.0 and is dropped. For prices 5.0,
                    // 0.0005 and 0.001, only the offer priced 5.0 is kept, because the test is
                    // strictly greater than 0.001.
                    if ((offerProduct1 == null ? 0.0d : offerProduct1.getFinalPrice()) > 0.001d) {
                        arrayList3.add(obj);
                    }
                }
                ArrayList<OfferCRM> arrayList4 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                Iterator<OfferCRMPropz> it2 = arrayList3.iterator();
                while (it2.hasNext()) {
                    // Every surviving offer is wrapped with the flag set to true.
                    arrayList4.add(new OfferCRM(it2.next(), true));
                }
                arrayList = arrayList4;
            }
        }
        // The callback always runs exactly once, whether or not there is an error.
        this.$callback.invoke(arrayList, str);
    }
}
