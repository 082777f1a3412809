package app.databinding.order;

import android.widget.FrameLayout;

import com.caltanor.core.views.SpinnerView;

/** The payment step's waiting frame (shown while a card payment is authorised): a spinner over the screen. */
public final class CountdownFrameBinding {
    public final FrameLayout root;
    public final SpinnerView activityIndicator;
    public final FrameLayout countdownFrame;

    public CountdownFrameBinding(FrameLayout root, SpinnerView activityIndicator, FrameLayout countdownFrame) {
        this.root = root;
        this.activityIndicator = activityIndicator;
        this.countdownFrame = countdownFrame;
    }
}
