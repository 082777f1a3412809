package app.ui.callbacks;

import android.content.Intent;

import com.caltanor.core.activities.ProductListDetailActivity;

import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * "Yes" to inviting someone who is not a customer yet: the phone's share sheet opens with an
 * invitation to install the app (a list can only be shared with a customer).
 */
public final class InviteUnregisteredUserCallback extends Lambda implements Function0 {
    public final ProductListDetailActivity activity;

    public InviteUnregisteredUserCallback(ProductListDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.convite_lista, this.activity.getString(R.string.app_name)));
        this.activity.startActivity(Intent.createChooser(send, this.activity.getString(R.string.convidar)));
        return Unit.INSTANCE;
    }
}
