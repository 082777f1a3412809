package analytics.outcome;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications an outcome event is attributed to, written under their kind
 * (e.g. {"direct": ["n1"]}).
 */
public class OutcomeSources {
    public final List<OutcomeSource> sources = new ArrayList<>();

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (OutcomeSource source : sources) {
            String kind = source.source.name().toLowerCase(java.util.Locale.ROOT);
            if (!json.has(kind)) {
                json.put(kind, new JSONArray());
            }
            json.getJSONArray(kind).put(source.outcomeId);
        }
        return json;
    }
}
