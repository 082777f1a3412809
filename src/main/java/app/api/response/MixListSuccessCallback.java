package app.api.response;

import com.caltanor.core.products.model.Mix;

import java.util.List;

import org.json.JSONArray;

import lambdas.Lambda;
import functions.Function1;
import functions.Function2;
import unit.Unit;
import http.HttpResponse;

/**
 * Parses the "mixes" array of a successful response and passes the list on with a null error,
 * which is how success differs from failure.
 */
public final class MixListSuccessCallback extends Lambda implements Function1 {
    public final Function2<List<Mix>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        HttpResponse it = (HttpResponse) p1;
        JSONArray mixesJSON = ResponseJsonExtractor.extractJsonArray(it, "it", "mixes");
        List<Mix> mixes1 = Mix.Companion.parseList(mixesJSON);
        this.callback.invoke(mixes1, (String) null);
        return Unit.INSTANCE;
    }

    public MixListSuccessCallback(Function2<? super List<Mix>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Mix>, String, Unit>) (Function2) function2;
    }
}
