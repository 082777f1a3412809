/*
 * Holds one Gson instance, obtained once from UiCallbacks.getJsonParser during class
 * initialisation and shared as SharedInstances.client.
 */
package app.util.text;

import com.google.gson.Gson;

import app.ui.callbacks.UiCallbacks;

public final class SharedInstances {

    public static final Gson client;
    public static final SharedInstances INSTANCE = null;

    static {

        client = UiCallbacks.getJsonParser();
    }
}
