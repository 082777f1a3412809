package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so the single INSTANCE serves every call.
 */
public final class CityInputSetup extends Lambda implements Function1 {

  public static final CityInputSetup INSTANCE = new CityInputSetup();

  public CityInputSetup() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    v1.a cityConditional = (v1.a) p1;
    Intrinsics.checkNotNullParameter(cityConditional, "$this$conditional");
    cityConditional.g().b_4 = "Digite sua cidade";
    return Unit.INSTANCE;
  }

}
