/*
 * Wraps a row whose item view is itself a TextView in a TextPairBinding that uses that one view
 * for both text slots.
 */
package ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.TextPairBinding;

public final class TextItemViewHolder
extends RecyclerView.ViewHolder {
    public TextPairBinding binding;

    public TextItemViewHolder(View itemView) {
        super(itemView);
        this.binding = new TextPairBinding((TextView)itemView, (TextView)itemView, 3);
    }
}
