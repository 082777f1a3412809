/*
 * Holds the root and two child views of the schedule layout, which bind looks up by id.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import caltanor.fgl.com.cosmossupermercado.R;

/** Views of schedule_activity. */
public final class ScheduleBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final Button continueButton;

    public ScheduleBinding(LinearLayout root, RecyclerView recyclerView, Button continueButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.continueButton = continueButton;
    }

    public static ScheduleBinding bind(View view) {
        // The root must be a LinearLayout or the cast throws, and findViewById gives null for an
        // id the layout lacks.
        return new ScheduleBinding((LinearLayout) view, view.findViewById(R.id.scheduleRecyclerView), view.findViewById(R.id.scheduleContinueButton));
    }
}
