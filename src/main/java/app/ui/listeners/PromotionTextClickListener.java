package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Mix;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.adapter.ProductViewHolder;

/**
 * A tap on a product of a mix row opens the mix at that product. The position is read from the
 * holder at click time, so it follows the row's current place in the list.
 */
public final class PromotionTextClickListener implements View.OnClickListener {
    public final Function2<Mix, Integer, Unit> onMixClick;
    public final Mix mix;
    public final ProductViewHolder holder;

    public PromotionTextClickListener(Function2<Mix, Integer, Unit> onMixClick, Mix mix, ProductViewHolder holder) {
        this.onMixClick = onMixClick;
        this.mix = mix;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // No callback, or a row already removed from the list, does nothing.
        if (onMixClick == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        onMixClick.invoke(mix, Integer.valueOf(position));
    }
}
