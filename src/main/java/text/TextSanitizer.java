package text;

import app.util.text.HttpRequestBuilder;

/**
 * CEP clean-up before a market search: the typed, masked form (12345-678) is stored, the sanitized
 * form is sent. Same rule as HttpRequestBuilder.sanitize, which does the work.
 */
public final class TextSanitizer {
    private TextSanitizer() {
    }

    public static String sanitize(String text) {
        return HttpRequestBuilder.sanitize(text);
    }
}
