package serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's one Gson instance for models. Nulls are not written, so a model serialised for a
 * request sends only the fields it has.
 */
public final class JsonFactory {
    public static final JsonFactory INSTANCE = new JsonFactory();

    private static final Gson gson = new GsonBuilder().create();

    private JsonFactory() {
    }

    public static Gson gson() {
        return gson;
    }

    public static Gson getGson() {
        return gson;
    }
}
