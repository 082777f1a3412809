/*
 * A plain dialog built from a title and a message given at construction. onCreate fills the
 * layout, hides the title view when there is no title, and wires OK to a ClickListener that holds
 * this dialog.
 */
package app.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.ui.ClickListener;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * A title and a message with one OK button that closes the dialog (ClickListener type 8). A null
 * or empty title is hidden.
 */
public final class InfoAlertDialog extends Dialog {
    public final String title;
    public final String message;

    public InfoAlertDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_info_alert);
        TextView titleView = findViewById(R.id.infoAlertTitle);
        if (this.title == null || this.title.length() == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(this.title);
        }
        TextView messageView = findViewById(R.id.infoAlertMessage);
        // The message is set as given; a null message leaves the text view empty rather than
        // hiding it.
        messageView.setText(this.message);
        Button okButton = findViewById(R.id.infoAlertOkButton);
        // ClickListener receives the dialog itself so it can close it.
        okButton.setOnClickListener(new ClickListener(this));
    }
}
