package extensions;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

/**
 * Spinner listener that hands the selected position to a callback; "nothing selected" is ignored.
 */
public final class ItemSelectedAdapter implements AdapterView.OnItemSelectedListener {
    public final Function1<Integer, ?> onSelected;

    public ItemSelectedAdapter(Function1<Integer, ?> onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.onSelected.invoke(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
