/*
 * Holds a title TextView and a value TextView under a ConstraintLayout root. Every variant stores
 * and returns the same three views, and layoutVariant is only recorded.
 */
package app.databinding.order;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowBinding {



    public final TextView valueView;

    public final TextView titleView;

    public final ConstraintLayout root;


    public final int layoutVariant;

    public RowBinding(ConstraintLayout root, TextView titleView, TextView valueView, int layoutVariant) {

        this.layoutVariant = layoutVariant;
        // Every case falls through to the same assignments, so each final field is set on every
        // path.
        switch(layoutVariant){
            case 1:

            case 0:
            default:
            this.root = root;
            this.titleView = titleView;
            this.valueView = valueView;
        }
    }

    public ConstraintLayout getRoot() {
        switch (layoutVariant){
            case 0:

            case 1:
            default:
                return root;
        }

    }
}
