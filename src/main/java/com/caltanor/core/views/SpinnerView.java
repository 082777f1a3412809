package com.caltanor.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading indicator used by the list screens (activityIndicator): an indeterminate spinner
 * centered in its own frame. Callers show and hide it with setVisibility.
 */
public class SpinnerView extends FrameLayout {
    public final ProgressBar progressBar;

    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SpinnerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // -2 is WRAP_CONTENT, so the spinner keeps its own size inside a larger frame.
        addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }
}
