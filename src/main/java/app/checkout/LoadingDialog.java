package app.checkout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The loading dialog shown while a request runs: a spinner and an optional message. Screens keep
 * it in ProgressDialogHolder.currentDialog so the request callback can dismiss it, and usually make
 * it non-cancelable first.
 *
 * The optimiser merged the app-notice dialog into this class: for that variant appNotice holds the
 * AppNotice shown and activity the screen it covers (ClickListener closes the app or the dialog
 * from them). For a loading dialog appNotice stays null.
 */
public class LoadingDialog extends Dialog {
    /** The club login screen's loading dialog (LoadingSpinnerDialog). */
    public static app.ui.dialogs.LoadingSpinnerDialog dialog;
    /** The context the dialog was built on, normally the activity it covers. */
    public final Context activity;
    /** Text under the spinner; null shows the spinner alone. */
    public final String message;
    public Object appNotice;

    public LoadingDialog(Context context) {
        this(context, (String) null);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        this.activity = context;
        this.message = message;
    }

    /**
     * Kotlin default-argument form: bit 2 of defaults means message was left out, so callers
     * write new LoadingDialog(context, null, 2) for a plain spinner.
     */
    public LoadingDialog(Context context, String message, int defaults) {
        this(context, (defaults & 2) != 0 ? null : message);
    }

    /**
     * The app-notice variant: the notice's title and message with an OK button (ClickListener
     * type 9), which closes the app when the notice requires it.
     */
    public LoadingDialog(Context activity, com.caltanor.core.model.AppNotice notice) {
        this(activity, notice.getMessage());
        this.appNotice = notice;
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.appNotice != null) {
            setContentView(R.layout.dialog_info_alert);
            ((TextView) findViewById(R.id.infoAlertTitle)).setText(((com.caltanor.core.model.AppNotice) this.appNotice).getTitle());
            ((TextView) findViewById(R.id.infoAlertMessage)).setText(this.message);
            findViewById(R.id.infoAlertOkButton).setOnClickListener(new app.ui.ClickListener(this));
            return;
        }
        setContentView(R.layout.dialog_loading);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView messageView = findViewById(R.id.loadingDialogMessage);
        if (this.message != null && this.message.length() > 0) {
            messageView.setText(this.message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }
}
