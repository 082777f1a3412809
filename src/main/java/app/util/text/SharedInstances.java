package app.util.text;

import app.ui.callbacks.UiCallbacks;
import db.JsonParser;

public final class SharedInstances {

    /**
     * Set once during class initialization and shared by every reader of this field.
     */
    public static final JsonParser client;
    public static final SharedInstances INSTANCE = null;

    static {

        client = UiCallbacks.getJsonParser();
    }
}
