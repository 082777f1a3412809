package app.config;

/**
 * Process-wide config singleton; CaltanorApplication stores the build config in it at start.
 */
public final class AppConfig {
    public static final Companion Companion = new Companion();
    public static final AppConfig instance = new AppConfig();
    public AppConfig2 config;

    public static final class Companion {
        public final AppConfig getInstance() {
            return AppConfig.instance;
        }
    }
}
