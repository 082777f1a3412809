/*
 * Answers whether the user is logged out. It reads the CartManager singleton's isLoggedIn flag on
 * every call, so the result follows later logins and logouts.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.cart.CartManager;

/** Returns the negation of CartManager's isLoggedIn flag. */
public final class NotLoggedInCondition extends Lambda implements Function0 {

  public static final NotLoggedInCondition instance = new NotLoggedInCondition();

  public NotLoggedInCondition() {
    super(0);
  }

  @Override
  public Object invoke() {
    return !CartManager.Companion.instance().isLoggedIn;
  }
}
