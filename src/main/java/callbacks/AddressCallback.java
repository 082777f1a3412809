package callbacks;

import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.model.MissingItemOption;

import java.util.List;

import app.ui.callbacks.MissingItemSelectedCallback;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import ui.adapter.MultiItemAdapter;

/**
 * Answer of the market's checkout data (fetchAddresses): the options offered for a missing item
 * go in their list (MultiItemAdapter type 6); the list is hidden when the market offers none.
 * Continue, hidden while asking, is shown again either way.
 */
public final class AddressCallback extends Lambda implements Function2 {
    public final InformationActivity activity;

    public AddressCallback(InformationActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result, Object error) {
        List<MissingItemOption> options = (List<MissingItemOption>) result;
        if (error != null || options == null || options.isEmpty()) {
            this.activity.binding.missingItemsOptionsLinearLayout.setVisibility(8);
        } else {
            this.activity.binding.missingItemsOptionsRecyclerView.setAdapter(
                    new MultiItemAdapter(options, new MissingItemSelectedCallback(this.activity), 6));
        }
        this.activity.binding.continueButton.setVisibility(0);
        return Unit.INSTANCE;
    }
}
