/*
 * A zero-argument condition that is true only while the OnlinePaymentSheet's switchButton is
 * unchecked; InputSetupLambda uses it to gate a card field rule.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardFieldEnabledCheck extends Lambda implements Function0 {

  public final OnlinePaymentSheet outer;

  public CardFieldEnabledCheck(OnlinePaymentSheet outer) {
    super(0);
    this.outer = outer;
  }

  @Override
  public Object invoke() {
    return !outer.getBinding().switchButton.isChecked();
  }

}
