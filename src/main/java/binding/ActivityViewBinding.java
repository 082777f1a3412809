package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a screen with a ConstraintLayout root and six looked-up views, kept in lookup
 * order (the tutorial and the club-info screens use it; each casts the views it reads).
 */
public final class ActivityViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;

    public ActivityViewBinding(ConstraintLayout rootView, View firstView, View secondView, View thirdView, View fourthView, View fifthView, View sixthView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
