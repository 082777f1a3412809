/*
 * One row of a sectioned product list, holding a category, a single mix or a list of sponsored
 * mixes, with value equality and hashing over all three fields. The adapter chooses the row kind
 * from which field is set.
 */
package ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;

import java.util.List;


public final class ProductSectionItem {
    public final Category category;
    public final Mix mix;
    public final List<Mix> sponsoredMixes;

    public ProductSectionItem(Category category, Mix mix, List list, int mask) {
        // Bits 1, 2 and 4 of mask null out category, mix and the sponsored list in turn, so mask 5
        // keeps only the mix.
        Category categoryVal = (mask & 1) != 0 ? null : category;
        Mix mixVal = (mask & 2) != 0 ? null : mix;
        List sponsoredList = (mask & 4) != 0 ? null : list;

        this.category = categoryVal;
        this.mix = mixVal;
        this.sponsoredMixes = sponsoredList;
    }

    public ProductSectionItem() {
        // Mask 7 nulls every field.
        this(null, null, null, 7);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductSectionItem)) return false;
        ProductSectionItem otherItem = (ProductSectionItem) other;

        if (!Intrinsics.areEqual(this.category, otherItem.category)) return false;
        if (!Intrinsics.areEqual(this.mix, otherItem.mix)) return false;
        if (!Intrinsics.areEqual(this.sponsoredMixes, otherItem.sponsoredMixes)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        Category catVal = this.category;
        // Fields fold as ((category*31)+mix)*31+list, with null counting as 0, so an all-null item
        // hashes to 0; the adapter uses this hash as the item id.
        int result = (catVal == null ? 0 : catVal.hashCode()) * 31;

        Mix mixVal = this.mix;
        result = (result + (mixVal == null ? 0 : mixVal.hashCode())) * 31;

        List sponsoredVal = this.sponsoredMixes;
        result += (sponsoredVal != null ? sponsoredVal.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("ProductSectionedAdapterItem(category=").append(this.category).append(", mix=").append(this.mix).append(", sponsoredMixes=").append(this.sponsoredMixes).append(')').toString();
    }
}
