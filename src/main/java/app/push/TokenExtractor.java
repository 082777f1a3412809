package app.push;

import c7.a;
import c7.i_2;

public final class TokenExtractor implements a {

  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final a INSTANCE = new TokenExtractor();

  @Override
  public Object e(i_2 input) {
    // Throws ClassCastException unless the object from o() implements TokenProvider.
    return ((TokenProvider) input.o()).getToken();
  }
}
