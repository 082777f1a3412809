// Small stand-in for the EasyViewIndicator library (com.kingfisher.easyviewindicator; no registry
// serves it), written from the app's calls: a row of dots, one per page, the current one filled.
package com.kingfisher.easyviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AnyViewIndicator extends View {
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int itemCount;
    private int currentPosition;

    public AnyViewIndicator(Context context) {
        this(context, null);
    }

    public AnyViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        emptyPaint.setColor(0xFFCCCCCC);
        currentPaint.setColor(0xFF555555);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        float start = (getWidth() - step * (itemCount - 1)) / 2f;
        for (int i = 0; i < itemCount; i++) {
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, i == currentPosition ? currentPaint : emptyPaint);
        }
    }
}
