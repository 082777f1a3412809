package app.recommendation;

public final class UserIdRequestCallback extends oe.j_2 implements ne.q_2 {
    public static final UserIdRequestCallback INSTANCE = new UserIdRequestCallback();

    /**
     * Ignores the event URL response. One shared instance serves every request.
     */
    @Override
    public Object c(Object request, Object response, Object result) {
        return de.n_2.a;
    }

    public UserIdRequestCallback() {
        super(3);
    }
}
