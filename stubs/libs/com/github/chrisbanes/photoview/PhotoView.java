// Small stand-in for the chrisbanes PhotoView library (no registry serves it), written from the
// app's calls: the app only inflates it and loads images into it, as into any ImageView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The largest zoom a pinch may reach, as a multiple of the fitted image size. This stand-in
    // does not zoom, so the value is only kept.
    private float maximumScale = 3.0f;

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }
}
