/*
 * Holds the fields of one outcome event and turns them into a JSONObject in toJson. The id is put
 * unconditionally. Sources, weight and timestamp are added only when they are non-null or
 * positive, so an unset value leaves its key out rather than writing a zero.
 */
package analytics.outcome;

import org.json.JSONException;
import org.json.JSONObject;

public class OutcomeEventParams {

    public String outcomeId;
    public OutcomeSources outcomeSource;
    public long timestamp;
    public Float weight;

    public OutcomeEventParams(String outcomeId, OutcomeSources outcomeSource, float weight, long timestamp) {
        this.outcomeId = outcomeId;
        this.outcomeSource = outcomeSource;
        this.weight = weight;
        this.timestamp = timestamp;
    }

    public OutcomeEventParams(String outcomeId, OutcomeSources outcomeSource, float weight) {
        this.outcomeId = outcomeId;
        this.outcomeSource = outcomeSource;
        this.weight = weight;
        // With no timestamp given, 0 is stored, so toJson leaves the timestamp key out for events
        // built this way.
        this.timestamp = 0;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject outcomeEventJson = new JSONObject();
        outcomeEventJson.put("id", outcomeId);
        if (outcomeSource != null)
            outcomeEventJson.put("sources", outcomeSource.toJson());
        // The weight is unboxed for the comparison, and any value of 0 or below is left out; for
        // example, weight 0.0 gives no weight key, while 1.5 writes 1.5.
        if (weight > 0)
            outcomeEventJson.put("weight", weight);
        if (timestamp > 0)
            outcomeEventJson.put("timestamp", timestamp);
        return outcomeEventJson;
    }

    @Override
    public String toString() {
        return "OSOutcomeEventParams{" +
                "outcomeId='" + outcomeId + '\'' +
                ", outcomeSource=" + outcomeSource +
                ", weight=" + weight +
                ", timestamp=" + timestamp +
                '}';
    }
}
