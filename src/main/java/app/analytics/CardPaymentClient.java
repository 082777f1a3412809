package app.analytics;

import com.github.kittinunf.fuel.core.FuelManager;
import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.result.Result;

import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Client of the card payment gateway: stores a card (the hash the card form produced) for the
 * customer. The callback gets null when the gateway stored the card, otherwise the reason it gave
 * (a declined card included).
 */
public final class CardPaymentClient {
    public static final CardPaymentClient INSTANCE = new CardPaymentClient();

    public static final String GATEWAY_URL = "https://www.checkout-gateway.example/api/v1";

    private CardPaymentClient() {
    }

    public static void saveCard(String cardHash, Function1<? super String, Unit> callback) {
        String body;
        try {
            body = new JSONObject().put("card_hash", cardHash).toString();
        } catch (Exception e) {
            callback.invoke("Cartão inválido");
            return;
        }
        Request request = FuelManager.Companion.getInstance()
                .request(Method.POST, GATEWAY_URL + "/cards", null)
                .header("Content-Type", "application/json")
                .body(body, StandardCharsets.UTF_8);
        request.responseString((req, response, result) -> {
            String error = null;
            String text = new String(response.getData(), StandardCharsets.UTF_8);
            if (!(result instanceof Result.Success)) {
                error = "Cartão não aceito";
            }
            try {
                JSONObject json = new JSONObject(text);
                // Only a card the gateway reports as stored counts; any other status is refused.
                if (error == null && !"stored".equals(json.optString("status"))) {
                    error = "Cartão não aceito";
                }
                if (error != null && json.optString("message").length() > 0) {
                    error = json.optString("message");
                }
            } catch (Exception e) {
                if (error == null) {
                    error = "Resposta inválida do gateway";
                }
            }
            callback.invoke(error);
            return Unit.INSTANCE;
        });
    }
}
