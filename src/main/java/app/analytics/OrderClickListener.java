/*
 * Maps the gateway's authorize response to the three-argument payment callback and counts only
 * "authorized" as success.
 */
package app.analytics;

import com.caltanor.core.api.responses.MerconnectPayAuthorizeResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Success side of MerconnectPayClient.authorizePayment: hands on (status, Pix charge, null). A
 * status other than "authorized" comes as the error text instead.
 */
public final class OrderClickListener extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function3 callback;

    public OrderClickListener(Function3 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(Object value) {
        // The success value is cast to the authorize response. A null response is still handled:
        // it gives a null status and goes to the error branch.
        MerconnectPayAuthorizeResponse response = (MerconnectPayAuthorizeResponse) value;
        String status = response == null ? null : response.getStatus();
        if ("authorized".equals(status)) {
            this.callback.invoke(status, response.getPix(), null);
        } else {
            String message = response == null ? null : response.getMessage();
            // For example, status "declined" with no message gives ("declined", null, "Pagamento
            // não autorizado."). The status is always passed on, but the Pix charge is not.
            this.callback.invoke(status, null, message == null ? "Pagamento n\u00e3o autorizado." : message);
        }
        return Unit.INSTANCE;
    }
}
