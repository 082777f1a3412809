package app.checkout;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Asks the birth date ("dd/MM/yyyy") before an adult-restricted category opens. Confirm hands the
 * dialog and the date to onConfirm, which dismisses it; a date that is not a past date of that
 * form is refused on the field. Cancel hands the dialog to onCancel.
 */
public final class BirthDateDialog extends AlertDialog {
    public final Function2 onConfirm;
    public final Function1 onCancel;
    public final EditText dateEditText;

    public BirthDateDialog(Context context, Function2 onConfirm, Function1 onCancel) {
        super(context);
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        dateEditText = new EditText(context);
        dateEditText.setHint("dd/mm/aaaa");
        dateEditText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        setTitle("Data de nascimento");
        setMessage("Esta categoria tem produtos para maiores de 18 anos. Informe sua data de nascimento.");
        setView(dateEditText, 48, 0, 48, 0);
        setCancelable(false);
        setButton(DialogInterface.BUTTON_POSITIVE, "Confirmar", (DialogInterface.OnClickListener) null);
        setButton(DialogInterface.BUTTON_NEGATIVE, "Cancelar", (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so that a refused date keeps the dialog open
        getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            String date = dateEditText.getText().toString().trim();
            if (isPastDate(date)) {
                onConfirm.invoke(this, date);
            } else {
                dateEditText.setError("Informe uma data válida");
            }
        });
        getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> onCancel.invoke(this));
    }

    private static boolean isPastDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            return text.length() == 10 && date.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
