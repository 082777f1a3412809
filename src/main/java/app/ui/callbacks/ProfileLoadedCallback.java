/*
 * Adapts a one-argument profile listener to a two-argument callback. The first argument is cast to
 * UserProfile and forwarded, and the second argument is ignored. Whatever the wrapped function
 * returns is discarded, and Unit is returned.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.model.UserProfile;

public final class ProfileLoadedCallback extends Lambda implements Function2 {
    public final Function1<UserProfile, Unit> onProfileLoaded;

    public ProfileLoadedCallback(Function1<? super UserProfile, Unit> function1) {
        super(2);
        this.onProfileLoaded = (Function1<UserProfile, Unit>) function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        this.onProfileLoaded.invoke((UserProfile) obj);
        return Unit.INSTANCE;
    }
}
