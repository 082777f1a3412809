package com.caltanor.core.utils.helpers;

import app.analytics.PaymentResultHandler;
import app.recommendation.BrandCache;
import app.util.text.HttpClient;
import app.util.text.HttpRequestBuilder;
import com.caltanor.core.model.crm.CRMModule;
import com.github.kittinunf.fuel.core.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Izio (club CRM) requests whose answer is only success or a list of errors. The result goes
 * through PaymentResultHandler: success reports to the callback at once, and a failure has its
 * "errors" messages joined (IzioErrorsSuspendLambda, JoinedErrorsCallback, UnknownErrorCallback)
 * before the callback gets them on the main thread.
 */
public final class IzioApiHelper {
    private IzioApiHelper() {
    }

    public static final class Shared {
        private Shared() {
        }

        /**
         * Sends body (JSON) to path under the CRM module's base URL, with the module token in
         * the "{tokenAutenticacao}" segment.
         */
        public static void createIzioClient(String path, Method method, String body, Function1<? super String, Unit> callback) {
            CRMModule module = BrandCache.getCrmModule();
            String baseUrl = module == null ? null : module.getBaseURL();
            String token = module == null ? null : module.getToken();
            HttpClient.execute(HttpRequestBuilder.build((baseUrl == null ? "" : baseUrl) + path, token, method, body, null, 8),
                    new PaymentResultHandler(callback));
        }
    }
}
