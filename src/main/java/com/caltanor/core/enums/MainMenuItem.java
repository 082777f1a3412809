/*
 * Each constant is a fixed main menu row that holds two resource ids and a literal description.
 * The ids are resolved only when a row is drawn, through a caller's Context, so the enum itself
 * never touches resources. A row's title and icon come from getDisplayName and getImage, and its
 * subtitle from getDescriptionText.
 */
package com.caltanor.core.enums;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Rows of the main menu. Each row has a title (string resource), a short description and an icon;
 * MainMenuItemCallback opens the screen of the chosen row.
 */
public enum MainMenuItem {
    /**
     * The order declared here is the order values() returns, so a menu built from values() shows
     * the rows in this order. The icons are stock android.R drawables, not app resources.
     */
    ORDERS(R.string.main_menu_orders, "Acompanhe e repita seus pedidos", android.R.drawable.ic_menu_agenda),
    MARKET_INFO(R.string.main_menu_market_info, "Endereço, horários e formas de pagamento", android.R.drawable.ic_menu_info_details),
    CRM(R.string.main_menu_crm, "Ofertas e vantagens do clube", android.R.drawable.btn_star_big_on),
    CREDIT_CARDS(R.string.main_menu_credit_cards, "Gerencie seus cartões salvos", android.R.drawable.ic_menu_edit),
    PRIVACY(R.string.main_menu_privacy, "Termos de uso e dados pessoais", android.R.drawable.ic_lock_lock),
    HELP(R.string.main_menu_help, "Tire suas dúvidas", android.R.drawable.ic_menu_help),
    LOGOUT(R.string.main_menu_logout, "Sair da sua conta", android.R.drawable.ic_lock_power_off);

    /**
     * Only the title is a resource id, so only the title can follow the device locale;
     * descriptionText is the same literal in every language.
     */
    public final int displayNameRes;
    public final String descriptionText;
    public final int imageRes;

    MainMenuItem(int displayNameRes, String descriptionText, int imageRes) {
        this.displayNameRes = displayNameRes;
        this.descriptionText = descriptionText;
        this.imageRes = imageRes;
    }

    /**
     * Context.getString throws Resources.NotFoundException if the id does not exist.
     */
    public final String getDisplayName(Context context) {
        return context.getString(this.displayNameRes);
    }

    public final String getDescriptionText() {
        return this.descriptionText;
    }

    /**
     * ContextCompat.getDrawable loads the icon with the given context's theme, so each call
     * returns a drawable for that context.
     */
    public final Drawable getImage(Context context) {
        return ContextCompat.getDrawable(context, this.imageRes);
    }
}
