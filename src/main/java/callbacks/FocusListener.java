package callbacks;

import android.view.View;
import android.widget.EditText;

import com.caltanor.core.activities.EditProfileActivity;

/**
 * Focus listener of two masked fields of the profile form. Leaving a field with a partly typed
 * value marks it with an error; an empty field is left alone (it is optional until saving).
 * Mode 0: the postal code, complete as "00000-000". Mode 1: the phone, complete as
 * "(00)00000-0000".
 */
public final class FocusListener implements View.OnFocusChangeListener {

    public final EditProfileActivity activity;
    public final int mode;

    public FocusListener(EditProfileActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        EditText editText = (EditText) view;
        int length = editText.getText().toString().length();
        switch (this.mode) {
            case 0:
                editText.setError(length == 0 || length == 9 ? null : "CEP inválido");
                return;
            default:
                editText.setError(length == 0 || length == 14 ? null : "Telefone inválido");
        }
    }
}
