package app.tooltip;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tooltips shown next to a view.
 */
public final class Tooltip {
    private Tooltip() {
    }

    /**
     * A rounded bubble with text below its anchor, aligned by gravity (Gravity.START aligns its
     * start with the anchor's). The fields are set before show(): offset is the widest the
     * bubble may grow, in pixels; textSize is in sp. A dismissable tooltip closes on a touch on
     * it or outside it; otherwise it stays until dismiss().
     */
    public static final class ProductTooltip {
        public final View anchor;
        public CharSequence text;
        public ColorStateList textColor;
        public int backgroundColor;
        public int gravity = Gravity.START;
        public int offset;
        public float textSize = 14.0f;
        public boolean dismissable = true;
        public PopupWindow popupWindow;

        public ProductTooltip(View anchor) {
            this.anchor = anchor;
        }

        public final void show() {
            float density = this.anchor.getResources().getDisplayMetrics().density;
            int padding = (int) (12 * density);
            TextView textView = new TextView(this.anchor.getContext());
            textView.setText(this.text);
            if (this.textColor != null) {
                textView.setTextColor(this.textColor);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
            textView.setPadding(padding, padding, padding, padding);
            if (this.offset > 0) {
                textView.setMaxWidth(this.offset);
            }
            GradientDrawable background = new GradientDrawable();
            background.setColor(this.backgroundColor);
            background.setCornerRadius(8 * density);
            textView.setBackground(background);

            PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background is needed for outside touches to reach the window.
            popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            popup.setOutsideTouchable(this.dismissable);
            popup.setFocusable(this.dismissable);
            if (this.dismissable) {
                textView.setOnClickListener(view -> popup.dismiss());
            }
            this.popupWindow = popup;
            popup.showAsDropDown(this.anchor, 0, (int) (4 * density), this.gravity);
        }

        public final void dismiss() {
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        }
    }
}
