/*
 * A single shared three-argument callback that casts its arguments to a Fuel request, response and
 * result. It passes them to ParamChecksKt for null checks, does nothing else with them, and
 * returns Unit.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Callback that only null-checks its three arguments. */
public final class ParameterNullCheck3 extends Lambda implements Function3 {

  public static final ParameterNullCheck3 instance = new ParameterNullCheck3();

  public ParameterNullCheck3() {
    super(3);
  }

  @Override
  public Object invoke(Object noName_0, Object noName_1, Object noName_2) {
    // A null casts without error, but a non-null argument of another type throws
    // ClassCastException before any null check runs.
    Request httpRequest = (Request) noName_0;
    Response httpResponse = (Response) noName_1;
    Result httpError = (Result) noName_2;
    ParamChecksKt.checkParamsNotNull(
        httpRequest, "$noName_0", httpResponse, "$noName_1", httpError, "$noName_2");
    return Unit.INSTANCE;
  }
}
