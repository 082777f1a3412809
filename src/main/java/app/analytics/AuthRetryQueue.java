package app.analytics;

import android.widget.Toast;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.FuelManager;
import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.fuel.json.FuelJsonKt;
import com.github.kittinunf.result.Result;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.config.AppConfig;
import app.config.AppContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Requests answered 401 wait here while the app authenticates again (POST /auth/token with the
 * brand and the device id); then each one is sent again with the new token. A request that comes
 * while the token is being fetched joins the same wait. When no token can be had, the waiting
 * requests are dropped and the user is told.
 */
public final class AuthRetryQueue {
    public static final Queue AuthRetryQueue = new Queue();

    private AuthRetryQueue() {
    }

    public static final class Queue {
        private final List<Function2> waiting = new ArrayList<>();
        private boolean authenticating;

        /** sender resends its request; it gets ("Authorization", "Bearer") once the token is stored. */
        public synchronized void enqueue(Function2 sender) {
            waiting.add(sender);
            if (!authenticating) {
                authenticating = true;
                authenticate();
            }
        }

        /** Same as enqueue, under the name the maintenance handler uses. */
        public void enqueueRetry(Function2 sender) {
            enqueue(sender);
        }

        private void authenticate() {
            String deviceId = AppContext.getPreferences().getString("UNIQUE_DEVICE_ID");
            if (deviceId.length() == 0) {
                deviceId = UUID.randomUUID().toString();
                AppContext.getPreferences().putString("UNIQUE_DEVICE_ID", deviceId);
            }
            String url = AppConfig.instance.config.baseUrl + "/auth/token";
            Request request = FuelManager.Companion.getInstance().request(Method.POST, url, null)
                    .header("Content-Type", "application/json")
                    .body(new JSONObject(Map.of("brand_id", AppConfig.instance.config.brandId,
                            "device_id", deviceId)).toString(),
                            kotlin.text.Charsets.UTF_8);
            Function3<Request, Response, Result<FuelJson, FuelError>, Unit> handler = (sent, response, result) -> {
                String token = null;
                try {
                    token = result.get().obj().getString("token");
                } catch (Exception e) {
                    // no token in the answer, or the request failed
                }
                finish(token);
                return Unit.INSTANCE;
            };
            FuelJsonKt.responseJson(request, (Function3) handler);
        }

        private void finish(String token) {
            List<Function2> senders;
            synchronized (this) {
                senders = new ArrayList<>(waiting);
                waiting.clear();
                authenticating = false;
            }
            if (token == null) {
                Toast.makeText(AppContext.getContext(), "Não foi possível autenticar o aplicativo. Tente novamente.",
                        Toast.LENGTH_LONG).show();
                return;
            }
            AppContext.getAuthPrefs().setToken(token);
            for (Function2 sender : senders) {
                sender.invoke("Authorization", "Bearer");
            }
        }
    }
}
