package callbacks;

import com.google.gson.Gson;

import serialization.JsonFactory;

/**
 * Hands out the shared Gson used to store singletons (client data, address) as JSON.
 */
public final class JsonProvider {
    private JsonProvider() {
    }

    public static Gson getJsonParser() {
        return JsonFactory.gson();
    }
}
