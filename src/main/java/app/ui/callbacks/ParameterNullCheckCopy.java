/*
 * A three-argument callback that casts its arguments to a Fuel request, response and result and
 * hands them to ParamChecksKt.checkParamsNotNull. It does nothing else and returns Unit. Both
 * static fields expose one shared object.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Callback that only null-checks its three arguments. */
public final class ParameterNullCheckCopy extends Lambda implements Function3 {

  /**
   * Since INSTANCE is assigned this same reference, identity comparisons between the two names
   * hold.
   */
  public static final ParameterNullCheckCopy instance = new ParameterNullCheckCopy();
  // The same instance, under the name CartRecommendationsLoader uses.
  public static final ParameterNullCheckCopy INSTANCE = instance;

  public ParameterNullCheckCopy() {
    super(3);
  }

  @Override
  public Object invoke(Object noName_0, Object noName_1, Object noName_2) {
    Request httpRequest = (Request) noName_0;
    Response httpResponse = (Response) noName_1;
    Result httpError = (Result) noName_2;
    // These literal names are what a failed check reports.
    ParamChecksKt.checkParamsNotNull(
        httpRequest, "$noName_0", httpResponse, "$noName_1", httpError, "$noName_2");
    return Unit.INSTANCE;
  }
}
