package app.ui.callbacks;

import com.caltanor.core.model.BrandCustomer;
import com.caltanor.core.model.UserProfile;

/**
 * Result callback that computes user profile verification and invokes the provided lambda with
 * the result. A missing profile is reported as not verified.
 */
public final class ProfileVerifiedCallback extends oe.j_2 implements ne.p {

    public final ne.l_2<Boolean, de.n_2> callback;

    public ProfileVerifiedCallback(ne.l_2<? super Boolean, de.n_2> callback) {
        super(2);
        this.callback = (ne.l_2<Boolean, de.n_2>) callback;
    }

    @Override
    public Object d(Object obj, Object obj2) {
        // Only the first argument is read; the second is ignored.
        UserProfile userProfile = (UserProfile) obj;

        // treat null user profile as not verified
        if (userProfile == null) {
            callback.g(Boolean.FALSE);
            return de.n_2.a;
        }

        BrandCustomer brandCustomer = userProfile.getBrandCustomer();
        // A missing brand customer counts as unverified.
        boolean profileVerified = brandCustomer != null && brandCustomer.getVerified();
        // A null getVerified() counts as false. Both flags must hold for the callback to receive
        // true.
        boolean accountVerified = a0.d.b(userProfile.getVerified(), Boolean.TRUE);
        boolean verified = profileVerified && accountVerified;

        callback.g(verified);
        return de.n_2.a;
    }
}
