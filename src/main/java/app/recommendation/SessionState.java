package app.recommendation;

/**
 * Process-wide state of the club (CRM) session. All state is static, so INSTANCE itself holds
 * nothing; it is lost when the process ends, while the stored token and flags stay in preferences.
 */
public final class SessionState {
    public static final SessionState INSTANCE = new SessionState();

    /**
     * Username of the club account signed in during this run. Set when a login returns a token and
     * cleared on logout.
     */
    public static String currentUsername;

    /**
     * CPF typed for the CPF-only login, kept from the moment that login starts.
     */
    public static String cpf;
    // The CPF of the last club login with password.
    public static String login;

    private SessionState() {
    }
}
