/*
 * fetchFormOptions builds the form-options URL from AppConfig and sends a GET through HttpClient.
 * Its lambda then calls the caller's callback exactly once, with either the parsed options or an
 * error text.
 */
package app.analytics;

import app.config.AppConfig;
import app.util.text.HttpClient;
import app.util.text.HttpRequestBuilder;
import app.util.text.SharedInstances;
import com.caltanor.core.model.crm.zoombox.ZoomboxRegisterFormOptions;
import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The Zoombox club's registration on the shop's API: the brand's form options
 * (GET /zoombox/form_options?brand_id=) and the registration (POST /zoombox/register, sent by
 * ZoomboxRegisterSubmitAction).
 */
public final class ZoomboxRepository {
    /**
     * This is the only instance, because the constructor below is private.
     */
    public static final ZoomboxRepository INSTANCE = new ZoomboxRepository();

    private ZoomboxRepository() {
    }

    /** The form options, receiving (options, errorMessage). */
    public final void fetchFormOptions(Function2 callback) {
        // The URL is made of the base URL, the path and the brand id, so brand id 7 gives
        // "<baseUrl>/zoombox/form_options?brand_id=7".
        String url = AppConfig.provider.get().config.baseUrl + "/zoombox/form_options?brand_id=" + AppConfig.provider.get().config.brandId;
        HttpClient.send(HttpRequestBuilder.build(url, Method.GET, null, null, 4), (request, response, result) -> {
            if (result instanceof Result.Success) {
                String body = new String(((Response) response).getData(), StandardCharsets.UTF_8);
                // On success the UTF-8 body is parsed into ZoomboxRegisterFormOptions, and the
                // callback gets (options, null).
                callback.invoke(SharedInstances.client.fromJson(body, ZoomboxRegisterFormOptions.class), null);
            } else {
                // Any failed result gives null options and a fixed message. Unlike the
                // registration answer, the server's body is not read here.
                callback.invoke(null, "Não foi possível abrir o cadastro do clube");
            }
            return Unit.INSTANCE;
        });
    }
}
