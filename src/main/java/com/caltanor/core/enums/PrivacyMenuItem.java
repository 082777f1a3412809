/*
 * Each constant is a fixed privacy menu row that pairs a string resource id with a stock Android
 * drawable id. Both ids are resolved against a Context only when the row is drawn.
 */
package com.caltanor.core.enums;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Rows of the privacy settings menu, each with a title (string resource) and an icon.
 */
public enum PrivacyMenuItem {
    /**
     * These rows carry no description text, unlike MainMenuItem; their declared order is the order
     * values() returns.
     */
    TERMS_OF_USE(R.string.privacy_menu_terms_of_use, android.R.drawable.ic_menu_info_details),
    PRIVACY_POLICY(R.string.privacy_menu_privacy_policy, android.R.drawable.ic_lock_lock),
    DELETE_ACCOUNT(R.string.privacy_menu_delete_account, android.R.drawable.ic_menu_delete);

    public final int displayNameRes;
    public final int imageRes;

    PrivacyMenuItem(int displayNameRes, int imageRes) {
        this.displayNameRes = displayNameRes;
        this.imageRes = imageRes;
    }

    public final String getDisplayName(Context context) {
        return context.getString(this.displayNameRes);
    }

    public final Drawable getImage(Context context) {
        return ContextCompat.getDrawable(context, this.imageRes);
    }
}
