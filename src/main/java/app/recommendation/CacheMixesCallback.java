/*
 * Callback for a mix fetch. It caches the received list under its section id only when there is no
 * error and the list is non-null, then forwards that same list and the error to its own callback.
 * Unlike CacheAndDeliverMixes, it passes on the received list itself, not the current section's
 * list.
 */
package app.recommendation;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.model.Mix;

import java.util.List;


public final class CacheMixesCallback extends Lambda implements Function2 {
    public final int sectionId;

    public final Function2<List<Mix>, String, Unit> onResult;

    @Override
    public Object invoke(Object mixesArg, Object errorArg) {
        List mixes = (List) mixesArg;
        String error = (String) errorArg;
        if (error == null && mixes != null) {
            MixCache.mixesBySection.put(this.sectionId, mixes);
        }
        Function2<List<Mix>, String, Unit> function2 = this.onResult;
        // A null list becomes an empty list, so the callback never receives null, even on error.
        if (mixes == null) {
            mixes = EmptyList.INSTANCE;
        }
        function2.invoke(mixes, error);
        return Unit.INSTANCE;
    }

    public CacheMixesCallback(int sectionId, Function2<? super List<Mix>, ? super String, Unit> function2) {
        super(2);
        this.sectionId = sectionId;
        this.onResult = (Function2<List<Mix>, String, Unit>) (Function2) function2;
    }
}
