/*
 * Static helpers that fail fast when the HTTP request, response or result given to a callback is
 * null, reporting the caller-supplied parameter name. checkNotNullParameters only forwards to
 * checkParamsNotNull.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.jvm.internal.Intrinsics;

/** Null checks shared by the three-argument callbacks. */
public final class ParamChecksKt {
  public static void checkParamsNotNull(
      Request httpRequest, String paramName0, Response httpResponse, String paramName1, Result httpError, String paramName2) {
    // Arguments are checked in order, so when several are null the first one's name is reported.
    Intrinsics.checkNotNullParameter(httpRequest, paramName0);
    Intrinsics.checkNotNullParameter(httpResponse, paramName1);
    Intrinsics.checkNotNullParameter(httpError, paramName2);
  }

  /** Same checks, under the name DiscardEventCallbackE uses. */
  public static void checkNotNullParameters(
      Request httpRequest, String paramName0, Response httpResponse, String paramName1, Result httpError, String paramName2) {
    checkParamsNotNull(httpRequest, paramName0, httpResponse, paramName1, httpError, paramName2);
  }
}
