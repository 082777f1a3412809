package app.ui.callbacks;

import kotlin.text.StringsKt;

import android.text.Editable;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MultiWordCheckAction extends Lambda implements Function1 {
   public static final MultiWordCheckAction INSTANCE = new MultiWordCheckAction();

   public MultiWordCheckAction() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      EditText it = (EditText)value;
      Intrinsics.checkNotNullParameter(it, "it");

      Editable txt = it.getText();

      // True only when the list returned for the trimmed text and a single-space separator has more than
      // one element.
      int len = StringsKt.split(txt.toString().trim(), new String[]{" "}, false, 0).size();
      return len > 1;
   }
}
