/*
 * Starts ClubOffersDetailActivity for a tapped offer and passes the Product in the intent extras.
 */
package app.crm.login;

import android.content.Intent;
import android.os.Bundle;

import com.caltanor.core.activities.ClubOffersDetailActivity;
import com.caltanor.core.activities.crm.MercaCRMClubOffersActivity;
import com.caltanor.core.products.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the detail screen for the chosen club offer.
 */
public final class OpenOfferDetailAction extends Lambda implements Function1 {
    public final MercaCRMClubOffersActivity $this_run;

    public OpenOfferDetailAction(MercaCRMClubOffersActivity mercaCRMClubOffersActivity) {
        super(1);
        this.$this_run = mercaCRMClubOffersActivity;
    }

    @Override
    public Object invoke(Object o) {
        Product it = (Product) o;
        // A null product fails here with an exception before any intent is built.
        Intrinsics.checkNotNullParameter(it, "it");
        Bundle bundle = new Bundle();
        // The Product travels serialized under the key CHOSEN_OFFER, and the detail screen has to
        // read that same key to get it.
        bundle.putSerializable("CHOSEN_OFFER", it);
        Intent intent = new Intent(this.$this_run, ClubOffersDetailActivity.class);
        intent.putExtras(bundle);
        // The detail screen is started from the offers activity itself, so going back returns to
        // the list.
        this.$this_run.startActivity(intent);
        return Unit.INSTANCE;
    }
}
