package app.config;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Holder of the tutorial's first page: a product that slides onto the cart, showing how to add
 * it by dragging.
 */
public final class EventParams extends RecyclerView.ViewHolder {
    public final ImageView productImage;
    public final ImageView cartImage;
    public ObjectAnimator animator;

    public EventParams(View itemView) {
        super(itemView);
        this.productImage = itemView.findViewById(R.id.tutorialProductImage);
        this.cartImage = itemView.findViewById(R.id.tutorialCartImage);
    }

    /** Starts (or restarts) the drag animation, repeated until the page is left. */
    public final void start() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        float distance = this.cartImage.getY() - this.productImage.getY();
        this.animator = ObjectAnimator.ofFloat(this.productImage, "translationY", 0f, distance);
        this.animator.setDuration(1200L);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.start();
    }
}
