package app.ui.callbacks;

import com.caltanor.core.model.UserProfile;

public final class ProfileLoadedCallback extends oe.j_2 implements ne.p {
    public final ne.l_2<UserProfile, de.n_2> onProfileLoaded;

    /**
     * Forwards the first argument as a UserProfile to the given function. The second argument is
     * never read.
     */
    public ProfileLoadedCallback(ne.l_2<? super UserProfile, de.n_2> function1) {
        super(2);
        this.onProfileLoaded = (ne.l_2<UserProfile, de.n_2>) function1;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // A non-UserProfile argument fails the cast with ClassCastException. null passes through
        // to the function.
        this.onProfileLoaded.g((UserProfile) obj);
        return de.n_2.a;
    }
}
