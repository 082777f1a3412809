package app.ui.callbacks;

import app.cart.CartManager;

/** Returns the negation of CartManager's isLoggedIn flag. */
public final class NotLoggedInCondition extends oe.j_2 implements ne.a {

  public static final NotLoggedInCondition instance = new NotLoggedInCondition();

  public NotLoggedInCondition() {
    super(0);
  }

  @Override
  public Object a() {
    // Read on each call, so the result follows later changes to isLoggedIn.
    return !CartManager.Companion.instance().isLoggedIn;
  }
}
