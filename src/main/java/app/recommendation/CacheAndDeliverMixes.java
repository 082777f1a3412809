/*
 * Receives a fetched mix list and an error string. On success it stores the list in MixCache under
 * the section id it was built with. It then delivers MixCache.getCurrentMixes() rather than the
 * received list, so the caller sees the section that currentSectionId points to when the reply
 * arrives.
 */
package app.recommendation;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.model.Mix;

import java.util.List;


public final class CacheAndDeliverMixes extends Lambda implements Function2 {
    public final int sectionId;

    public final Function2<List<Mix>, String, Unit> onResult;

    @Override
    public Object invoke(Object mixesArg, Object errorArg) {
        List mixes = (List) mixesArg;
        String error = (String) errorArg;
        // A null list throws here even when an error is passed, so the fetcher must always supply
        // a list.
        Intrinsics.checkParameterIsNotNull(mixes, "mixes");
        if (error == null) {
            MixCache.mixesBySection.put(this.sectionId, mixes);
            this.onResult.invoke(MixCache.instance.getCurrentMixes(), null);
        } else {
            // On error the cache is left untouched and the caller gets an empty list with the
            // error.
            this.onResult.invoke(EmptyList.INSTANCE, error);
        }
        return Unit.INSTANCE;
    }

    public CacheAndDeliverMixes(int sectionId, Function2<? super List<Mix>, ? super String, Unit> function2) {
        super(2);
        this.sectionId = sectionId;
        this.onResult = (Function2<List<Mix>, String, Unit>) (Function2) function2;
    }
}
