/*
 * Process-wide cache of mixes keyed by section id, holding the current section id, the category
 * list and recommendation lists in static fields. Fetch callbacks such as CacheAndDeliverMixes
 * write lists into mixesBySection. getCurrentMixes reads the list for currentSectionId, and
 * removeProduct rewrites cached lists when a product leaves. Section 0 is the default whenever no
 * current section is set.
 */
package app.recommendation;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiClientHolder;

public final class MixCache {
    public static final MixCache instance = new MixCache();
    // The same instance, under the name the Kotlin-style callers use.
    public static final MixCache INSTANCE = instance;

    /**
     * Section lists are replaced with put rather than edited, so a list a caller already holds
     * keeps mixes that are later dropped here; the Mix objects inside it are shared, though.
     */
    public static Map<Integer, List<Mix>> mixesBySection = new LinkedHashMap<>();
    public static List<ImpulseRecommendation> impulseRecommendations = new ArrayList<>();
    public static List<ImpulseRecommendation> pendingRecommendations = new ArrayList<>();
    public static List<Category> categories = EmptyList.INSTANCE;
    /**
     * Null means no section is chosen, and readers then use section 0.
     */
    public static Integer currentSectionId;

    public final void removeProduct(Product productToRemove) {
        Intrinsics.checkParameterIsNotNull(productToRemove, "productToRemove");
        // The product may be cached both under its own section and under the default section 0
        int[] sectionIds = new int[]{productToRemove.getSectionId(), 0};
        // If the product's own section is 0, the same list is processed twice; the second pass
        // finds nothing because the product is already gone.
        for (int sectionId : sectionIds) {
            List originalMixes = mixesBySection.get(sectionId);
            if (originalMixes != null) {
                Iterator it = originalMixes.iterator();
                Object foundMix;
                while (true) {
                    if (!it.hasNext()) {
                        foundMix = null;
                        break;
                    } else {
                        Object element = it.next();
                        // Matching uses equals, and only the first mix containing the product is
                        // changed in each section.
                        if (((Mix) element).getProducts().contains(productToRemove)) {
                            foundMix = element;
                            break;
                        }
                    }
                }
                Mix mix = (Mix) foundMix;
                if (mix != null) {
                    Iterable products = mix.getProducts();
                    Collection remainingProducts = new ArrayList();
                    for (Object product : products) {
                        if (!Intrinsics.areEqual((Product) product, productToRemove)) {
                            remainingProducts.add(product);
                        }
                    }
                    // The Mix is changed in place, so every holder of that mix sees the shorter
                    // product list at once.
                    mix.setProducts((List<Product>) (List) remainingProducts);
                    Collection updatedMixes = null;
                    // A mix left with no products is dropped from the section by id: removing p3
                    // from [A{p1,p2}, B{p3}] leaves [A].
                    if (mix.getProducts().isEmpty()) {
                        List originalMixes2 = mixesBySection.get(sectionId);
                        if (originalMixes2 != null) {
                            updatedMixes = new ArrayList();
                            for (Object otherMix : originalMixes2) {
                                if (!(((Mix) otherMix).getId() == mix.getId())) {
                                    updatedMixes.add(otherMix);
                                }
                            }
                        }
                        Map map = mixesBySection;
                        if (updatedMixes == null) {
                            updatedMixes = EmptyList.INSTANCE;
                        }
                        map.put(sectionId, updatedMixes);
                    } else {
                        // Otherwise the list is rebuilt in the same order, with the edited mix in
                        // the place of each mix that shares its id.
                        List originalMixes3 = mixesBySection.get(sectionId);
                        if (originalMixes3 != null) {
                            updatedMixes = new ArrayList(CollectionsKt.collectionSizeOrDefault(originalMixes3, 10));
                            for (Object item : originalMixes3) {
                                Mix current = (Mix) item;
                                if (current.getId() == mix.getId()) {
                                    current = mix;
                                }
                                updatedMixes.add(current);
                            }
                        }
                        Map map2 = mixesBySection;
                        if (updatedMixes == null) {
                            updatedMixes = EmptyList.INSTANCE;
                        }
                        map2.put(sectionId, updatedMixes);
                    }
                }
            }
        }
    }

    /**
     * Returns the color of the first category with this id, or null when none matches or the list
     * is empty.
     */
    public final String getCategoryColor(int categoryId) {
        Category category;
        Iterator<Category> it = categories.iterator();
        while (true) {
            if (!it.hasNext()) {
                category = null;
                break;
            }
            Category element = it.next();
            if (element.getId() == categoryId) {
                category = element;
                break;
            }
        }
        Category category2 = category;
        return category2 != null ? category2.getColor() : null;
    }

    /**
     * Clears only the cached mixes and categories; currentSectionId and the recommendation lists
     * keep their values.
     */
    public final void reset() {
        mixesBySection = new LinkedHashMap<>();
        categories = EmptyList.INSTANCE;
    }

    /**
     * Reads section 0 when no current section is set; a missing section or any exception yields an
     * empty list.
     */
    public final List<Mix> getCurrentMixes() {
        try {
            Map<Integer, List<Mix>> map = mixesBySection;
            Integer sectionId = currentSectionId;
            List<Mix> list = map.get(sectionId != null ? sectionId.intValue() : 0);
            return list != null ? list : EmptyList.INSTANCE;
        } catch (Exception e) {
            return EmptyList.INSTANCE;
        }
    }

    /**
     * Requests mixes for sectionName with no product id array and lets CacheAndDeliverMixes cache
     * the reply under sectionId before answering onResult.
     */
    public static void fetchMixes$default(MixCache instance, String sectionName, int[] largestProductId, int sectionId, Function2 onResult, int n) {
        CacheAndDeliverMixes apiResponse = new CacheAndDeliverMixes(sectionId, onResult);
        ApiClientHolder.instance.getApiClient().fetchMixes(sectionName, null, sectionId, apiResponse);
    }
}
