/*
 * Handles clicks on the two Pix buttons that OrderStateObserver wires for a waiting Pix order.
 * Variant 0 copies the order's Pix code to the system clipboard and shows a toast. Variant 1 opens
 * a PixPaymentBottomSheet built from the order's expiry date, Pix code, expiry window, total price
 * and number. The variant is fixed by which constructor is called, since both take the same two
 * types in opposite order.
 */
package app.order;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;


import app.checkout.PixPaymentBottomSheet;

import com.caltanor.core.model.OnlineBuy;
import com.caltanor.core.model.OrderShowResponse;

import java.util.Date;

public final class PixActionClickListener implements View.OnClickListener {
    // 0 copies the Pix code, 1 opens the Pix bottom sheet
    public final int variant;
    public final OrderShowResponse order;
    public final SectionedProductsFragment fragment;

    /**
     * Fragment first selects variant 0, the copy action.
     */
    public PixActionClickListener(SectionedProductsFragment sectionedProductsFragment, OrderShowResponse orderShowResponse) {
        this.variant = 0;
        this.fragment = sectionedProductsFragment;
        this.order = orderShowResponse;
    }

    /**
     * Order first selects variant 1, the bottom sheet.
     */
    public PixActionClickListener(OrderShowResponse orderShowResponse, SectionedProductsFragment sectionedProductsFragment) {
        this.variant = 1;
        this.order = orderShowResponse;
        this.fragment = sectionedProductsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Fragment this$0 = this.fragment;
                OrderShowResponse order = this.order;
                int i = SectionedProductsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                OnlineBuy onlineBuy = order.getOnlineBuy();
                String pixQrCode = onlineBuy != null ? onlineBuy.getPixQrCode() : null;
                // A missing code is copied as an empty string.
                if (pixQrCode == null) {
                    pixQrCode = "";
                }
                ClipboardManager clipboardManager = ContextCompat.getSystemService(this$0.requireContext(), ClipboardManager.class);
                ClipData newPlainText = ClipData.newPlainText("label", pixQrCode);
                // If the clipboard service is unavailable, nothing is copied, but the toast below
                // is still shown.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(newPlainText);
                }
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this$0.requireContext(), "C\u00f3digo copiado para a \u00e1rea de transfer\u00eancia", 1).show();
                return;
            default:
                OrderShowResponse order2 = this.order;
                Fragment this$02 = this.fragment;
                int i2 = SectionedProductsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                OnlineBuy onlineBuy2 = order2.getOnlineBuy();
                Date expiresAt = onlineBuy2 != null ? onlineBuy2.getExpiresAt() : null;
                OnlineBuy onlineBuy3 = order2.getOnlineBuy();
                String pixQrCode2 = onlineBuy3 != null ? onlineBuy3.getPixQrCode() : null;
                OnlineBuy onlineBuy4 = order2.getOnlineBuy();
                // The window stays in seconds here, unlike the minute label in OrderStateObserver.
                // A missing onlineBuy or expiresIn passes 0.0, while the expiry date and Pix code
                // may be passed as null.
                double intValue = 0.0d;
                if (onlineBuy4 != null) {
                    Integer expiresIn = onlineBuy4.getExpiresIn();
                    if (expiresIn != null) {
                        intValue = expiresIn.intValue();
                    }
                }
                double totalPrice = order2.getTotalPrice();
                String number = order2.getNumber();
                // requireActivity throws IllegalStateException if the fragment is detached. The
                // sheet is shown through the activity's fragment manager under this tag.
                new PixPaymentBottomSheet(expiresAt, pixQrCode2, intValue, totalPrice, number).show(this$02.requireActivity().getSupportFragmentManager(), "Pix Bottom Sheet");
                return;
        }
    }
}
