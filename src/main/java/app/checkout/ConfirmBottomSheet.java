package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A question in a sheet: confirm runs onConfirm and closes the sheet, cancel only closes it
 * (DialogClickListener 0 and 1).
 */
public final class ConfirmBottomSheet extends BottomSheetDialogFragment {
    public final String title;
    public final String message;
    public final Function0<Unit> onConfirm;

    public ConfirmBottomSheet(String title, String message, Function0<Unit> onConfirm) {
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    /**
     * The system's rebuild of a shown sheet after a rotation or a restore. The data and the
     * callback are not kept, so onCreate closes the sheet.
     */
    public ConfirmBottomSheet() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_bottom_sheet, container, false);
        ((TextView) view.findViewById(R.id.confirmSheetTitle)).setText(this.title);
        ((TextView) view.findViewById(R.id.confirmSheetMessage)).setText(this.message);
        view.findViewById(R.id.confirmSheetConfirmButton).setOnClickListener(new DialogClickListener(this, 0));
        view.findViewById(R.id.confirmSheetCancelButton).setOnClickListener(new DialogClickListener(this, 1));
        return view;
    }
}
