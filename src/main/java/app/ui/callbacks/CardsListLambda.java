/*
 * Receives a loaded card list and an error message. When there is no error, it shows the list in
 * the activity's RecyclerView through a LinearLayoutManager and a new ContentAdapter.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.CardsActivity;

import java.util.List;

import ui.adapter.ContentAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CardsListLambda extends Lambda<Unit> implements Function2<List, String, Unit> {
    public final CardsActivity activity;

    public CardsListLambda(CardsActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(List list, String message) {
        // Any non-null message means the load failed, so the RecyclerView keeps whatever it showed
        // before.
        if (message != null) {
            return Unit.INSTANCE;
        }

        ContentAdapter as = new ContentAdapter(list, 0);
        ((RecyclerView) activity.binding.recyclerView).setLayoutManager(new LinearLayoutManager(activity));
        ((RecyclerView) activity.binding.recyclerView).setAdapter(as);
        return Unit.INSTANCE;
    }
}
