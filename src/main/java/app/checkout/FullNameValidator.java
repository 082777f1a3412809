package app.checkout;

import android.widget.EditText;

/**
 * Requires more than one space-separated part, so a single word is rejected.
 */
public final class FullNameValidator extends oe.j_2 implements ne.l_2 {
    public static final FullNameValidator INSTANCE = new FullNameValidator();

    public FullNameValidator() {
        super(1);
    }

    @Override
    public Object g(Object o) {
        EditText editText = (EditText) o;
        return we.m_2.V(editText.getText(), new String[]{" "}, false, 0, 6).size() > 1;
    }
}
