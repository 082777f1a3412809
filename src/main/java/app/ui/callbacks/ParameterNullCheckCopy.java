package app.ui.callbacks;

/** Callback that only null-checks its three arguments. */
public final class ParameterNullCheckCopy extends oe.j_2 implements ne.q_2 {

  public static final ParameterNullCheckCopy instance = new ParameterNullCheckCopy();

  public ParameterNullCheckCopy() {
    super(3);
  }

  @Override
  public Object c(Object noName_0, Object noName_1, Object noName_2) {
    p4.x_2 httpRequest = (p4.x_2) noName_0;
    p4.b0_2 httpResponse = (p4.b0_2) noName_1;
    w4.a httpError = (w4.a) noName_2;
    // Same checks as ParameterNullCheck3: each argument is paired with the name reported for it.
    ParamChecksKt.checkParamsNotNull(
        httpRequest, "$noName_0", httpResponse, "$noName_1", httpError, "$noName_2");
    // The three values are not otherwise used.
    return de.n_2.a;
  }
}
