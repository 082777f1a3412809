/*
 * Fills the analysis-message extra of a prepared intent and starts it, acting as a two-argument
 * callback that receives a list of market app infos and an error string. With no error, the
 * message is the text of the first info whose codename is "order_in_analysis". If the list is
 * null, has no such entry, or that entry's text is null, the esperandoPagamentoOnline string
 * resource is used. A non-null error skips the list and uses the resource directly, and the
 * activity is started on both paths.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.MarketAppInfo;

import java.util.Iterator;
import java.util.List;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Callback in OrderFinalizationActivity. Puts the text of the "order_in_analysis" market app info
 * (or the default waiting message) into the provided intent and starts it.
 */
public final class AntifraudAnalysisHandler extends Lambda implements Function2 {

  public final Intent intent;
  public final OrderFinalizationActivity activity;

  public AntifraudAnalysisHandler(OrderFinalizationActivity activity, Intent intent) {
    super(2);
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    List infos = (List) obj;
    String error = (String) obj2;
    String productName;
    if (error == null) {
      productName = null;
      if (infos != null) {
        Iterator it = infos.iterator();
        Object marketAppInfo = null;
        while (it.hasNext()) {
          Object next = it.next();
          // Each element is cast to MarketAppInfo, so a foreign element fails here. The loop stops
          // at the first match, so later entries with the same codename are ignored.
          if (Intrinsics.areEqual(((MarketAppInfo) next).getCodename(), "order_in_analysis")) {
            marketAppInfo = next;
            break;
          }
        }
        MarketAppInfo marketAppInfo2 = (MarketAppInfo) marketAppInfo;
        if (marketAppInfo2 != null) {
          productName = marketAppInfo2.getText();
        }
      }
      // This one check covers a null list, no matching entry, and a match whose getText returned
      // null.
      if (productName == null) {
        productName = activity.getString(R.string.esperandoPagamentoOnline);
        Intrinsics.checkNotNullExpressionValue(productName, "getString(R.string.esperandoPagamentoOnline)");
      }
      intent.putExtra("UNDER_ANTIFRAUD_ANALISIS", productName);
    } else {
      intent.putExtra("UNDER_ANTIFRAUD_ANALISIS", activity.getString(R.string.esperandoPagamentoOnline));
    }
    activity.startActivity(intent);
    return Unit.INSTANCE;
  }
}
