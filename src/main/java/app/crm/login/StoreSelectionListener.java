/*
 * Keeps the store field of the registration form in step with the store spinner. The selected
 * entry's text is matched against each TypeStore's name, and the first match's name and id are
 * stored in the activity's formValues under loja and idloja.
 */
package app.crm.login;

import android.view.View;
import android.widget.AdapterView;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.TypeStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the selected store in the registration form values.
 */
public final class StoreSelectionListener implements AdapterView.OnItemSelectedListener {
    public final List<TypeStore> $stores;
    public final ZoomboxUserRegistrationActivity $activity;

    /**
     * Clearing the selection leaves the stored store as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public StoreSelectionListener(List<TypeStore> list, ZoomboxUserRegistrationActivity zoomboxUserRegistrationActivity) {
        this.$stores = list;
        this.$activity = zoomboxUserRegistrationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // With a null store list, no store is matched.
        List<TypeStore> list = this.$stores;
        TypeStore typeStore = null;
        if (list != null) {
            AdapterView<?> adapterView2 = adapterView;
            int i2 = i;
            Iterable $this$filter$iv = list;
            Collection destination$iv$iv = new ArrayList();
            for (Object element$iv$iv : $this$filter$iv) {
                TypeStore it = (TypeStore) element$iv$iv;
                // Stores are matched by name, not by position, and a null adapter or null item is
                // compared as the text "null".
                if (Intrinsics.areEqual(it.getName(), String.valueOf(adapterView2 != null ? adapterView2.getItemAtPosition(i2) : null))) {
                    destination$iv$iv.add(element$iv$iv);
                }
            }
            typeStore = (TypeStore) CollectionsKt.firstOrNull((List) destination$iv$iv);
        }
        // Without a matching name, loja and idloja keep their earlier values.
        if (typeStore != null) {
            this.$activity.formValues.put("loja", typeStore.getName());
            this.$activity.formValues.put("idloja", typeStore.getId());
        }
    }
}
