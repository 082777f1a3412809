package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.model.BrandCustomer;
import com.caltanor.core.model.UserProfile;

/**
 * Result callback that computes user profile verification and invokes the provided lambda with
 * the result. A missing profile is reported as not verified.
 */
public final class ProfileVerifiedCallback extends Lambda implements Function2 {

    public final Function1<Boolean, Unit> callback;

    public ProfileVerifiedCallback(Function1<? super Boolean, Unit> callback) {
        super(2);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Only the first argument is read; the second is ignored.
        UserProfile userProfile = (UserProfile) obj;

        // treat null user profile as not verified
        if (userProfile == null) {
            callback.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }

        BrandCustomer brandCustomer = userProfile.getBrandCustomer();
        // A missing brand customer counts as unverified.
        boolean profileVerified = brandCustomer != null && brandCustomer.getVerified();
        // A null getVerified() counts as false. Both flags must hold for the callback to receive
        // true.
        boolean accountVerified = Intrinsics.areEqual(userProfile.getVerified(), Boolean.TRUE);
        boolean verified = profileVerified && accountVerified;

        callback.invoke(verified);
        return Unit.INSTANCE;
    }
}
