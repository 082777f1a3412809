package app.ui.callbacks;

/** Null checks shared by the three-argument callbacks. */
public final class ParamChecksKt {
  /**
   * Each value is checked under its own name, in order: request, response, error.
   */
  public static void checkParamsNotNull(
      p4.x_2 httpRequest, String paramName0, p4.b0_2 httpResponse, String paramName1, w4.a httpError, String paramName2) {
    a0.d.g(httpRequest, paramName0);
    a0.d.g(httpResponse, paramName1);
    a0.d.g(httpError, paramName2);
  }
}
