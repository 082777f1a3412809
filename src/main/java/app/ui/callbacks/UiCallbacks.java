package app.ui.callbacks;

import com.google.gson.Gson;

import serialization.JsonFactory;

/** The shared JSON parser of the screens that pass models as JSON text. */
public final class UiCallbacks {
    private UiCallbacks() {
    }

    public static Gson getJsonParser() {
        return JsonFactory.gson();
    }
}
