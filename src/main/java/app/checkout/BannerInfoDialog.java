package app.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.orders.model.Banner;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartManager;
import app.network.ApiClientHolder;
import app.order.OrderFragment;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import ui.adapter.DisplayMode;
import ui.adapter.MixAdapter;
import app.ui.callbacks.DragDropListener;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Sheet opened by an informative home banner: the banner's picture, over which products can be
 * dropped into the cart (DragDropListener kind 3 calls addProduct), and the banner's products,
 * whose buttons add or take out a unit and whose cards open the product. products holds the banner's product mixes once they
 * are loaded (BannerProductsHandler). Each add or removal redraws the page's cards and the home's
 * cart button (OrderFragment.CartUpdatedAction). Close only dismisses (DialogCloseListener).
 */
public final class BannerInfoDialog extends BottomSheetDialogFragment {
    public final Banner banner;
    /** The home page that opened the sheet; its cards and the home's cart button follow the sheet's adds and removals. */
    public final OrderFragment page;
    public final List<Mix> products = new ArrayList<>();
    /** Product list views (spinner, list) that BannerProductsHandler updates with the banner's products. */
    public app.databinding.ActivityViewBinding binding;

    /** Used by the fragment manager when it re-creates the sheet; with no banner it closes. */
    public BannerInfoDialog() {
        this(null, null);
    }

    public BannerInfoDialog(Banner banner, OrderFragment page) {
        this.banner = banner;
        this.page = page;
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_banner_info, container, false);
        ImageView imageView = view.findViewById(R.id.bannerInfoImage);
        if (this.banner != null) {
            Glide.with(view.getContext()).load(this.banner.getImage()).into(imageView);
        }
        view.setOnDragListener(new DragDropListener(this));
        view.findViewById(R.id.bannerInfoCloseButton).setOnClickListener(new DialogCloseListener(this, 0));
        ConstraintLayout list = view.findViewById(R.id.bannerProducts);
        binding = new app.databinding.ActivityViewBinding(list, list.findViewById(R.id.activityIndicator),
                list.findViewById(R.id.categoriesTabLayout), list.findViewById(R.id.emptyTextView),
                list.findViewById(R.id.filtersTabLayout), list.findViewById(R.id.productsRecyclerView),
                list.findViewById(R.id.topContainer));
        RecyclerView recyclerView = binding.productsRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new MixAdapter(products, DisplayMode.LIST, Category.Companion.defaultCategory(),
                new MixOpenAction(this), new ProductAction(this, 0), new ProductAction(this, 1), false));
        if (this.banner != null) {
            binding.activityIndicator.setVisibility(View.VISIBLE);
            ApiClientHolder.getOrderApi().fetchMixes(null, CollectionsKt.toIntArray(this.banner.getProductIds()), 0,
                    new BannerProductsHandler(this));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.banner == null) {
            dismiss();
        }
    }

    /** One unit of a product dropped on the banner goes into the cart. */
    public final void addProduct(Product product) {
        CartManager.Companion.getInstance().addProduct(product, getActivity(), null, 1, null, null,
                new OrderFragment.CartUpdatedAction(page));
    }

    /** The buttons of the banner's products: kind 0 adds a unit, 1 takes one out. */
    public static final class ProductAction extends Lambda implements Function1 {
        public final BannerInfoDialog dialog;
        public final int kind;

        public ProductAction(BannerInfoDialog dialog, int kind) {
            super(1);
            this.dialog = dialog;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object product) {
            if (kind == 0) {
                dialog.addProduct((Product) product);
            } else {
                CartManager.Companion.getInstance().removeProduct((Product) product);
                new OrderFragment.CartUpdatedAction(dialog.page).invoke();
            }
            return Unit.INSTANCE;
        }
    }

    /** A tap on a product card of a sheet: the mix in the detail screen, from the tapped product. */
    public static final class MixOpenAction extends Lambda implements Function2 {
        public final androidx.fragment.app.Fragment dialog;

        public MixOpenAction(androidx.fragment.app.Fragment dialog) {
            super(2);
            this.dialog = dialog;
        }

        @Override
        public Object invoke(Object mix, Object position) {
            Intent intent = new Intent(dialog.requireActivity(), ProductDetailActivity.class);
            intent.putExtra("mix", (Mix) mix);
            intent.putExtra("position", ((Number) position).intValue());
            intent.putExtra("category", Category.Companion.defaultCategory());
            dialog.startActivity(intent);
            return Unit.INSTANCE;
        }
    }
}
