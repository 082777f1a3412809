package input;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.caltanor.core.activities.ProductDetailActivity;

/**
 * Keyboard action of the amount field of ProductDetailActivity. The typed amount is applied by
 * the field's text watcher already; "done" (or enter) closes the keyboard, leaves the field and
 * shows the cart state again.
 */
public final class AmountEditorActionListener implements TextView.OnEditorActionListener {

    public final ProductDetailActivity activity;

    public AmountEditorActionListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean enterPressed = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_DONE && !enterPressed) {
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
        textView.clearFocus();
        // An empty or partial entry is replaced by the amount actually in the cart.
        this.activity.refreshCartUi();
        return true;
    }
}
