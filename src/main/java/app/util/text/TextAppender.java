package app.util.text;

/**
 * Appends a number and a text to builder and returns the whole text.
 */
public final class TextAppender {
    private TextAppender() {
    }

    public static String append(StringBuilder builder, int value, String text) {
        return builder.append(value).append(text).toString();
    }
}
