package app.recommendation;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class CategoryViewEvent extends oe.j_2 implements ne.a {
    public final List<String> categories;

    @Override
    public Object a() {
        de.g_2[] pairs = new de.g_2[1];
        pairs[0] = new de.g_2<>("categories", categories);
        Map parameters = ee.o_2.I(pairs);
        parameters.putAll(ImpulseTracker.buildCommonParams(ImpulseTracker.INSTANCE));
        String body = new JSONObject(ee.o_2.M(parameters)).toString();
        // The response is ignored through the shared CategoryEventCallback.
        ad.e_2.e(p4.x_2.a.a(ad.c0_2.m("https://collect.chaordicsystems.com/v7/events/views/category", p4.v_2.POST, null,
                2), body, null, 2, null), CategoryEventCallback.INSTANCE);
        return de.n_2.a;
    }

    public CategoryViewEvent(List<String> categories) {
        super(0);
        this.categories = categories;
    }
}
