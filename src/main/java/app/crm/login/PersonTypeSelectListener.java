/*
 * Finds the person-type record whose description equals the spinner's selected item as text. It
 * writes that record's description and id into the registration activity's formValues under the
 * person-type keys. The matching is the same as in the classification and profession listeners;
 * only the element type and the keys differ.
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

public final class PersonTypeSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * May be null, in which case basicItem stays null and nothing is written.
     */
    public final List<BasicItem> items;
    public final ZoomboxUserRegistrationActivity activity;

    public PersonTypeSelectListener(List<BasicItem> list, ZoomboxUserRegistrationActivity activity) {
        this.items = list;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        List<BasicItem> list = this.items;

        BasicItem basicItem;
        if (list != null) {
            Iterable iterator = list;
            List arrayList = new ArrayList();

            for (Object next : iterator) {
                // String.valueOf turns a missing adapter view into the text "null". Every item
                // whose description equals the selected text is collected.
                if (Intrinsics.areEqual(((BasicItem) next).getDescription(), String.valueOf(adapterView == null ? null : adapterView.getItemAtPosition(i)))) {
                    arrayList.add(next);
                }
            }

            // The first match in list order wins. No match, or a null list, keeps any earlier
            // formValues entries.
            basicItem = (BasicItem) CollectionsKt.firstOrNull(arrayList);

        } else basicItem = null;

        if (basicItem != null) {
            this.activity.formValues.put("tipopessoa", basicItem.getDescription());
            this.activity.formValues.put("idtipopessoa", basicItem.getId());
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
