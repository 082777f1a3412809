/*
 * Computes a Boolean for InformationActivity from two sources: the CartManager singleton and the
 * activity's form binding. It returns true only when the user is logged in and the form's switch
 * is off. The binding is read only when isLoggedIn is set, so a missing binding fails only in that
 * case; otherwise false comes back at once.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cart.CartManager;
import app.databinding.order.CheckoutFormBinding;
import com.caltanor.core.activities.InformationActivity;

/**
 * Returns true when CartManager's isLoggedIn flag is set and the toggle switch in the information
 * form is off.
 */
public final class InformationCheckboxCondition extends Lambda implements Function0 {

  public final InformationActivity activity;

  public InformationCheckboxCondition(InformationActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    boolean result;
    if (CartManager.Companion.instance().isLoggedIn) {
      CheckoutFormBinding checkoutFormBinding = activity.binding;
      if (checkoutFormBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      // A checked switch falls through to the false result below.
      if (!checkoutFormBinding.toggleSwitch.isChecked()) {
        result = true;
        return Boolean.valueOf(result);
      }
    }
    result = false;
    return Boolean.valueOf(result);
  }
}
