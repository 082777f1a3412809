package listeners;

import android.view.View;

import com.caltanor.core.activities.ProductListReminderConfigActivity;
import com.dpro.widgets.WeekdaysPicker;

import java.util.List;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.GravityCompat;

import com.caltanor.core.activities.MainMenuActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.chat.activities.ChatActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.products.model.Category;
import com.google.android.material.navigation.NavigationView;

import app.config.AppContext;
import app.recommendation.MixCache;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Menu item listener of two screens: the side navigation of ProductsActivity (the "Mais" entry,
 * the chat with the store, then one entry per category, keyed by category id) and the options popup of
 * ProductDetailActivity (add the product to a shopping list); also the weekday picker of the list
 * reminder (ProductListReminderConfigActivity).
 */
public final class WeekdaysChangeListener implements NavigationView.OnNavigationItemSelectedListener,
        PopupMenu.OnMenuItemClickListener, WeekdaysPicker.OnWeekdaysChangeListener {

    // Item id of the "Mais" entry that populateSideMenu adds first.
    public static final int MORE_ITEM_ID = 1112233;
    // Item id of the "talk_with_us" entry (the brand has general chat).
    public static final int CHAT_ITEM_ID = 999999;

    // ProductsActivity or ProductDetailActivity, depending on the constructor used.
    public final Object activity;

    public WeekdaysChangeListener(ProductsActivity activity) {
        this.activity = activity;
    }

    public WeekdaysChangeListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public WeekdaysChangeListener(ProductListReminderConfigActivity activity) {
        this.activity = activity;
    }

    /** The list reminder's weekday picker (one day at most): the day picked, or none. */
    @Override
    public final void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays) {
        ProductListReminderConfigActivity activity = (ProductListReminderConfigActivity) this.activity;
        activity.selectedWeekday = selectedDays.isEmpty() ? null : selectedDays.get(0);
        activity.updateReminderSummary();
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        ProductsActivity activity = (ProductsActivity) this.activity;
        int itemId = item.getItemId();
        if (itemId == MORE_ITEM_ID) {
            activity.startActivity(new Intent(activity, MainMenuActivity.class));
            activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        if (itemId == CHAT_ITEM_ID) {
            activity.startActivity(new Intent(activity, ChatActivity.class));
            activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        // Category entries carry the category id as item id, in MixCache.categories order.
        for (Category category : MixCache.categories) {
            if (category.getId() == itemId) {
                activity.getViewModel().selectCategory(category);
                activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ProductDetailActivity activity = (ProductDetailActivity) this.activity;
        // showMenu adds the entries with their string resource as item id.
        if (item.getItemId() == R.string.addLista) {
            // Shopping lists are kept per phone number: with none stored the phone identification
            // runs first, and its result opens the lists.
            if (AppContext.preferences().getString("TELEFONE1").length() > 0) {
                activity.showProductListsDialog();
            } else {
                activity.startPhoneLogin();
            }
            return true;
        }
        return false;
    }
}
