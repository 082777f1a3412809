package app.recommendation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseBindingFragment extends Fragment {
    /**
     * Returns requireActivity() only when isAdded() holds, otherwise null, so callers must handle null.
     */
    public final FragmentActivity bindingIfAdded() {
        if (this.isAdded()) {
            return this.requireActivity();
        }
        return null;
    }
}
