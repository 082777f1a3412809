/*
 * Another do-nothing Fuel handler with the same shape. It passes its three arguments to
 * ParamChecksKt.checkParamsNotNull and returns Unit without reading them. It is used through the
 * shared INSTANCE.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class MarkerSetupAction2 extends Lambda implements Function3 {
   public static final MarkerSetupAction2 INSTANCE = new MarkerSetupAction2();

   public MarkerSetupAction2() {
      super(3);
   }

   @Override
   public Object invoke(Object o, Object o2, Object o3) {
      ParamChecksKt.checkParamsNotNull((Request)o, "$noName_0", (Response)o2, "$noName_1", (Result)o3, "$noName_2");
      return Unit.INSTANCE;
   }
}
