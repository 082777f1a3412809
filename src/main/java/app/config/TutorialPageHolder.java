package app.config;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Holder of the tutorial's cart page: the cart pulses, showing that a tap opens and closes the
 * shopping list.
 */
public final class TutorialPageHolder extends RecyclerView.ViewHolder {
    public final ImageView cartImage;
    public ObjectAnimator animator;

    public TutorialPageHolder(View itemView) {
        super(itemView);
        this.cartImage = itemView.findViewById(R.id.tutorialCartImage);
    }

    /** Starts (or restarts) the pulse, repeated until the page is left. */
    public final void start() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = ObjectAnimator.ofPropertyValuesHolder(this.cartImage,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f));
        this.animator.setDuration(600L);
        this.animator.setRepeatMode(ValueAnimator.REVERSE);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.start();
    }
}
