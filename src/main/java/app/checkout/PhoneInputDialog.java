package app.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltanor.core.enums.LoginType;

import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * In-app identification by phone, used when the server configures no external sign-in provider.
 * The number is typed with its area code (at least 10 digits, punctuation allowed); Continuar
 * closes the dialog and hands the typed text to onConfirm. Cancelar, back or touching outside call
 * onCancel instead.
 */
public final class PhoneInputDialog extends Dialog {
    public final String title;
    public final LoginType type;
    public final String initialValue;
    public final Function1<String, ?> onConfirm;
    public final Function0<?> onCancel;
    public final String message;
    public EditText phoneEditText;

    public PhoneInputDialog(Context context, String title, LoginType type, String initialValue,
            Function1<? super String, ?> onConfirm, Function0<?> onCancel, String message) {
        super(context);
        this.title = title;
        this.type = type == null ? LoginType.TELEPHONE : type;
        this.initialValue = initialValue;
        this.onConfirm = (Function1<String, ?>) onConfirm;
        this.onCancel = onCancel;
        this.message = message;
        setOnCancelListener(dialog -> {
            if (this.onCancel != null) {
                this.onCancel.invoke();
            }
        });
    }

    /**
     * Kotlin default-argument form: bit 8 of defaults drops initialValue and bit 64 drops message,
     * as in new PhoneInputDialog(activity, title, type, null, ok, cancel, null, 72).
     */
    public PhoneInputDialog(Context context, String title, LoginType type, String initialValue,
            Function1<? super String, ?> onConfirm, Function0<?> onCancel, String message, int defaults) {
        this(context, title, type, (defaults & 8) != 0 ? null : initialValue, onConfirm, onCancel,
                (defaults & 64) != 0 ? null : message);
    }

    /** Digits of a phone number as typed, with area code; null when it has fewer than 10. */
    public static String validPhone(String typed) {
        String digits = typed == null ? "" : typed.replaceAll("[^0-9]", "");
        return digits.length() >= 10 ? digits : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_phone_input);
        TextView titleView = findViewById(R.id.phoneInputTitle);
        titleView.setText(this.title);
        TextView messageView = findViewById(R.id.phoneInputMessage);
        if (this.message != null && this.message.length() > 0) {
            messageView.setText(this.message);
            messageView.setVisibility(View.VISIBLE);
        }
        this.phoneEditText = findViewById(R.id.phoneInputEditText);
        this.phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        if (this.initialValue != null) {
            this.phoneEditText.setText(this.initialValue);
        }
        Button cancelButton = findViewById(R.id.phoneInputCancelButton);
        cancelButton.setOnClickListener(view -> cancel());
        Button confirmButton = findViewById(R.id.phoneInputConfirmButton);
        confirmButton.setOnClickListener(view -> confirm());
    }

    public final void confirm() {
        String typed = this.phoneEditText.getText().toString().trim();
        if (validPhone(typed) == null) {
            this.phoneEditText.setError("Digite o telefone com DDD");
            return;
        }
        dismiss();
        if (this.onConfirm != null) {
            this.onConfirm.invoke(typed);
        }
    }
}
