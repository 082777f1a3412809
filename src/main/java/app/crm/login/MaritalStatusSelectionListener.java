/*
 * Keeps the marital status in the registration form in step with its spinner. Each selection looks
 * up the BasicItem whose description matches the selected entry's text and puts that description
 * and id into the activity's formValues.
 */
package app.crm.login;

import android.view.View;
import android.widget.AdapterView;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the selected marital status in the registration form values.
 */
public final class MaritalStatusSelectionListener implements AdapterView.OnItemSelectedListener {
    public final List<BasicItem> $basicItems;
    public final ZoomboxUserRegistrationActivity $activity;

    /**
     * With nothing selected, formValues keeps its last marital status.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public MaritalStatusSelectionListener(List<BasicItem> list, ZoomboxUserRegistrationActivity zoomboxUserRegistrationActivity) {
        this.$basicItems = list;
        this.$activity = zoomboxUserRegistrationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // If the item list is null, nothing is matched or written.
        List<BasicItem> list = this.$basicItems;
        BasicItem basicItem = null;
        if (list != null) {
            AdapterView<?> adapterView2 = adapterView;
            int i2 = i;
            Iterable $this$filter$iv = list;
            Collection destination$iv$iv = new ArrayList();
            for (Object element$iv$iv : $this$filter$iv) {
                BasicItem it = (BasicItem) element$iv$iv;
                // String.valueOf turns a null adapter or null item into the text "null", which is
                // what gets compared.
                if (Intrinsics.areEqual(it.getDescription(), String.valueOf(adapterView2 != null ? adapterView2.getItemAtPosition(i2) : null))) {
                    destination$iv$iv.add(element$iv$iv);
                }
            }
            // Only the first item with a matching description is used.
            basicItem = (BasicItem) CollectionsKt.firstOrNull((List) destination$iv$iv);
        }
        // With no match, estadocivil and idestadocivil keep whatever they held before.
        if (basicItem != null) {
            this.$activity.formValues.put("estadocivil", basicItem.getDescription());
            this.$activity.formValues.put("idestadocivil", basicItem.getId());
        }
    }
}
