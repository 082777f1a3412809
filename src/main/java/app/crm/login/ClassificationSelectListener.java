/*
 * Maps a spinner selection back to a classification record and stores it in the registration
 * activity's shared formValues map. It turns the selected item into text, compares that text with
 * each record's description, and writes the first match's description and id under the
 * classification keys. The list and the activity are fixed at construction. The person-type and
 * profession listeners also write to formValues, and ZoomboxRegisterSubmitAction later sends it.
 */
package app.crm.login;

import android.view.View;
import android.widget.AdapterView;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItemClassificationClient;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClassificationSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * May be null; in that case a selection never changes formValues.
     */
    public final List<BasicItemClassificationClient> classifications;
    public final ZoomboxUserRegistrationActivity activity;

    public ClassificationSelectListener(List<BasicItemClassificationClient> list, ZoomboxUserRegistrationActivity activity) {
        this.classifications = list;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        List<BasicItemClassificationClient> list = this.classifications;
        BasicItemClassificationClient first = null;
        if (list != null) {
            Iterable iterator = list;
            List arrayList = new ArrayList();

            for (Object next : iterator) {
                // The selected item goes through String.valueOf, so a null adapter view becomes
                // the text "null" and matches only a description with that exact text. Every match
                // is gathered, not just the first.
                if (Intrinsics.areEqual(((BasicItemClassificationClient) next).getDescription(), String.valueOf(adapterView == null ? null : adapterView.getItemAtPosition(i)))) {
                    arrayList.add(next);
                }
            }

            // With duplicate descriptions, the earliest entry in list order wins. When nothing
            // matches, formValues is left unchanged, so values from an earlier selection stay in
            // place.
            first = (BasicItemClassificationClient) CollectionsKt.firstOrNull(arrayList);
        }
        if (first != null) {
            this.activity.formValues.put("classificacao", first.getDescription());
            this.activity.formValues.put("idclassificacao", first.getId());
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
