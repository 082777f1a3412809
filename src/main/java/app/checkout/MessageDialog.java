/*
 * A dialog with a title, an icon, a message and one button. The constructor resolves the defaulted
 * arguments from the mask bits before anything is shown, and onCreate lays out the views. onClose
 * runs only from the button. onDismiss is attached as a dismiss listener, so it runs on any
 * dismissal, including the one the button triggers.
 */
package app.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltanor.core.enums.AlertType;

import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A title, the alert's icon, a message and one button that closes the dialog and runs onClose
 * when given. mask marks the arguments left to their defaults, as the Kotlin callers pass it:
 * 16 = button text ("OK"), 32 = onClose (none), 64 = onDismiss (none).
 */
public final class MessageDialog extends Dialog {
    public final String title;
    public final AlertType type;
    public final String message;
    public final String buttonText;
    /**
     * Null when not given or when masked off; the button then only dismisses.
     */
    public final Function0<Unit> onClose;

    public MessageDialog(Context context, String title, AlertType type, String message, String buttonText,
                         Function0<Unit> onClose, Function0<Unit> onDismiss, int mask) {
        super(context);
        this.title = title;
        this.type = type;
        this.message = message;
        // With bit 16 set, for example mask 48, the "ok" string resource is used and the
        // buttonText argument is ignored.
        this.buttonText = (mask & 16) != 0 ? context.getString(R.string.ok) : buttonText;
        this.onClose = (mask & 32) != 0 ? null : onClose;
        // No listener is set when bit 64 is set or no callback is passed, so dismissal then has no
        // side effect.
        if ((mask & 64) == 0 && onDismiss != null) {
            setOnDismissListener(dialog -> onDismiss.invoke());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.messageDialogTitle)).setText(this.title);
        ((TextView) findViewById(R.id.messageDialogText)).setText(this.message);
        ((ImageView) findViewById(R.id.messageDialogIcon)).setImageResource(this.type == AlertType.SUCCESS
                ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
        Button button = findViewById(R.id.messageDialogButton);
        button.setText(this.buttonText);
        button.setOnClickListener(view -> {
            // Dismisses before calling onClose, so the callback runs while the dialog is already
            // closing.
            dismiss();
            if (this.onClose != null) {
                this.onClose.invoke();
            }
        });
    }
}
