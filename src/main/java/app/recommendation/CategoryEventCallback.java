package app.recommendation;

public final class CategoryEventCallback extends oe.j_2 implements ne.q_2 {
    public static final CategoryEventCallback INSTANCE = new CategoryEventCallback();

    @Override
    public Object c(Object request, Object response, Object result) {
        return de.n_2.a;
    }

    public CategoryEventCallback() {
        super(3);
    }
}
