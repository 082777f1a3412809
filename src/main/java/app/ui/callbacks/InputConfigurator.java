package app.ui.callbacks;

import com.caltanor.core.activities.InformationActivity;

public final class InputConfigurator extends oe.j_2 implements ne.l_2 {
    public final InformationActivity activity;

    public InputConfigurator(InformationActivity informationActivity) {
        super(1);
        this.activity = informationActivity;
    }

    /**
     * Sets up the phone input: PhoneNotEmptyCheck plus PhoneValidationLambda as checks, and errors
     * reported to the reference input.
     */
    @Override
    public final Object g(Object obj) {
        u1.c_2 field = (v1.a) obj;
        a0.d.g(field, "$this$input");
        field.b(new PhoneNotEmptyCheck(this.activity), PhoneValidationLambda.INSTANCE);
        field.e = new InformationErrorCallback(this.activity);
        return de.n_2.a;
    }
}
