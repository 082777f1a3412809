/*
 * Shows PicPayBottomSheet in a bare activity with a callback that records the payment group and
 * type it is handed, then fills the binding's fields. The single test checks three things.
 * Continue is enabled only once there is a name. An empty surname and a bad CPF check digit each
 * get an error, and the callback is not called. Corrected data calls back with the same two
 * objects, saves the five values on CurrentOrder and removes the sheet.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PicPay payer sheet, shown as the payment choice shows it for a "picpay" payment. */
@RunWith(RobolectricTestRunner.class)
public class PicPayBottomSheetTest {

    @Test
    public void theFormRefusesAnEmptyOrInvalidFieldAndContinuesWithGoodData() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentTypeGroup group = new PaymentTypeGroup();
        PaymentType picPay = new PaymentType();
        // Slot 0 gets the group and slot 1 the type; both stay null until the callback runs, and
        // the lambda writes them through the array.
        Object[] chosen = new Object[2];
        PicPayBottomSheet sheet = new PicPayBottomSheet((g, t) -> {
            chosen[0] = g;
            chosen[1] = t;
            // The callback is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        }, group, picPay);
        sheet.show(host.getSupportFragmentManager(), "PicPay Bottom Sheet");
        // Runs the pending fragment transaction, so the sheet's view and binding exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        // continue waits for a name
        assertFalse(sheet.binding.continueButton.isEnabled());
        sheet.binding.name.setText("Ana");
        assertTrue(sheet.binding.continueButton.isEnabled());

        // surname left empty and a CPF with a wrong check digit: refused, the sheet stays
        sheet.binding.cpf.setText("529.982.247-26");
        sheet.binding.telephone.setText("(11) 98765-4321");
        sheet.binding.email.setText("ana@example.com");
        // One click sets both errors, so the form checks every field rather than stopping at the
        // first; the CPF error is set on binding.field, not on the cpf text.
        sheet.binding.continueButton.performClick();
        assertEquals("Informe o sobrenome", String.valueOf(sheet.binding.surname.getError()));
        assertEquals("CPF inválido", String.valueOf(sheet.binding.field.getError()));
        assertNull(chosen[1]);

        sheet.binding.surname.setText("Souza");
        sheet.binding.cpf.setText("529.982.247-25");
        sheet.binding.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame: the sheet hands back the very objects it was built with.
        assertSame(group, chosen[0]);
        assertSame(picPay, chosen[1]);
        // Stored in the order name, surname, CPF, telephone, email, with the CPF and phone masks
        // kept as typed.
        assertEquals(Arrays.asList("Ana", "Souza", "529.982.247-25", "(11) 98765-4321", "ana@example.com"),
                CurrentOrder.Companion.getInstance().getPicPayUserInfo());
        // Continue also dismisses the sheet, so its tag no longer finds a fragment.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("PicPay Bottom Sheet"));
    }
}
