/*
 * Wraps the saved cards screen. inflate builds the layout, looks up the list and the add button
 * among the root's children, and passes all three views to the constructor, whose final fields
 * keep them for the binding's lifetime.
 */
package app.databinding.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Views of cards_activity (CardsActivity): the saved cards list and the add button.
 */
public final class CardsScreenBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final Button addCardButton;

    public CardsScreenBinding(LinearLayout root, RecyclerView recyclerView, Button addCardButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.addCardButton = addCardButton;
    }

    /**
     * The layout is inflated with no parent, so the caller must attach root. id is set before each
     * lookup, so a break carries the failing id to the throw. For example, a layout without
     * addCardButton fails with that id's resource name, after the list was found.
     */
    public static CardsScreenBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.cards_activity, null, false);
        int id;
        missingId: {
            id = R.id.cardsList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.addCardButton;
            Button addCardButton = ViewBindings.findChildViewById(rootView, id);
            if (addCardButton == null) {
                break missingId;
            }
            return new CardsScreenBinding((LinearLayout) rootView, recyclerView, addCardButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
