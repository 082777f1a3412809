package app.config;

/**
 * Process-wide config singleton; CaltanorApplication stores the build config in it at start.
 * Callers reach the one instance as Companion.getInstance(), instance, provider or Provider.get().
 */
public final class AppConfig {
    public static final Companion Companion = new Companion();
    public static final AppConfig instance = new AppConfig();
    public static final AppConfig provider = instance;
    public AppConfig2 config;

    public static final class Companion {
        public final AppConfig getInstance() {
            return AppConfig.instance;
        }
    }

    public static final class Provider {
        public static AppConfig get() {
            return AppConfig.instance;
        }
    }

    public final AppConfig get() {
        return this;
    }
}
