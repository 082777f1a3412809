package app.ui.callbacks;

/**
 * Stateless, so a single shared INSTANCE serves every caller. Only the three arguments are
 * checked.
 */
public final class EventCallback extends oe.j_2 implements ne.q_2 {
    public static final EventCallback INSTANCE = new EventCallback();

    public EventCallback() {
        super(3);
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        ParameterChecks.checkParameters((p4.x_2) obj, "$noName_0", (p4.b0_2) obj2, "$noName_1", (w4.a) obj3, "$noName_2");
        return de.n_2.a;
    }
}
