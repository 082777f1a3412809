/*
 * Configures a conditional city input so that, whenever its condition holds, an empty value fails
 * with the prompt to type a city.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CityInputSetup extends Lambda implements Function1 {

  /**
   * Holds no state, so this single instance is shared by every form that uses it.
   */
  public static final CityInputSetup INSTANCE = new CityInputSetup();

  public CityInputSetup() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    InputField cityConditional = (InputField) p1;
    Intrinsics.checkNotNullParameter(cityConditional, "$this$conditional");
    cityConditional.isNotEmpty().description("Digite sua cidade");
    return Unit.INSTANCE;
  }

}
