/*
 * Shows the given mixes in a MixAdapter list whose add and remove callbacks are ProductAction
 * instances of kind 0 and 1. Each way the sheet closes (the continue button, an empty list in
 * onStart, or closing it by hand) passes through onDismiss, which invokes the stored callback. An
 * add also looks up the product among recommendations and alternatives so that the matching
 * recommendation goes along with it.
 */
package app.checkout;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.adapter.DisplayMode;
import ui.adapter.MixAdapter;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Sheet shown once before the checkout (RecommendedProductsDialogHandler): the recommended
 * products, whose buttons add or take out a unit of the cart. Continue, or closing the sheet, goes
 * on with the checkout (onDismiss).
 */
public final class RecommendedProductsDialog extends BottomSheetDialogFragment {
    public final String TAG = "RecommendedProductsDialog";
    public final List<Mix> mixes;
    public final List<ImpulseRecommendation> recommendations;
    public final List<ImpulseRecommendation> alternatives;
    public final Function0<Unit> onDismiss;

    /** Used by the fragment manager when it re-creates the sheet; with no products it closes. */
    public RecommendedProductsDialog() {
        // A mutable empty list and a null callback: onStart closes the sheet at once and onDismiss
        // calls nothing.
        this(new ArrayList<>(), EmptyList.INSTANCE, EmptyList.INSTANCE, null);
    }

    public RecommendedProductsDialog(List<Mix> mixes, List<ImpulseRecommendation> recommendations,
            List<ImpulseRecommendation> alternatives, Function0<Unit> onDismiss) {
        this.mixes = mixes;
        this.recommendations = recommendations;
        this.alternatives = alternatives;
        this.onDismiss = onDismiss;
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_recommended_products, container, false);
        RecyclerView list = view.findViewById(R.id.recommendedProductsList);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Both ProductActions get this dialog so they can read its recommendation lists; kind 0 is
        // wired as the add handler and kind 1 as the remove handler.
        list.setAdapter(new MixAdapter(mixes, DisplayMode.LIST, Category.Companion.defaultCategory(), new BannerInfoDialog.MixOpenAction(this),
                new ProductAction(this, 0), new ProductAction(this, 1), false));
        // Continue only dismisses; what follows is left to onDismiss, so it runs the same way when
        // the sheet is swiped away.
        view.findViewById(R.id.recommendedProductsContinueButton).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // An empty list closes the sheet as soon as it starts, and that dismissal still reaches
        // onDismiss and its callback.
        if (mixes.isEmpty()) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismissal handling runs first; a null callback is simply skipped.
        super.onDismiss(dialog);
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    /** The buttons of the recommended products: kind 0 adds a unit, 1 takes one out. */
    public static final class ProductAction extends Lambda implements Function1 {
        public final RecommendedProductsDialog dialog;
        public final int kind;

        public ProductAction(RecommendedProductsDialog dialog, int kind) {
            super(1);
            this.dialog = dialog;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object product) {
            if (kind == 0) {
                // The product's recommendation goes along, so the add reports its click (AddToCartAction).
                List<ImpulseRecommendation> clicked = new ArrayList<>();
                // The search goes through recommendations first, then alternatives, and stops at
                // the first product id match, so clicked holds zero or one entry. Ids are compared
                // as strings: product id 123 matches productId "123".
                for (ImpulseRecommendation recommendation : CollectionsKt.plus(dialog.recommendations, dialog.alternatives)) {
                    if (String.valueOf(((Product) product).getId()).equals(recommendation.getProductId())) {
                        clicked.add(recommendation);
                        break;
                    }
                }
                // One unit is added with no origin and no callback; when nothing matched, an empty
                // list is passed in both slots, never null.
                CartManager.Companion.getInstance().addProduct((Product) product, dialog.getActivity(), null, 1, clicked, clicked, null);
            } else {
                // Takes the product only; the quantity removed is left to the cart manager.
                CartManager.Companion.getInstance().removeProduct((Product) product);
            }
            return Unit.INSTANCE;
        }
    }
}
