/*
 * Shows a sectioned product list in a RecyclerView, turning each ProductSectionItem into a
 * category header, a paged row for one mix, or a sponsored block with grid and list pagers.
 * getItemViewType picks the type from the item's set fields, and onCreateViewHolder builds the
 * matching holder. onBindViewHolder then hands each holder the current display mode, the shared
 * view pool and the three callbacks. The display mode is a mutable field that onSelected rewrites.
 */
package ui.adapter;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.ProductItemBinding;
import app.databinding.order.TextPairBinding;
import app.util.CommonUtils;
import com.kingfisher.easyviewindicator.AnyViewIndicator;
import com.kingfisher.easyviewindicator.GridPagerSnapHelper;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;
import countdown.CountdownFrameBinding;
import sponsored.ActivityViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import caltanor.fgl.com.cosmossupermercado.R;

public final class ProductSectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSelectionListener {
    /**
     * Read live for the count, view types, binding and item ids; the caller owns edits and the
     * matching notify calls.
     */
    public final List<ProductSectionItem> items;
    /**
     * Created once in the constructor and passed to every mix row's bind.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Mutable, and read afresh on every bind.
     */
    public DisplayMode displayMode;

    public final Function2<Mix, Integer, Unit> onMixClick;
    public final Function1<Product, Unit> onProductSelected;
    public final Function1<Product, Unit> onProductAdded;

