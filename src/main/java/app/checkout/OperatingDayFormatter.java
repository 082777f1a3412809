/*
 * Turns one OperatingDay into an HTML fragment for MethodDialog: the day's display name, formatted
 * through the bold string resource and wrapped in <b> tags, then a blank line, then the day's
 * times as formatted by OperatingTimeFormatter and joined with <br>.
 */
package app.checkout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.model.OperatingDay;
import caltanor.fgl.com.cosmossupermercado.R;

public final class OperatingDayFormatter extends Lambda implements Function1 {
    public final MethodDialog this$0;

    public OperatingDayFormatter(MethodDialog methodDialog) {
        super(1);
        this.this$0 = methodDialog;
    }

    @Override
    public Object invoke(Object o) {
        OperatingDay operatingDay = (OperatingDay) o;
        // A limit of -1 means no truncation, so the "..." marker never appears; an empty time list
        // leaves only the heading.
        String times = CollectionsKt.joinToString(operatingDay.getOperatingTimes(), "<br>", "", "", -1, "...", OperatingTimeFormatter.INSTANCE);
        StringBuilder stringBuilder = new StringBuilder("<b>");
        stringBuilder.append(this.this$0.context.getString(R.string.bold, operatingDay.getDisplayName()));
        stringBuilder.append("</b><br><br>");
        stringBuilder.append(times);
        return stringBuilder.toString();
    }
}
