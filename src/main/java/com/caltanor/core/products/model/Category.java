package com.caltanor.core.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.recommendation.MixCache;

/**
 * A catalog section (category) with its subcategories. Besides the server's categories there are
 * local ones with negative ids: highlights (-1), favorites (-2), hot deals (-3, the special
 * category whose tabs are built locally), club offers (-4) and sponsored (-5); id 0 is "all".
 */
public class Category implements Serializable {
    public static final Companion Companion = new Companion();

    public static final int ALL_ID = 0;
    public static final int HIGHLIGHTS_ID = -1;
    public static final int FAVORITES_ID = -2;
    public static final int HOT_DEALS_ID = -3;
    public static final int CRM_ID = -4;
    public static final int SPONSORED_ID = -5;

    private static final Category favorites = new Category(FAVORITES_ID, null, "Favoritos", null, null, false, null);
    private static final Category hotDeals = new Category(HOT_DEALS_ID, null, "Ofertas", null, null, false, null);
    private static final Category crm = new Category(CRM_ID, null, "Ofertas do Clube", null, null, false, null);

    @SerializedName("id")
    public int id;
    @SerializedName("display_name")
    public String displayName;
    @SerializedName("name")
    public String name;
    /** "#RRGGBB" or "#AARRGGBB", or null for the app colour. */
    @SerializedName("color")
    public String color;
    @SerializedName("subcategories")
    public List<Category> subcategories;
    /** Products of this section are sold in bulk (by weight). */
    @SerializedName("is_bulk")
    public boolean isBulk;
    /** Null counts as not restricted. */
    @SerializedName("adult_restricted")
    public Boolean adultRestricted;

    public Category() {
    }

    public Category(int id, String displayName, String name, String color, List<Category> subcategories, boolean isBulk, Boolean adultRestricted) {
        this.id = id;
        this.displayName = displayName;
        this.name = name;
        this.color = color;
        this.subcategories = subcategories;
        this.isBulk = isBulk;
        this.adultRestricted = adultRestricted;
    }

    /**
     * Default-argument constructor: each bit of mask set means "use the default" for that
     * parameter (bit 0 id ... bit 6 adultRestricted). Defaults: 0, null, "", null, null, false,
     * null.
     */
    public Category(int id, String displayName, String name, String color, List<Category> subcategories, boolean isBulk, Boolean adultRestricted, int mask, Object marker) {
        this((mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? null : displayName,
                (mask & 4) != 0 ? "" : name,
                (mask & 8) != 0 ? null : color,
                (mask & 16) != 0 ? null : subcategories,
                (mask & 32) != 0 ? false : isBulk,
                (mask & 64) != 0 ? null : adultRestricted);
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The display name, or the name when there is none.
     */
    public final String getDisplayName() {
        String shown = this.displayName;
        return (shown == null || shown.trim().isEmpty()) ? this.name : shown;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final List<Category> getSubcategories() {
        return this.subcategories;
    }

    public final void setSubcategories(List<Category> subcategories) {
        this.subcategories = subcategories;
    }

    public final boolean isBulk() {
        return this.isBulk;
    }

    public final Boolean getAdultRestricted() {
        return this.adultRestricted;
    }

    /**
     * The mixes cached for this section (MixCache, keyed by section id), or an empty list.
     */
    public final List<Mix> getMixes() {
        List<Mix> mixes = MixCache.mixesBySection.get(Integer.valueOf(this.id));
        return mixes == null ? new ArrayList<>() : mixes;
    }

    /**
     * A copy with the same values; the subcategory list is copied, not its categories.
     */
    public final Category copy() {
        return new Category(this.id, this.displayName, this.name, this.color,
                this.subcategories == null ? null : new ArrayList<>(this.subcategories), this.isBulk, this.adultRestricted);
    }

    /** The "all products" category. */
    public static Category getDefault() {
        return new Category(ALL_ID, null, "Todos", null, null, false, null);
    }

    /** The hot-deals category, whose tabs (itself and club offers) are built locally. */
    public static Category specialCategory() {
        return hotDeals;
    }

    /** Club (CRM) offers, the second tab of the special category. */
    public static Category crmCategory() {
        return crm;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Category)) {
            return false;
        }
        Category that = (Category) other;
        return this.id == that.id && this.isBulk == that.isBulk && same(this.displayName, that.displayName)
                && same(this.name, that.name) && same(this.color, that.color)
                && same(this.subcategories, that.subcategories) && same(this.adultRestricted, that.adultRestricted);
    }

    @Override
    public int hashCode() {
        int result = this.id;
        result = result * 31 + (this.displayName == null ? 0 : this.displayName.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.color == null ? 0 : this.color.hashCode());
        result = result * 31 + (this.subcategories == null ? 0 : this.subcategories.hashCode());
        result = result * 31 + (this.isBulk ? 1 : 0);
        return result * 31 + (this.adultRestricted == null ? 0 : this.adultRestricted.hashCode());
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        String shown = getDisplayName();
        return shown == null ? "" : shown;
    }

    public static final class Companion {
        private Companion() {
        }

        /** No category filter. */
        public final Category empty() {
            return new Category(ALL_ID, null, "", null, null, false, null);
        }

        public final Category defaultCategory() {
            return Category.getDefault();
        }

        public final Category createDefault() {
            return Category.getDefault();
        }

        public final Category getDefault() {
            return Category.getDefault();
        }

        public final Category getFavorites() {
            return favorites;
        }

        public final Category getHotDeals() {
            return hotDeals;
        }

        public final Category specialCategory() {
            return hotDeals;
        }

        public final Category crmCategory() {
            return crm;
        }
    }
}
