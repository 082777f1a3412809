/*
 * Stores the profession chosen in a spinner in the registration activity's formValues. It converts
 * the selected item to text and matches it against each item's description. The first match's
 * description and id go under the profession keys, which ZoomboxRegisterSubmitAction then sends
 * with the rest of the map.
 */
package app.crm.login;

import android.view.View;
import android.widget.AdapterView;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProfessionSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * Null means selections are ignored.
     */
    public final List<BasicItem> items;
    public final ZoomboxUserRegistrationActivity activity;

    public ProfessionSelectListener(List<BasicItem> list, ZoomboxUserRegistrationActivity activity) {
        this.items = list;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        List<BasicItem> list = this.items;
        BasicItem first = null;
        if (list != null) {
            Iterable iterator = list;
            List arrayList = new ArrayList();
            for (Object next : iterator) {
                // A null adapter view gives the text "null" through String.valueOf. All matching
                // items are collected before one is picked.
                if (Intrinsics.areEqual(((BasicItem) next).getDescription(), String.valueOf(adapterView == null ? null : adapterView.getItemAtPosition(i)))) {
                    arrayList.add(next);
                }
            }

            // Duplicates resolve to the earliest item. An unmatched selection leaves formValues as
            // it was, including any value from an earlier selection.
            first = (BasicItem) CollectionsKt.firstOrNull(arrayList);
        }
        if (first != null) {
            this.activity.formValues.put("profissao", first.getDescription());
            this.activity.formValues.put("idprofissao", first.getId());
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
