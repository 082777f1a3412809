package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.caltanor.core.orders.model.Banner;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartManager;
import app.ui.callbacks.DragDropListener;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Sheet opened by an informative home banner: the banner's picture, over which products can be
 * dropped into the cart (DragDropListener kind 3 calls addProduct). products holds the banner's
 * product mixes once they are loaded (BannerProductsHandler). Close only dismisses
 * (DialogCloseListener).
 */
public final class BannerInfoDialog extends BottomSheetDialogFragment {
    public final Banner banner;
    public final List<Mix> products = new ArrayList<>();
    /**
     * Product list views (spinner, list) that BannerProductsHandler updates with the banner's
     * products. Neither the shop API nor its stand-in has a banner products request, so this sheet
     * builds no list and the binding stays null.
     */
    public app.databinding.ActivityViewBinding binding;

    /** Used by the fragment manager when it re-creates the sheet; with no banner it closes. */
    public BannerInfoDialog() {
        this(null);
    }

    public BannerInfoDialog(Banner banner) {
        this.banner = banner;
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
        CartManager.Companion.getInstance().addProduct(product, getActivity(), null, 1, null, null, null);
    }
}
