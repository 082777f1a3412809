/*
 * Holds one main-menu row's binding and the callback that receives the MainMenuItem it shows. The
 * binding's root, cast to CardView, becomes the item view.
 */
package ui.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.review.CustomReviewBinding;

import com.caltanor.core.enums.MainMenuItem;

import kotlin.jvm.functions.Function1;

public final class MainMenuViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    public final CustomReviewBinding binding;
    public final Function1<MainMenuItem, kotlin.Unit> onMenuItemClick;

    static {
        VIEW_TYPE = 0;
    }

    public MainMenuViewHolder(CustomReviewBinding binding, Function1<? super MainMenuItem, kotlin.Unit> onMenuItemClick) {
        super((CardView) binding.root);
        this.binding = binding;
        // Unchecked cast from the wildcard parameter, so any function accepting a MainMenuItem or
        // a supertype can be passed.
        this.onMenuItemClick = (Function1<MainMenuItem, kotlin.Unit>) onMenuItemClick;
    }
}
