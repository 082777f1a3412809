package app.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.caltanor.core.orders.model.Banner;
import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.model.Category;

import java.util.List;

import caltanor.fgl.com.cosmossupermercado.R;
import fragments.ProductsFragment;

/**
 * Base of the category screens (SectionedProductsFragment, UnsectionedProductsFragment): besides
 * the product list it shows the category's section tabs, the banners and the panel of an order
 * still waiting for payment. Each part is looked up by id and skipped when the layout lacks it.
 */
public abstract class BaseProductsFragment extends ProductsFragment {

    /**
     * One tab "Todos" plus one per subcategory of the selected category, with section selected
     * (null selects "Todos"). A category without subcategories hides the tabs.
     */
    public void showSectionTabs(Category section) {
        View root = getView();
        TabLayout tabLayout = root != null ? (TabLayout) root.findViewById(R.id.tabLayout) : null;
        if (tabLayout == null) {
            return;
        }
        Category category = getViewModel().getCategory().getValue();
        List<Category> subcategories = category != null ? category.getSubcategories() : null;
        // The listener is removed while the tabs are rebuilt, so only user taps reach it.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        if (subcategories == null || subcategories.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addTab(tabLayout.newTab().setText("Todos"), section == null);
        for (Category subcategory : subcategories) {
            boolean selected = section != null && subcategory.getId() == section.getId();
            tabLayout.addTab(tabLayout.newTab().setText(subcategory.getDisplayName()), selected);
        }
        tabLayout.addOnTabSelectedListener(new SectionTabListener(this, subcategories));
    }

    /**
     * Banner images in the pager, in their position order as received. No banners hides it.
     */
    public void showBanners(List<Banner> banners) {
        View root = getView();
        ViewPager2 pager = root != null ? (ViewPager2) root.findViewById(R.id.bannersViewPager) : null;
        if (pager == null) {
            return;
        }
        if (banners == null || banners.isEmpty()) {
            pager.setVisibility(View.GONE);
            return;
        }
        pager.setVisibility(View.VISIBLE);
        pager.setAdapter(new BannerImageAdapter(banners));
    }

    /**
     * Shows the order number in the payment panel; null hides the panel.
     */
    public void showPendingPayment(Order order) {
        View root = getView();
        View panel = root != null ? root.findViewById(R.id.pixAndCaptureUpContainer) : null;
        if (panel == null) {
            return;
        }
        if (order == null) {
            panel.setVisibility(View.GONE);
            return;
        }
        panel.setVisibility(View.VISIBLE);
        TextView orderNumber = root.findViewById(R.id.orderIdTextView);
        if (orderNumber != null) {
            orderNumber.setText("#" + order.getNumber());
        }
    }

    /**
     * Tab 0 is "Todos"; tab n is subcategory n - 1.
     */
    public static final class SectionTabListener implements TabLayout.OnTabSelectedListener {
        public final BaseProductsFragment fragment;
        public final List<Category> subcategories;

        public SectionTabListener(BaseProductsFragment fragment, List<Category> subcategories) {
            this.fragment = fragment;
            this.subcategories = subcategories;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            fragment.getViewModel().selectSection(position == 0 ? null : subcategories.get(position - 1));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * One full-size image page per banner.
     */
    public static final class BannerImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Banner> banners;

        public BannerImageAdapter(List<Banner> banners) {
            this.banners = banners;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // ViewPager2 pages must fill the pager.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            String image = banners.get(position).getImage();
            Glide.with(imageView).load(image != null ? image : "").into(imageView);
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }
    }
}
