package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Casts its three arguments, passes them to ParamChecksKt.checkParamsNotNull and returns Unit.
 * Arguments of other types throw ClassCastException.
 */
public final class MarkerSetupAction extends Lambda implements Function3 {
   public static final MarkerSetupAction INSTANCE = new MarkerSetupAction();

   public MarkerSetupAction() {
      super(3);
   }

   @Override
   public Object invoke(Object request, Object response, Object result) {
      ParamChecksKt.checkParamsNotNull((p4.x_2)request, "$noName_0", (p4.b0_2)response, "$noName_1", (w4.a)result, "$noName_2");
      return Unit.INSTANCE;
   }
}
