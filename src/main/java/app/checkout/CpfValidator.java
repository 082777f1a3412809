package app.checkout;

import android.widget.EditText;

import app.util.text.HttpRequestBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Accepts a CPF whose 11 digits carry valid check digits. Masks are ignored ("529.982.247-25"
 * passes), and numbers of one repeated digit ("111.111.111-11") fail.
 */
public final class CpfValidator extends Lambda implements Function1 {
    public static final CpfValidator INSTANCE = new CpfValidator();

    public CpfValidator() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        EditText editText = (EditText) o;
        Intrinsics.checkNotNullParameter(editText, "it");
        return isValidCpf(HttpRequestBuilder.onlyDigits(editText.getText().toString()));
    }

    public static boolean isValidCpf(String cpf) {
        if (cpf.length() != 11) {
            return false;
        }
        boolean repeated = true;
        for (int i = 1; i < 11; i++) {
            if (cpf.charAt(i) != cpf.charAt(0)) {
                repeated = false;
                break;
            }
        }
        if (repeated) {
            return false;
        }
        // Check digit k (k = 9, 10): weights k+1 down to 2 over the first k digits; a remainder
        // below 2 gives 0, otherwise 11 less the remainder.
        for (int k = 9; k <= 10; k++) {
            int sum = 0;
            for (int i = 0; i < k; i++) {
                sum += (cpf.charAt(i) - '0') * (k + 1 - i);
            }
            int rest = sum % 11;
            int digit = rest < 2 ? 0 : 11 - rest;
            if (cpf.charAt(k) - '0' != digit) {
                return false;
            }
        }
        return true;
    }
}
