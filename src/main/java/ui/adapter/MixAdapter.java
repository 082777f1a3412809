/*
 * Shows a list of mixes. Each row is a MixViewHolder that holds a nested RecyclerView with page
 * snapping. All rows share one RecycledViewPool, and at bind time they receive the current display
 * mode and the three click callbacks. onSelected, from ItemSelectionListener, replaces the display
 * mode; the new mode reaches a row only the next time it is bound.
 */
package ui.adapter;

import androidx.recyclerview.widget.PagerSnapHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.List;

import views.CountdownFrameBinding;

public final class MixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSelectionListener {
    /**
     * onSelected replaces this without notifying the adapter, so rows already on screen keep the
     * old mode until they are bound again.
     */
    public DisplayMode displayMode;
    public final boolean halfWidthItems;
    public final List<Mix> mixes;
    public final Function2<Mix, Integer, Unit> onMixClick;
    public final Function1<Product, Unit> onProductClick;
    public final Function1<Product, Unit> onProductLongClick;
    /**
     * Created once per adapter and passed to every holder at bind time, so the nested lists can
     * reuse each other's views.
     */
    public final RecyclerView.RecycledViewPool viewPool;

    public MixAdapter(List<Mix> mixes, DisplayMode displayMode, Category category, Function2<? super Mix, ? super Integer, Unit> onMixClick, Function1<? super Product, Unit> onProductClick, Function1<? super Product, Unit> onProductLongClick, boolean halfWidthItems) {
        Intrinsics.checkNotNullParameter(mixes, "mixes");
        Intrinsics.checkNotNullParameter(displayMode, "displayMode");
        Intrinsics.checkNotNullParameter(category, "category");
        this.mixes = mixes;
        this.displayMode = displayMode;
        this.onMixClick = (Function2<Mix, Integer, Unit>) onMixClick;
        this.onProductClick = (Function1<Product, Unit>) onProductClick;
        this.onProductLongClick = (Function1<Product, Unit>) onProductLongClick;
        this.halfWidthItems = halfWidthItems;
        this.viewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Bits in i select defaults: 8 makes onMixClick a no-op, 16 makes onProductClick a no-op, 32
     * makes onProductLongClick a no-op, and 64 forces halfWidthItems to false. For example, i = 24
     * drops both click handlers.
     */
    public MixAdapter(List mixes, DisplayMode displayMode, Category category, Function2 onMixClick, Function1 onProductClick, Function1 onProductLongClick, boolean halfWidthItems, int i) {
        // Each default lambda ignores its arguments and returns Unit.INSTANCE.
        this(mixes, displayMode, category, (i & 8) != 0 ? (Function2<Mix, Integer, Unit>) (mix, position) -> Unit.INSTANCE : onMixClick, (i & 16) != 0 ? (Function1<Product, Unit>) product -> Unit.INSTANCE : onProductClick, (i & 32) != 0 ? (Function1<Product, Unit>) product -> Unit.INSTANCE : onProductLongClick, (i & 64) != 0 ? false : halfWidthItems);
    }

    @Override
    public int getItemCount() {
        return this.mixes.size();
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the mix ids; RecyclerView uses them only when stable ids are enabled.
        return this.mixes.get(i).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // With halfWidthItems the holder gets a third of the parent's measured width, for example
        // 900 px gives 300. Without it the holder gets null. A parent that has not been measured
        // yet gives 0.
        MixViewHolder mixViewHolder = new MixViewHolder(CountdownFrameBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false), this.halfWidthItems ? Integer.valueOf(viewGroup.getMeasuredWidth() / 3) : null);
        RecyclerView recyclerView = (RecyclerView) mixViewHolder.binding.recyclerView;
        // Each holder gets its own PagerSnapHelper once, at creation, and keeps it when recycled.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        return mixViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Mix mix = this.mixes.get(i);
        // Only MixViewHolder is ever created here, so every row is bound.
        if (holder instanceof MixViewHolder) {
            ((MixViewHolder) holder).bind(mix, this.viewPool, this.displayMode, this.onMixClick, this.onProductClick, this.onProductLongClick);
        }
    }

    @Override
    public void onSelected(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }
}
