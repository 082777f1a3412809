/*
 * Pairs a coupon with a mutable expanded flag and gives the pair value equality, hashing and a
 * readable string built from both fields.
 */
package ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.caltanor.core.model.Coupon;


public final class CouponAdapterItem {
    public final Coupon coupon;
    public boolean isExpanded;

    public CouponAdapterItem(Coupon coupon, boolean isExpanded, int mask) {
        Intrinsics.checkNotNullParameter(coupon, "coupon");
        // Bit 2 of mask discards the passed flag and starts the item collapsed, so mask 2 with
        // isExpanded true still gives false.
        boolean isExpandedInit = (mask & 2) != 0 ? false : isExpanded;

        this.coupon = coupon;
        this.isExpanded = isExpandedInit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CouponAdapterItem)) return false;
        CouponAdapterItem otherItem = (CouponAdapterItem) other;
        if (!Intrinsics.areEqual(this.coupon, otherItem.coupon)) return false;
        if (this.isExpanded != otherItem.isExpanded) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the coupon hash times 31, plus 1 when expanded, so toggling isExpanded
        // changes the hash.
        int result = this.coupon.hashCode() * 31;
        int boolVal = this.isExpanded ? 1 : 0;
        return result + (boolVal != 0 ? 1 : boolVal);
    }

    @Override
    public String toString() {
        return new StringBuilder("CouponAdapterItem(coupon=").append(this.coupon).append(", isExpanded=").append(this.isExpanded).append(')').toString();
    }
}
