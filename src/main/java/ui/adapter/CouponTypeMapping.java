/*
 * Builds a table once, when the class loads, that maps CouponType ordinals to case numbers 1 to 4
 * for four types; any other constant maps to 0.
 */
package ui.adapter;

import com.caltanor.core.enums.CouponType;

public final class CouponTypeMapping {
    public static final int[] $SwitchMap$com$caltanor$core$enums$CouponType;

    static {
        int[] mapping = new int[CouponType.values().length];
        mapping[CouponType.ABSOLUTE.ordinal()] = 1;
        mapping[CouponType.PERCENTAGE.ordinal()] = 2;
        mapping[CouponType.FREE_DELIVERY.ordinal()] = 3;
        mapping[CouponType.FREE_DELIVERY_PLUS_PERCENTAGE.ordinal()] = 4;
        $SwitchMap$com$caltanor$core$enums$CouponType = mapping;
    }
}
