/*
 * Parses a successful offers body into a typed list and hands it on. Any parse failure becomes an
 * error message instead of an exception escaping the handler.
 */
package app.analytics;

import com.caltanor.core.model.crm.OfferCRMPropz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Success branch of OfferCrmResultHandler: the body's "offers" list (or the body itself when it is
 * a list) goes to the callback as (offers, null).
 */
public final class OfferSuccessCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function2<List<OfferCRMPropz>, String, Unit> $callback;

    public OfferSuccessCallback(Function2<? super List<OfferCRMPropz>, ? super String, Unit> function2) {
        super(1);
        this.$callback = (Function2<List<OfferCRMPropz>, String, Unit>) (Function2) function2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object body) {
        List<OfferCRMPropz> offers;
        try {
            // The body arrives as an Object, so it is parsed from its string form.
            JsonElement json = JsonParser.parseString(String.valueOf(body));
            if (json.isJsonObject()) {
                // If the object has no "offers" key, json becomes null, and Gson then returns a
                // null list instead of throwing.
                json = json.getAsJsonObject().get("offers");
            }
            offers = new Gson().fromJson(json, new TypeToken<List<OfferCRMPropz>>() {}.getType());
        } catch (RuntimeException e) {
            this.$callback.invoke(null, "Resposta inválida do clube");
            return Unit.INSTANCE;
        }
        this.$callback.invoke(offers, null);
        return Unit.INSTANCE;
    }
}
