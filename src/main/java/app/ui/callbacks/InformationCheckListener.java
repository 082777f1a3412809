/*
 * Reacts to two checkboxes on the customer information screen, chosen by mode. In mode 0, checking
 * the box opens a phone confirmation dialog prefilled from the customer session, forces the soft
 * keyboard open and then presents the dialog's message; unchecking does nothing. Any other mode
 * hides the state registration field while its box is checked and shows it again when it is
 * unchecked.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.InformationActivity;

import app.cart.CustomerSession;
import app.phone.PhoneUpdateHandler;
import app.recommendation.PhoneDialogCancelListener;
import app.recommendation.PhoneDialogConfirmListener;
import app.util.MessagePresenter;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import kotlin.jvm.internal.Intrinsics;
import caltanor.fgl.com.cosmossupermercado.R;

public final class InformationCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the phone dialog; any other value selects the state registration toggle.
     */
    public final int mode;
    public final InformationActivity activity;

    public InformationCheckListener(InformationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton p0, boolean p1) {
        int i = 0;
        switch (mode) {
            case 0: {
                Activity informationActivity = activity;
                Intrinsics.checkNotNullParameter(informationActivity, "this$0");
                if (p1) {
                    String titulo = informationActivity.getString(R.string.labelCheckMeliuz);

                    String mensagem = informationActivity.getString(R.string.messageMeliuz);

                    // Must be non-null and, once its "+55" prefix is removed, at least two
                    // characters long, or the substring calls below throw.
                    String defvalue = CustomerSession.Companion.getInstance().phoneNumber;
                    PhoneUpdateHandler handler = PhoneUpdateHandler.INSTANCE;
                    InputMethodManager imm = (InputMethodManager) informationActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(informationActivity, R.style.AppCompatAlertDialogStyle);
                    View view = informationActivity.getLayoutInflater().inflate(R.layout.telefone_dialog, null);
                    builder.setView(view);
                    EditText editTextAreaCode = (EditText) view.findViewById(R.id.editArea);
                    EditText editTextPhone = (EditText) view.findViewById(R.id.editNumber);
                    // The mask takes five digits, a hyphen and four digits, and the key listener
                    // limits typing to digits and the hyphen so input can match it.
                    TextWatcher telMaskWatcher = new MaskedTextChangedListener("[00000]-[0000]", editTextPhone);
                    editTextPhone.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
                    // Start with ddd already setted
                    editTextPhone.addTextChangedListener(telMaskWatcher);
                    String phoneNumber = defvalue.replace("+55", "");
                    // The first two characters go to the area code field and the rest to the
                    // number field. For example, an 11-digit value yields 2 area digits and 9
                    // number digits.
                    editTextAreaCode.setText(phoneNumber.substring(0, 2));
                    editTextPhone.setText(phoneNumber.substring(2));
                    builder.setTitle(titulo);
                    builder.setMessage(mensagem);
                    // Both button listeners receive the InputMethodManager and the fields they
                    // need; the confirm listener also gets the phone update handler singleton.
                    builder.setPositiveButton(R.string.ok, new PhoneDialogConfirmListener(editTextAreaCode, editTextPhone, handler, imm, 0));
                    builder.setNegativeButton(R.string.cancelar, new PhoneDialogCancelListener(imm, editTextAreaCode, 0));
                    builder.create().show();
                    // 2 is InputMethodManager.SHOW_FORCED, which opens the keyboard right after
                    // the dialog appears.
                    imm.toggleSoftInput(2, 0);

                    // Any exception from presenting the message is printed and swallowed, so the
                    // dialog already shown stays up.
                    try {
                        MessagePresenter.present(informationActivity, mensagem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                InformationActivity informationActivity = activity;
                Intrinsics.checkNotNullParameter(informationActivity, "this$0");
                View view = informationActivity.binding.stateRegistrationTextLayout;
                Intrinsics.checkNotNullExpressionValue(view, "binding.stateRegistrationTextLayout");
                if (p1) {
                    // 8 is View.GONE. When unchecked, i stays at 0, which is View.VISIBLE, so the
                    // field reappears.
                    i = 8;
                }
                view.setVisibility(i);
                break;
            }
        }
    }
}
