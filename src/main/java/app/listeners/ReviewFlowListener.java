package app.listeners;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.config.AppContext;
import app.order.SectionedProductsFragment;

/**
 * Completion of the store review request made by the products fragment. A granted request opens
 * the store's review flow over the host activity; either way the pending review is done, so it is
 * not requested again.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

    public final SectionedProductsFragment fragment;
    public final Activity activity;
    public final ReviewManager manager;

    public ReviewFlowListener(SectionedProductsFragment fragment, Activity activity, ReviewManager manager) {
        this.fragment = fragment;
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // The flow needs a host still on screen; a failed request only clears the pending flag.
        if (task.isSuccessful() && !this.activity.isFinishing()) {
            this.manager.launchReviewFlow(this.activity, task.getResult());
        }
        AppContext.getLocalStorage().put("PENDING_STORE_REVIEW", Boolean.FALSE);
    }
}
