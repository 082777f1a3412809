package app.cart;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.caltanor.core.model.UserProfile;

/**
 * Who is using the app, as the API identifies them: the id of the stored user profile. Built from
 * the stored profile on every get, so it follows sign-in and sign-out without holding state of
 * its own.
 */
public final class UserSession {
    /**
     * Server id of the signed-in user; null when no profile with an id is stored.
     */
    public final Integer userId;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final UserSession get() {
            return new UserSession(UserProfile.Companion.loadFromStorage().getId());
        }
    }

    public UserSession(Integer userId) {
        this.userId = userId;
    }
}
