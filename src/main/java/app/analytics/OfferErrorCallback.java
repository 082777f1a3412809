/*
 * Turns a failed offers request into the offers callback's shape, with no list and a readable
 * message.
 */
package app.analytics;

import com.caltanor.core.model.crm.OfferCRMPropz;
import com.github.kittinunf.fuel.core.FuelError;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Failure branch of OfferCrmResultHandler: the callback gets (null, the error's message). */
public final class OfferErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function2<List<OfferCRMPropz>, String, Unit> $callback;

    public OfferErrorCallback(Function2<? super List<OfferCRMPropz>, ? super String, Unit> function2) {
        super(1);
        this.$callback = (Function2<List<OfferCRMPropz>, String, Unit>) (Function2) function2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(FuelError error) {
        // A Throwable's message may be null, so a fixed text stands in. The callback therefore
        // never gets (null, null) from here, and callers that test error != null still see a
        // failure.
        String message = error.getMessage();
        this.$callback.invoke(null, message != null ? message : "Não foi possível carregar as ofertas");
        return Unit.INSTANCE;
    }
}
