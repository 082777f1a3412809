package app.ui.callbacks;

import com.caltanor.core.activities.InformationActivity;

/**
 * Field setup for name input with a multi-word check (MultiWordCheckAction); errors are shown by
 * ShowErrorsAction(activity).
 */
public final class NameFieldSetup extends oe.j_2 implements ne.l_2 {

  public final InformationActivity activity;

  public NameFieldSetup(InformationActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object g(Object obj) {
    v1.a fieldBuilder = (v1.a) obj;
    a0.d.g(fieldBuilder, "$this$input");
    fieldBuilder.g().b_4 = "Digite seu nome";
    // MultiWordCheckAction decides validity, and this message is shown when it rejects the text.
    fieldBuilder.e("Insira seu nome e sobrenome", MultiWordCheckAction.INSTANCE);
    // Errors go to a ShowErrorsAction bound to this activity, so each instance serves one
    // activity.
    fieldBuilder.e = new ShowErrorsAction(activity);
    return de.n_2.a;
  }
}