    @Override
    public int getItemViewType(int i) {
        ProductSectionItem item = items.get(i);
        // Category wins over everything, so an item with both a category and a mix shows only the
        // header. With no category, a sponsored list gives type 4, and anything else, even an item
        // with no fields set, gives the mix row type 3.
        return item.category != null ? 1 : item.sponsoredMixes != null ? 4 : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ProductSectionItem item = items.get(position);

        // Visibility is set to 0 (VISIBLE) on each bind; a header item without a category leaves
        // the holder's views as they were.
        if (holder instanceof SimpleViewHolder) {
            Category category = item.category;
            if (category != null) {
                SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
                viewHolder.binding.secondText.setText(category.getDisplayName());
                viewHolder.binding.secondText.setVisibility(0);
            }
        } else if (holder instanceof MixViewHolder) {
            Mix mix = item.mix;
            if (mix != null) {
                MixViewHolder viewHolder = (MixViewHolder) holder;
                RecyclerView.RecycledViewPool sharedPool = recycledViewPool;
                DisplayMode currentDisplayMode = displayMode;
                // Mode and callbacks are passed on every bind, so the holder uses whatever mode
                // the adapter holds at that moment.
                viewHolder.bind(mix, sharedPool, currentDisplayMode, onMixClick, onProductSelected, onProductAdded);
            }
        } else if (holder instanceof MixViewHolder2) {
            // A null sponsored list leaves the holder unbound.
            Iterable<Mix> mixes = item.sponsoredMixes;
            if (mixes != null) {
                MixViewHolder2 sponsoredHolder = (MixViewHolder2) holder;
                DisplayMode mode = displayMode;
                Function2<Mix, Integer, Unit> onClickFn = onMixClick;
                Function1<Product, Unit> onSelectedFn = onProductSelected;
                Function1<Product, Unit> onAddedFn = onProductAdded;
                DisplayMode gridMode = DisplayMode.GRID;
                DisplayMode listMode = DisplayMode.LIST;

                Intrinsics.checkNotNullParameter(mode, "displayMode");
                // Clearing first keeps the holder from accumulating mixes across binds; the inner
                // adapters read this same list.
                sponsoredHolder.mixes.clear();
                List<Mix> mixesList = sponsoredHolder.mixes;

                // Every product of every sponsored mix becomes its own single-product mix
                ArrayList mappedMixes = new ArrayList();
                for (Mix singleMix : mixes) {
                    List<Product> products = singleMix.getProducts();
                    // The initial capacity is the product count.
                    ArrayList<Mix> productMixes = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
                    for (Product product : products) {
                        // Each new mix takes its product's id and holds just that product, so
                        // sponsored mixes of 3 and 2 products yield 5 mixes.
                        productMixes.add(new Mix(product.getId(), CollectionsKt.listOf(product)));
                    }
                    CollectionsKt.addAll(mappedMixes, productMixes);
                }
                // The flattened mixes are appended in sponsored order, with products kept in each
                // mix's order.
                mixesList.addAll(mappedMixes);

                MixAdapter adapterGrid;
                // The inner adapters and pagers are built once per holder, and later binds reuse
                // them. Both adapters are given the holder's own mixes list, so they see the
                // refill above. The page counts are updated from the list size on every bind.
                if (sponsoredHolder.primaryListener == null) {
                    RecyclerView gridPager = (RecyclerView) sponsoredHolder.binding.gridViewPager;

                    Category allCategory = Category.Companion.createDefault();
                    // The grid adapter gets GRID mode, a default category and the same callbacks;
                    // the last flag is true here and false for the list adapter.
                    adapterGrid = new MixAdapter(sponsoredHolder.mixes, gridMode, allCategory, onClickFn, onSelectedFn, onAddedFn, true);

                    gridPager.setItemAnimator(null);
                    sponsoredHolder.primaryListener = adapterGrid;
                    gridPager.setAdapter(adapterGrid);

                    // Span count 2 with orientation 0 (horizontal) lays mixes out in two rows that
                    // scroll sideways.
                    gridPager.setLayoutManager(new GridLayoutManager(gridPager.getContext(), 2, 0, false));
                    gridPager.setNestedScrollingEnabled(false);
                    gridPager.setHasFixedSize(true);

                    AnyViewIndicator gridIndicator = (AnyViewIndicator) sponsoredHolder.binding.gridCircleIndicator;
                    Intrinsics.checkNotNullExpressionValue(gridIndicator, "this@SponsoredMixesViewHolder.viewBinding.gridCircleIndicator");
                    // The page count is mixes over six, rounded up: 13 mixes give ceil(2.17) = 3
                    // pages, and 6 give 1.
                    gridIndicator.setItemCount((int) Math.ceil(sponsoredHolder.mixes.size() / 6d));
                    gridIndicator.setCurrentPosition(0);

                    // The snap helper and the scroll listener both get page size 6, matching the
                    // indicator count above.
                    new GridPagerSnapHelper(6).attachToRecyclerView(gridPager);
                    gridPager.addOnScrollListener(new SixColumnIndicatorListener(6, gridIndicator));
                }

                if (sponsoredHolder.secondaryListener == null) {
                    RecyclerView listPager = (RecyclerView) sponsoredHolder.binding.listViewPager;

                    Category allCategory = Category.Companion.createDefault();
                    // The list adapter uses LIST mode, and the local adapterGrid variable is
                    // reused to hold it.
                    adapterGrid = new MixAdapter(sponsoredHolder.mixes, listMode, allCategory, onClickFn, onSelectedFn, onAddedFn, false);
                    sponsoredHolder.secondaryListener = adapterGrid;

                    listPager.setItemAnimator(null);
                    listPager.setAdapter(sponsoredHolder.secondaryListener);

                    // Like the grid pager, this uses two horizontal rows, but with pages of two
                    // mixes.
                    listPager.setLayoutManager(new GridLayoutManager(listPager.getContext(), 2, 0, false));
                    listPager.setNestedScrollingEnabled(false);
                    listPager.setHasFixedSize(true);

                    AnyViewIndicator listIndicator = (AnyViewIndicator) sponsoredHolder.binding.listCircleIndicator;
                    Intrinsics.checkNotNullExpressionValue(listIndicator, "this@SponsoredMixesViewHolder.viewBinding.listCircleIndicator");
                    // Pages of two: 5 mixes give ceil(2.5) = 3 pages.
                    listIndicator.setItemCount((int) Math.ceil(sponsoredHolder.mixes.size() / 2d));
                    listIndicator.setCurrentPosition(0);

                    new GridPagerSnapHelper(2).attachToRecyclerView(listPager);
                    listPager.addOnScrollListener(new TwoColumnIndicatorListener(2, listIndicator));
                }

                ((AnyViewIndicator) sponsoredHolder.binding.gridCircleIndicator).setItemCount((int) Math.ceil(sponsoredHolder.mixes.size() / 6d));
                ((AnyViewIndicator) sponsoredHolder.binding.listCircleIndicator).setItemCount((int) Math.ceil(sponsoredHolder.mixes.size() / 2d));
                RecyclerView listPager = (RecyclerView) sponsoredHolder.binding.listViewPager;
                RecyclerView.Adapter<?> adapter;
                // Only the pager for the current mode and its indicator stay visible (0 VISIBLE, 8
                // GONE), and only that pager's adapter is told the data changed.
                if (mode == gridMode) {
                    listPager.setVisibility(8);
                    ((AnyViewIndicator) sponsoredHolder.binding.listCircleIndicator).setVisibility(8);
                    ((RecyclerView) sponsoredHolder.binding.gridViewPager).setVisibility(0);
                    ((AnyViewIndicator) sponsoredHolder.binding.gridCircleIndicator).setVisibility(0);
                    adapter = sponsoredHolder.primaryListener;
                    if (adapter != null) adapter.notifyDataSetChanged();
                } else {
                    listPager.setVisibility(0);
                    ((AnyViewIndicator) sponsoredHolder.binding.listCircleIndicator).setVisibility(0);
                    ((RecyclerView) sponsoredHolder.binding.gridViewPager).setVisibility(8);
                    ((AnyViewIndicator) sponsoredHolder.binding.gridCircleIndicator).setVisibility(8);
                    adapter = sponsoredHolder.secondaryListener;
                    if (adapter != null) adapter.notifyDataSetChanged();
                }

                // An indicator is hidden when everything fits on one page: at most six mixes in
                // grid mode or two in list mode.
                if (sponsoredHolder.mixes.size() <= 6 && mode == gridMode) {
                    ((AnyViewIndicator) sponsoredHolder.binding.gridCircleIndicator).setVisibility(8);
                }
                if (sponsoredHolder.mixes.size() <= 2 && mode == listMode) {
                    ((AnyViewIndicator) sponsoredHolder.binding.listCircleIndicator).setVisibility(8);
                }
                // Height depends on the mix count in both modes: exactly one mix gives 230dp, and
                // any other count, zero included, gives 390dp.
                if (sponsoredHolder.mixes.size() == 1 && mode == gridMode) {
                    ViewGroup.LayoutParams params = sponsoredHolder.binding.getRoot().getLayoutParams();
                    Context context = sponsoredHolder.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                    params.height = CommonUtils.dpToPx(230, context);
                } else if (mode == gridMode) {
                    ViewGroup.LayoutParams params = sponsoredHolder.binding.getRoot().getLayoutParams();
                    Context context = sponsoredHolder.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                    params.height = CommonUtils.dpToPx(390, context);
                }
                if (sponsoredHolder.mixes.size() == 1 && mode == listMode) {
                    ViewGroup.LayoutParams params = sponsoredHolder.binding.getRoot().getLayoutParams();
                    Context context = sponsoredHolder.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                    params.height = CommonUtils.dpToPx(230, context);
                    ((AnyViewIndicator) sponsoredHolder.binding.listCircleIndicator).setVisibility(8);
                } else if (mode == listMode) {
                    // The list branch sets its indicator visibility again, hiding it for up to two
                    // mixes and showing it otherwise.
                    ViewGroup.LayoutParams params = sponsoredHolder.binding.getRoot().getLayoutParams();
                    Context context = sponsoredHolder.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                    params.height = CommonUtils.dpToPx(390, context);
                    ((AnyViewIndicator) sponsoredHolder.binding.listCircleIndicator).setVisibility(sponsoredHolder.mixes.size() <= 2 ? 8 : 0);
                }
                // The height is changed on the existing layout params object, so a new layout pass
                // is requested to apply it.
                sponsoredHolder.binding.getRoot().requestLayout();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Type 1 inflates a header whose root is itself the TextView, used as both view arguments
        // of the binding.
        if (viewType == 1) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_item_header, parent, false);
            // requireNonNull throws with "rootView" if inflation returned null, before the cast.
            Objects.requireNonNull(root, "rootView");
            TextView textView = (TextView) root;
            TextPairBinding binding = new TextPairBinding(textView, textView, 2);
            return new SimpleViewHolder(binding);
        } else if (viewType == 2) {
            ProductItemBinding binding = ProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Type 2 builds a product row with the select and add callbacks.
            return new ProductViewHolder(binding, onProductSelected, onProductAdded, null, 8);
        } else if (viewType == 4) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_sponsored_recycler_item, parent, false);

