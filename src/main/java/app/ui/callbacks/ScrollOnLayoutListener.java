/*
 * Layout-change listener shared by three screens, with type fixed by the constructor used. For
 * CartActivity (0) and OrderEditingCheckoutActivity (1), every layout pass moves the cursor of the
 * activity's quantityInput to the end of its text, when that field is set. For ChatActivity (2),
 * it posts a UiTaskRunnable on the message list 100 ms later, but only when the view's bottom edge
 * moved up.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.OrderEditingCheckoutActivity;
import com.caltanor.core.chat.activities.ChatActivity;

import app.databinding.chat.ListItemBinding;
import app.ui.tasks.UiTaskRunnable;

public final class ScrollOnLayoutListener implements View.OnLayoutChangeListener {

    /**
     * 0, 1 or 2 from the constructors; onLayoutChange treats any other value as the chat case.
     */
    public final int type;

    /**
     * Cast in onLayoutChange according to type, so it must be the class matching that code.
     */
    public final Object target;

    public ScrollOnLayoutListener(CartActivity target) {
        this.type = 0;
        this.target = target;
    }

    public ScrollOnLayoutListener(OrderEditingCheckoutActivity target) {
        this.type = 1;
        this.target = target;
    }

    public ScrollOnLayoutListener(ChatActivity target) {
        this.type = 2;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                CartActivity cartActivity = (CartActivity) this.target;
                Intrinsics.checkNotNullParameter(cartActivity, "this$0");
                EditText quantityInput = cartActivity.quantityInput;
                if (quantityInput != null) {
                    // Example: a field holding "12" gets selection 2, which places the cursor
                    // after the last digit.
                    quantityInput.setSelection(quantityInput.length());
                    return;
                }
                return;
            case 1:
                OrderEditingCheckoutActivity checkoutActivity = (OrderEditingCheckoutActivity) this.target;
                Intrinsics.checkNotNullParameter(checkoutActivity, "this$0");
                EditText quantityInput2 = checkoutActivity.quantityInput;
                if (quantityInput2 != null) {
                    // Runs on every layout change, so the cursor is pushed back to the end even if
                    // the user moved it.
                    quantityInput2.setSelection(quantityInput2.length());
                    return;
                }
                return;
            default:
                ChatActivity chatActivity = (ChatActivity) this.target;
                Intrinsics.checkNotNullParameter(chatActivity, "this$0");
                // The layout shrank (e.g. keyboard opened): scroll the message list again
                if (bottom < oldBottom) {
                    // Posting with a 100 ms delay means the UiTaskRunnable runs after this layout
                    // pass has finished, on the list's UI thread.
                    ListItemBinding listItemBinding = chatActivity.binding;
                    if (listItemBinding != null) {
                        ((RecyclerView) listItemBinding.messageList).postDelayed(new UiTaskRunnable(chatActivity), 100L);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
        }
    }
}
