package app.ui.callbacks;

import com.caltanor.core.activities.InformationActivity;

import kotlin.jvm.functions.Function1;

/**
 * The data step's bag list callback under the name InformationListCallback gives it: a changed
 * bag amount refreshes the list, as BagUpdateCallback does.
 */
public final class StoneCardBottomSheet implements Function1 {
    public final BagUpdateCallback bagUpdate;

    public StoneCardBottomSheet(InformationActivity activity) {
        this.bagUpdate = new BagUpdateCallback(activity);
    }

    @Override
    public Object invoke(Object bag) {
        return this.bagUpdate.invoke(bag);
    }
}
