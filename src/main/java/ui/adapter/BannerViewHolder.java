/*
 * Holds one banner row's view binding and the callback that receives the Banner when the row is
 * clicked.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.banner.CountdownFrameBinding;

import com.caltanor.core.orders.model.Banner;

import kotlin.jvm.functions.Function1;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned 0 in the static block when the class loads.
     */
    public static final int VIEW_TYPE;
    public final CountdownFrameBinding binding;
    public final Function1<Banner, kotlin.Unit> onBannerClick;

    public BannerViewHolder(CountdownFrameBinding binding, Function1<? super Banner, kotlin.Unit> onBannerClick) {
        super(binding.getRoot());
        this.binding = binding;
        // The cast is unchecked. It narrows the wildcard type, so any function taking a Banner or
        // a supertype can be passed.
        this.onBannerClick = (Function1<Banner, kotlin.Unit>) onBannerClick;
    }

    static {
        VIEW_TYPE = 0;
    }
}
