package app.recommendation;

public class BaseBindingFragment extends androidx.fragment.app.k_2 {
    /**
     * Returns n0() only when M() holds, otherwise null, so callers must handle null.
     */
    public final y0.g_2 bindingIfAdded() {
        if (this.M()) {
            return this.n0();
        }
        return null;
    }
}
