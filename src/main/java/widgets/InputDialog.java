package widgets;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.util.CommonUtils;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.jvm.functions.Function1;

/**
 * One-field text prompt: a title, a multi-line field with a hint (and optional starting text),
 * "Enviar" and "Cancelar". Enviar passes the typed text, trimmed, to onConfirm; Cancelar and
 * back only close it.
 */
public final class InputDialog {
    public static final Companion Companion = new Companion();

    private InputDialog() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final AlertDialog show(Context context, String title, String hint, String text,
                Function1<? super String, ?> onConfirm) {
            EditText editText = new EditText(context);
            editText.setHint(hint);
            editText.setMinLines(2);
            if (text != null) {
                editText.setText(text);
                editText.setSelection(text.length());
            }
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            int padding = CommonUtils.dpToPx(16, context);
            layout.setPadding(padding, padding / 2, padding, 0);
            layout.addView(editText);

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(title);
            builder.setView(layout);
            builder.setPositiveButton("Enviar", (dialog, which) -> onConfirm.invoke(editText.getText().toString().trim()));
            builder.setNegativeButton(R.string.cancelar, null);
            AlertDialog dialog = builder.create();
            // A finishing activity cannot show dialogs.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }
    }
}
