package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InputSetupLambda extends Lambda implements Function1 {

  public final OnlinePaymentSheet outer;

  public InputSetupLambda(OnlinePaymentSheet outer) {
    super(1);
    this.outer = outer;
  }

  @Override
  public Object invoke(Object p1) {
    u1.c_2 input = (v1.a) p1;
    Intrinsics.checkNotNullParameter(input, "$this$input");
    input.b(new CardNumberEnabledCheck(outer), CardNumberFormatCheck.INSTANCE);
    input.e = new DocumentInputErrorHandler(outer);
    return Unit.INSTANCE;
  }

}
