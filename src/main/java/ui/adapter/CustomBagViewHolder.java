package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.CustomBag;

import app.databinding.order.CheckboxItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomBagViewHolder extends RecyclerView.ViewHolder {

    public final CheckboxItemBinding binding;

    public final Function1<CustomBag, Unit> onBagSelected;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Constructor para CustomBagViewHolder
     *
     * @param binding       ViewBinding que contiene las vistas para el layout del item del bag.
     */
    public CustomBagViewHolder(
            CheckboxItemBinding binding,
            Function1<? super CustomBag, Unit> onItemClicked
    ) {
        super(binding.getRoot());
        this.binding = binding;
        this.onBagSelected = (Function1<CustomBag, Unit>) onItemClicked;

    }

}
