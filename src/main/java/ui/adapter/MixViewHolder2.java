/*
 * Holds an ActivityViewBinding, a Mix list that starts empty for each holder, and two MixAdapter
 * references that stay null until assigned from outside.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Mix;

import java.util.ArrayList;
import java.util.List;

import layouts.ActivityViewBinding;

public final class MixViewHolder2 extends RecyclerView.ViewHolder {
    public final ActivityViewBinding binding;
    public final List<Mix> mixes;
    public MixAdapter secondaryListener;
    public MixAdapter primaryListener;

    public MixViewHolder2(ActivityViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.mixes = new ArrayList<>();
    }
}
