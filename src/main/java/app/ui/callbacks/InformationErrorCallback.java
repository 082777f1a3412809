package app.ui.callbacks;

import android.widget.EditText;

import app.databinding.order.CheckoutFormBinding;
import com.caltanor.core.activities.InformationActivity;

import java.util.List;

public final class InformationErrorCallback extends oe.j_2 implements ne.p {
    public final InformationActivity activity;

    public InformationErrorCallback(InformationActivity informationActivity) {
        super(2);
        this.activity = informationActivity;
    }

    /**
     * Receives the input and its error list. Nothing happens when the list is empty.
     */
    @Override
    public final Object d(Object obj, Object obj2) {
        EditText editText = (EditText) obj;
        List list = (List) obj2;
        if (!ErrorListCheck.isEmpty(editText, "$noName_0", list, "errors")) {
            // The error text always goes on referenceInput, whichever EditText was passed.
            CheckoutFormBinding checkoutFormBinding = this.activity.binding;
            if (checkoutFormBinding != null) {
                checkoutFormBinding.referenceInput.setError(((u1.a) ee.i_2.E(list)).c);
                CheckoutFormBinding checkoutFormBinding2 = this.activity.binding;
                if (checkoutFormBinding2 != null) {
                    // Scrolls so the top of the reference input comes into view and the error can
                    // be seen.
                    checkoutFormBinding2.scrollView.smoothScrollTo(0, checkoutFormBinding2.referenceInput.getTop());
                } else {
                    a0.d.n("binding");
                    throw null;
                }
            } else {
                // With no binding the method ends by throwing. It never returns a value on this
                // path.
                a0.d.n("binding");
                throw null;
            }
        }
        return de.n_2.a;
    }
}
