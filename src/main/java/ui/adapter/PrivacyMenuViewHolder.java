/*
 * Wraps a CountdownFrameBinding, using its root cast to CardView as the item view, and stores a
 * PrivacyMenuItem click callback for later use. VIEW_TYPE is the constant 0.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.countdown.CountdownFrameBinding;

import com.caltanor.core.enums.PrivacyMenuItem;

public final class PrivacyMenuViewHolder extends RecyclerView.ViewHolder {
    public final CountdownFrameBinding binding;
    public final Function1<PrivacyMenuItem, Unit> onMenuItemClick;
    public static final int VIEW_TYPE = 0;

    public PrivacyMenuViewHolder(CountdownFrameBinding binding, Function1<? super PrivacyMenuItem, Unit> onMenuItemClick) {
        // super must run first; the cast throws ClassCastException if the binding root is not a
        // CardView.
        super((CardView) binding.root);
        this.binding = binding;
        this.onMenuItemClick = (Function1<PrivacyMenuItem, Unit>) onMenuItemClick;
    }
}
