package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import app.cart.ClientData;
import app.recommendation.DocumentValidator;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.enums.PersonType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Asks for the buyer's CPF or CNPJ, for markets that restrict delivery methods by document. The
 * number decides the person type: a valid 11-digit CPF is PHYSICAL, a valid 14-digit CNPJ is
 * JURIDICAL. Punctuation is ignored and the digits alone go to onConfirm(document, personType);
 * an invalid number keeps the dialog open with an error on the field. Cancel only closes it.
 */
public final class DocumentDialog extends Dialog {
    public final Function2<String, PersonType, Unit> onConfirm;
    public EditText documentEditText;

    /** onConfirm is raw so Kotlin callers can pass the Java handlers (raw Function2 lambdas). */
    public DocumentDialog(Context context, Function2 onConfirm) {
        super(context);
        this.onConfirm = (Function2<String, PersonType, Unit>) onConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_document);
        this.documentEditText = findViewById(R.id.documentDialogEditText);
        // The last document typed in this install is offered again.
        String known = ClientData.Companion.getInstance().cpf;
        if (known != null && known.length() > 0) {
            this.documentEditText.setText(known);
        }
        Button confirmButton = findViewById(R.id.documentDialogConfirmButton);
        Button cancelButton = findViewById(R.id.documentDialogCancelButton);
        confirmButton.setOnClickListener(view -> confirm());
        cancelButton.setOnClickListener(view -> dismiss());
    }

    /** The person type of a document given as digits, or null when it is not a valid CPF/CNPJ. */
    public static PersonType personTypeOf(String digits) {
        if (digits.length() == 11 && DocumentValidator.isValidCpf(digits)) {
            return PersonType.PHYSICAL;
        }
        if (digits.length() == 14 && DocumentValidator.isValidCnpj(digits)) {
            return PersonType.JURIDICAL;
        }
        return null;
    }

    public final void confirm() {
        String digits = this.documentEditText.getText().toString().replaceAll("[^0-9]", "");
        PersonType personType = personTypeOf(digits);
        if (personType == null) {
            this.documentEditText.setError(getContext().getString(R.string.document_dialog_invalid));
            return;
        }
        dismiss();
        this.onConfirm.invoke(digits, personType);
    }
}
