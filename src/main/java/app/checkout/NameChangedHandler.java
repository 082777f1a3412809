/*
 * Text-change callback for the owning sheet's name field. It records whether the name has any
 * character, then has the sheet refresh its continue button.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameChangedHandler extends Lambda implements Function1 {

    public final PicPayBottomSheet owner;

    public NameChangedHandler(PicPayBottomSheet sheet) {
        super(1);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object arg) {
        String text = (String) arg;
        Intrinsics.checkNotNullParameter(text, "it");

        PicPayBottomSheet sheet = owner;
        // The flag is set before updateContinueButton so that the refresh sees the new value. A
        // single space already counts as filled.
        sheet.nameFilled = text.length() > 0;

        PicPayBottomSheet.updateContinueButton(sheet);
        return Unit.INSTANCE;
    }
}
