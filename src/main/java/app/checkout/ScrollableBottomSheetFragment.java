/*
 * Inflates a sheet with a title and a long text, keeps its scroll view and action button in a
 * Binding, and attaches listeners that receive this fragment: PaymentClickListener of kind 0 on
 * the close button, of kind 1 on the action button, and a ScrollChangedListener on the scroll
 * view's tree observer. The listeners reach the views through the binding field.
 */
package app.checkout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.callbacks.ScrollChangedListener;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A long text (terms) in a sheet: its button is enabled only once the text was scrolled to the
 * end (ScrollChangedListener); the button runs the callback and closes the sheet, the close
 * button only closes it (PaymentClickListener).
 */
public final class ScrollableBottomSheetFragment extends BottomSheetDialogFragment {
    public final String title;
    public final String text;
    public final Function0<Unit> callback;
    public Context cachedContext;
    public Binding binding;

    /** The sheet's views the listeners use. */
    public static final class Binding {
        public final ScrollView scrollView;
        public final Button button;

        public Binding(ScrollView scrollView, Button button) {
            this.scrollView = scrollView;
            this.button = button;
        }
    }

    public ScrollableBottomSheetFragment(String title, String text, Function0<Unit> callback) {
        this.title = title;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scrollable_bottom_sheet, container, false);
        this.cachedContext = view.getContext();
        // Assigned before any listener is attached, since every listener reads the views through
        // this fragment's binding.
        this.binding = new Binding(view.findViewById(R.id.scrollableSheetScrollView), view.findViewById(R.id.scrollableSheetButton));
        ((TextView) view.findViewById(R.id.scrollableSheetTitle)).setText(this.title);
        ((TextView) view.findViewById(R.id.scrollableSheetText)).setText(this.text);
        view.findViewById(R.id.scrollableSheetCloseButton).setOnClickListener(new PaymentClickListener(this, 0));
        this.binding.button.setOnClickListener(new PaymentClickListener(this, 1));
        // Starts disabled; only the scroll listener, given this fragment, turns it on.
        this.binding.button.setEnabled(false);
        // The tree observer reports scroll changes for the view tree; the listener gets the
        // fragment so it can read binding.scrollView and binding.button.
        this.binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(this));
        return view;
    }
}
