/*
 * A Fuel response handler that does nothing with the response. It hands the request, response and
 * result to ParamChecksKt.checkParamsNotNull under placeholder names, ignores their contents and
 * returns Unit. INSTANCE is the one shared object.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class MarkerSetupAction extends Lambda implements Function3 {
   public static final MarkerSetupAction INSTANCE = new MarkerSetupAction();

   public MarkerSetupAction() {
      super(3);
   }

   @Override
   public Object invoke(Object request, Object response, Object result) {
      ParamChecksKt.checkParamsNotNull((Request)request, "$noName_0", (Response)response, "$noName_1", (Result)result, "$noName_2");
      return Unit.INSTANCE;
   }
}
