package app.push;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;


public final class TokenExtractor implements Continuation {

  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final Continuation INSTANCE = new TokenExtractor();

  @Override
  public Object then(Task input) {
    // Throws ClassCastException unless the object from getResult() implements TokenProvider.
    return ((TokenProvider) input.getResult()).getToken();
  }
}
