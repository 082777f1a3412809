package drag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Shadow of a product dragged towards the cart: its picture at a fixed size of 80 dp, held by its
 * centre. A product without a picture yet drags the image view as it is drawn.
 */
public final class DragShadowBuilder extends View.DragShadowBuilder {
    public static final int SIZE_DP = 80;

    public final ImageView imageView;
    public final int size;

    public DragShadowBuilder(ImageView imageView, Context context) {
        super(imageView);
        this.imageView = imageView;
        this.size = Math.round(SIZE_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        if (imageView.getDrawable() == null) {
            super.onProvideShadowMetrics(outShadowSize, outShadowTouchPoint);
            return;
        }
        outShadowSize.set(size, size);
        outShadowTouchPoint.set(size / 2, size / 2);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            super.onDrawShadow(canvas);
            return;
        }
        // A copy, so the picture shown in the list keeps its bounds.
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable shadow = state != null ? state.newDrawable().mutate() : drawable;
        shadow.setBounds(0, 0, size, size);
        shadow.draw(canvas);
    }
}
