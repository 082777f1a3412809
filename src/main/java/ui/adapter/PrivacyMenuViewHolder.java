package ui.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.countdown.CountdownFrameBinding;

import com.caltanor.core.enums.PrivacyMenuItem;

/**
 * View holder that pairs a CountdownFrameBinding with a click callback for PrivacyMenuItem values.
 */
public final class PrivacyMenuViewHolder extends RecyclerView.ViewHolder {
    public final CountdownFrameBinding binding;
    public final ne.l_2<PrivacyMenuItem, de.n_2> onMenuItemClick;
    /**
     * The binding root is cast to CardView, so any other root type fails with ClassCastException.
     */
    public static final int VIEW_TYPE = 0;

    public PrivacyMenuViewHolder(CountdownFrameBinding binding, ne.l_2<? super PrivacyMenuItem, de.n_2> onMenuItemClick) {
        super((CardView) binding.root);
        this.binding = binding;
        this.onMenuItemClick = (ne.l_2<PrivacyMenuItem, de.n_2>) onMenuItemClick;
    }
}
