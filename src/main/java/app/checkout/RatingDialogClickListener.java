/*
 * Reads the dialog's three rating bars and comment field, stops with a toast if any rating is
 * missing, and otherwise sends all four values with the dialog's market and order number through
 * the order API. The API callback either shows the returned error or closes the dialog and runs
 * onConfirm.
 */
package app.checkout;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.network.ApiClientHolder;
import kotlin.Unit;
import per.wsj.library.AndRatingBar;

/**
 * The rating dialog's two buttons: kind 0 (cancel) closes it; kind 1 (continue) sends the three
 * star ratings and the comment for the order, then runs the dialog's onConfirm and closes it. All
 * three ratings are needed.
 */
public final class RatingDialogClickListener implements View.OnClickListener {
    public final RatingDialog dialog;
    public final int kind;

    public RatingDialogClickListener(RatingDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            dialog.dismiss();
            return;
        }
        // Ratings are rounded to whole stars, so 2.5 becomes 3 and 0.4 becomes 0, which then
        // counts as not given.
        int punctuality = Math.round(((AndRatingBar) dialog.binding.cardView).getRating());
        int quality = Math.round(((AndRatingBar) dialog.binding.secondRatingBar).getRating());
        int variety = Math.round(((AndRatingBar) dialog.binding.ratingBar).getRating());
        // Any zero stops here: nothing is sent and the dialog stays open.
        if (punctuality == 0 || quality == 0 || variety == 0) {
            Toast.makeText(dialog.getContext(), "Dê uma nota de 1 a 5 para cada item.", Toast.LENGTH_LONG).show();
            return;
        }
        // Trimmed, so a comment of only spaces is sent as an empty string.
        String comment = ((EditText) dialog.binding.searchField).getText().toString().trim();
        ApiClientHolder.instance.getOrderApi().rateOrder(dialog.marketId, dialog.orderNumber, punctuality, quality,
                variety, comment, error -> {
                    // On error the dialog stays open, so the customer can send again.
                    if (error != null) {
                        Toast.makeText(dialog.getContext(), error, Toast.LENGTH_LONG).show();
                        return Unit.INSTANCE;
                    }
                    dialog.dismiss();
                    if (dialog.onConfirm != null) {
                        dialog.onConfirm.invoke();
                    }
                    return Unit.INSTANCE;
                });
    }
}
