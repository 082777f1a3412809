package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.products.model.Product;

import app.cart.CartManager;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pricing.PriceFormatter;

/**
 * A product suggested from the detail screen (fetched for sourceProduct, the product being
 * viewed): its photo, description and price, with "Adicionar ao carrinho". Adding goes through
 * the cart with the screen's origin; once added the sheet closes and refreshListener lets the
 * screen update its cart total.
 */
public final class ProductDetailDialog extends BottomSheetDialogFragment {
    public final Product product;
    public final Product sourceProduct;
    public final OrderItemOrigin origin;
    public Function0<?> refreshListener;

    /** Used by the fragment manager when it re-creates the sheet; with no product it closes. */
    public ProductDetailDialog() {
        this(null, null, null);
    }

    public ProductDetailDialog(Product product, Product sourceProduct, OrderItemOrigin origin) {
        this.product = product;
        this.sourceProduct = sourceProduct;
        this.origin = origin;
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_product_detail, container, false);
        if (this.product == null) {
            return view;
        }
        ImageView imageView = view.findViewById(R.id.productDetailSheetImage);
        Glide.with(view.getContext()).load(this.product.getImageUrl()).placeholder(R.drawable.no_photo).into(imageView);
        TextView descriptionView = view.findViewById(R.id.productDetailSheetDescription);
        descriptionView.setText(this.product.getDescription());
        TextView priceView = view.findViewById(R.id.productDetailSheetPrice);
        priceView.setText(PriceFormatter.format(this.product.getPrice()));
        Button addButton = view.findViewById(R.id.productDetailSheetAddButton);
        addButton.setOnClickListener(button -> addToCart());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.product == null) {
            dismiss();
        }
    }

    /** One unit into the cart; the sheet closes and the screen refreshes once it is in. */
    public final void addToCart() {
        Function0<Object> onAdded = () -> {
            if (isAdded()) {
                dismiss();
            }
            if (this.refreshListener != null) {
                this.refreshListener.invoke();
            }
            return Unit.INSTANCE;
        };
        CartManager.Companion.getInstance().addProduct(this.product, requireActivity(), this.origin, 1, null, null, onAdded);
    }
}