            // id follows each lookup so the exception names the first missing child; if
            // gridViewPager is absent, its resource name is reported.
            int id = R.id.gridCircleIndicator;
            AnyViewIndicator gridIndicator = (AnyViewIndicator) ViewBindings.findChildViewById(root, R.id.gridCircleIndicator);
            if (gridIndicator != null) {
                id = R.id.gridCircleIndicatorContainer;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, R.id.gridCircleIndicatorContainer);
                if (container != null) {
                    id = R.id.gridViewPager;
                    RecyclerView gridPager = (RecyclerView) ViewBindings.findChildViewById(root, R.id.gridViewPager);
                    if (gridPager != null) {
                        id = R.id.listCircleIndicator;
                        AnyViewIndicator listIndicator = (AnyViewIndicator) ViewBindings.findChildViewById(root, R.id.listCircleIndicator);
                        if (listIndicator != null) {
                            id = R.id.listCircleIndicatorContainer;
                            LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.listCircleIndicatorContainer);
                            if (listContainer != null) {
                                id = R.id.listViewPager;
                                RecyclerView listPager = (RecyclerView) ViewBindings.findChildViewById(root, R.id.listViewPager);
                                if (listPager != null) {
                                    // The binding takes the root and all six children in a fixed
                                    // order.
                                    ActivityViewBinding binding = new ActivityViewBinding((ConstraintLayout) root, gridIndicator, container, gridPager, listIndicator, listContainer, listPager);
                                    return new MixViewHolder2(binding);
                                }
                            }
                        }
                    }
                }
            }

            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else {
            // Type 3 and any unknown type get a mix row whose inner list snaps with a
            // PagerSnapHelper, settling on one item after each fling.
            CountdownFrameBinding binding = CountdownFrameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            MixViewHolder holder = new MixViewHolder(binding, null);

            RecyclerView recyclerView = (RecyclerView) holder.binding.recyclerView;
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
            return holder;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The view pool is made here, once per adapter.
     */
    public ProductSectionedAdapter(List<ProductSectionItem> items, DisplayMode displayMode, Function2<? super Mix, ? super Integer, Unit> onMixClick, Function1<? super Product, Unit> onProductSelected, Function1<? super Product, Unit> onProductAdded) {
        this.items = items;
        this.displayMode = displayMode;
        this.onMixClick = (Function2<Mix, Integer, Unit>) onMixClick;
        this.onProductSelected = (Function1<Product, Unit>) onProductSelected;
        this.onProductAdded = (Function1<Product, Unit>) onProductAdded;
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public void onSelected(DisplayMode displayMode) {
        // Only stores the mode and notifies nothing, so rows already on screen keep their old
        // layout until they are bound again.
        this.displayMode = displayMode;
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's hash widened to long, so equal items share an id and an all-null
        // item gets 0.
        return this.items.get(i).hashCode();
    }
}
