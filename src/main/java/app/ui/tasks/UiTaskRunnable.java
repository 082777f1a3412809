package app.ui.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.checkout.DeliveryOptionsDialog;
import app.order.SectionedProductsFragment;
import com.caltanor.core.chat.activities.ChatActivity;

/**
 * Work posted to the main thread once a screen has laid out its views. For the delivery options
 * dialog: the market search button, created disabled, is enabled once the dialog has decided
 * which of its buttons to show. For the home's banners: the pager turns to the next banner (the
 * last one back to the first) every 5 seconds while the page is shown. For the chat: the message
 * list scrolls back to its last message (after the keyboard opened).
 */
public final class UiTaskRunnable implements Runnable {
    public final Object target;

    public UiTaskRunnable(DeliveryOptionsDialog dialog) {
        this.target = dialog;
    }

    public UiTaskRunnable(SectionedProductsFragment fragment) {
        this.target = fragment;
    }

    public UiTaskRunnable(ChatActivity activity) {
        this.target = activity;
    }

    @Override
    public void run() {
        if (this.target instanceof ChatActivity) {
            ((ChatActivity) this.target).scrollToLastMessage();
            return;
        }
        if (this.target instanceof SectionedProductsFragment) {
            SectionedProductsFragment fragment = (SectionedProductsFragment) this.target;
            if (fragment.getView() == null) {
                return;
            }
            ViewPager2 pager = fragment.binding.bannerPager;
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                pager.setCurrentItem((fragment.sectionIndex + 1) % adapter.getItemCount());
            }
            new Handler(Looper.getMainLooper()).postDelayed(this, 5000L);
            return;
        }
        DeliveryOptionsDialog dialog = (DeliveryOptionsDialog) this.target;
        dialog.getBinding().findMarketsButton.setEnabled(true);
    }
}
