/*
 * Dispatches a tapped main menu entry to a screen or action on MainMenuActivity. Most entries
 * start an activity with an explicit intent. The orders and credit card entries are gated on the
 * current UserProfile, and logout asks for confirmation first. The orders gate stores its intent
 * in the activity's pendingIntent before requesting login. Toasts go through
 * ToastHolder.currentToast, which holds the last toast shown so it can be cancelled before the
 * next one. Entries without a case fall to the default and do nothing.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.widget.Toast;

import app.analytics.ToastHolder;
import app.logging.DialogMessageLogger;
import app.recommendation.PaymentDialogClickListener;
import com.caltanor.core.activities.AboutCRMActivity;
import com.caltanor.core.activities.BrandInfoActivity;
import com.caltanor.core.activities.CardsActivity;
import com.caltanor.core.activities.HelpActivity;
import com.caltanor.core.activities.MainMenuActivity;
import com.caltanor.core.activities.PrivacyActivity;
import com.caltanor.core.enums.MainMenuItem;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.orders.activities.OrdersActivity;
import caltanor.fgl.com.cosmossupermercado.R;

import java.util.Objects;

public final class MainMenuItemCallback extends Lambda implements Function1 {
    /**
     * Host activity: every branch starts intents from it or shows dialogs and toasts on it.
     */
    public final MainMenuActivity activity;

    public MainMenuItemCallback(MainMenuActivity mainMenuActivity) {
        super(1);
        this.activity = mainMenuActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainMenuItem mainMenuItem = (MainMenuItem) obj;
        Intrinsics.checkNotNullParameter(mainMenuItem, "it");
        switch (mainMenuItem) {
            case ORDERS:
                MainMenuActivity mainMenuActivity = this.activity;
                int i2 = MainMenuActivity.REQUEST_CODE;
                // Objects.requireNonNull throws NullPointerException for a null activity before
                // any intent is built.
                Objects.requireNonNull(mainMenuActivity);
                Intent intent = new Intent(mainMenuActivity, OrdersActivity.class);
                // Sign-in for orders is judged by the profile's name, while CREDIT_CARDS below
                // judges it by the profile's id.
                String name = UserProfile.Companion.current().getName();
                // True when the name is null or StringsKt.isBlank. The intent is kept in
                // pendingIntent and login is requested, instead of opening orders.
                if (!(!(name == null || StringsKt.isBlank(name)))) {
                    mainMenuActivity.pendingIntent = intent;
                    mainMenuActivity.requestLogin();
                    break;
                } else {
                    // A name with at least one non-whitespace character opens OrdersActivity
                    // directly.
                    mainMenuActivity.startActivity(intent);
                    break;
                }
            case MARKET_INFO:
                MainMenuActivity mainMenuActivity2 = this.activity;
                int i3 = MainMenuActivity.REQUEST_CODE;
                Objects.requireNonNull(mainMenuActivity2);
                mainMenuActivity2.startActivity(new Intent(mainMenuActivity2, BrandInfoActivity.class));
                break;
            case CRM:
                MainMenuActivity mainMenuActivity3 = this.activity;
                int i4 = MainMenuActivity.REQUEST_CODE;
                Objects.requireNonNull(mainMenuActivity3);
                mainMenuActivity3.startActivity(new Intent(mainMenuActivity3, AboutCRMActivity.class));
                break;
            case HELP:
                MainMenuActivity mainMenuActivity4 = this.activity;
                int i5 = MainMenuActivity.REQUEST_CODE;
                Objects.requireNonNull(mainMenuActivity4);
                mainMenuActivity4.startActivity(new Intent(mainMenuActivity4, HelpActivity.class));
                break;
            case LOGOUT:
                MainMenuActivity mainMenuActivity5 = this.activity;
                int i6 = MainMenuActivity.REQUEST_CODE;
                // Title, message and button labels come from string resources. Yes confirms
                // through PaymentDialogClickListener mode 0 wrapping CrmLogoutLambda; no has a
                // null listener, so it only closes the dialog.
                String string = mainMenuActivity5.getString(R.string.sair);
                String string2 = mainMenuActivity5.getString(R.string.desejaSairConta);
                String string3 = mainMenuActivity5.getString(R.string.yes);
                String string4 = mainMenuActivity5.getString(R.string.no);
                CrmLogoutLambda crmLogoutLambda = new CrmLogoutLambda(mainMenuActivity5);
                Intrinsics.checkNotNullParameter(crmLogoutLambda, "callback");
                // When the activity is finishing, no dialog is built and no logout callback is
                // installed.
                if (!mainMenuActivity5.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainMenuActivity5, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle(string);
                    builder.setMessage(string2);
                    builder.setPositiveButton(string3, new PaymentDialogClickListener(crmLogoutLambda, 0));
                    builder.setNegativeButton(string4, null);
                    builder.create().show();
                    try {
                        // The message is logged only after the dialog is shown. An exception from
                        // logging is printed and swallowed, so it cannot break the menu.
                        DialogMessageLogger.log(mainMenuActivity5, string2);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case PRIVACY:
                MainMenuActivity mainMenuActivity6 = this.activity;
                int i7 = MainMenuActivity.REQUEST_CODE;
                Objects.requireNonNull(mainMenuActivity6);
                mainMenuActivity6.startActivity(new Intent(mainMenuActivity6, PrivacyActivity.class));
                break;
            case CREDIT_CARDS:
                MainMenuActivity mainMenuActivity7 = this.activity;
                int i8 = MainMenuActivity.REQUEST_CODE;
                Objects.requireNonNull(mainMenuActivity7);
                // A null profile id sends the user a toast instead of opening CardsActivity.
                if (UserProfile.Companion.current().getId() == null) {
                    Intrinsics.checkNotNullParameter(mainMenuActivity7, "context");
                    // Cancels the previous toast held in ToastHolder, so messages replace one
                    // another rather than queue; the new toast is stored there for the next
                    // caller.
                    Toast toast = ToastHolder.currentToast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    ToastHolder.currentToast = null;
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast makeText = Toast.makeText(mainMenuActivity7, "Cadastre-se para acessar", 1);
                    ToastHolder.currentToast = makeText;
                    if (makeText != null) {
                        makeText.show();
                        break;
                    } else {
                        // Returns the same Unit as the break path; this is reached only if
                        // makeText gave null.
                        return Unit.INSTANCE;
                    }
                } else {
                    mainMenuActivity7.startActivity(new Intent(mainMenuActivity7, CardsActivity.class));
                    break;
                }
            // Any other menu value is ignored.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
