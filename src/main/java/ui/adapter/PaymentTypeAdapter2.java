/*
 * Shows payment options in a RecyclerView as header rows and payment-type rows mixed in one list.
 * getItemViewType splits items on whether they carry a title, onCreateViewHolder inflates the
 * matching layout and checks its child views, and onBindViewHolder fills the holder it gets back.
 * Header rows show a Portuguese label for the title. Payment rows show an image, a label, an
 * optional maximum order value and a click listener tied to the row's payment type.
 */
package ui.adapter;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import java.util.List;

import app.listeners.MultiActionClickListener;
import app.config.AppContext;
import brand.BrandPhotoBinding;
import pricing.PriceFormatter;
import review.CustomReviewBinding;

import caltanor.fgl.com.cosmossupermercado.R;

public final class PaymentTypeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<PaymentTypeItem> items;
    public final Function1<PaymentType, Unit> onPaymentTypeClick;
    public final int headerViewType;
    public final int paymentViewType;

    /**
     * The third argument is ignored, and the view type numbers are fixed here at 1 for headers and
     * 2 for payment rows.
     */
    public PaymentTypeAdapter2(List items, Function1 onPaymentTypeClick, int unused) {
        this.items = items;
        this.onPaymentTypeClick = onPaymentTypeClick;
        this.headerViewType = 1;
        this.paymentViewType = 2;
    }

    @Override
    public int getItemViewType(int i) {
        PaymentTypeItem item = this.items.get(i);
        // A non-null title makes a header, so an item with both a title and a payment type is
        // shown only as a header.
        return item.title == null ? this.paymentViewType : this.headerViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PaymentTypeItem item = this.items.get(position);

        if (holder instanceof CardViewHolder4) {
            CardViewHolder4 cardHolder = (CardViewHolder4) holder;
            String rawTitle = item.title;
            String displayName;
            if (rawTitle == null) {
                displayName = "";
            } else {
                // Switches on the hash and then confirms with equals, so only "credit", "online"
                // and "debit" get their own labels; any other title, such as "pix", falls back to
                // "Vale".
                switch (rawTitle.hashCode()) {
                    case -1352291591:
                        displayName = rawTitle.equals("credit") ? "Crédito" : "Vale";
                        break;
                    case -1012222381:
                        displayName = rawTitle.equals("online") ? "Pagamento Online" : "Vale";
                        break;
                    case 95458540:
                        displayName = rawTitle.equals("debit") ? "Débito" : "Vale";
                        break;
                    default:
                        displayName = "Vale";
                        break;
                }
            }
            Intrinsics.checkNotNullParameter(displayName, "title");
            ((TextView) cardHolder.binding.headerTextView).setText(displayName);
        } else if (holder instanceof PaymentTypeViewHolder3) {
            PaymentType paymentType = item.paymentType;
            // A payment row whose item has no payment type is skipped without touching its views.
            if (paymentType != null) {
                PaymentTypeViewHolder3 typeHolder = (PaymentTypeViewHolder3) holder;
                Intrinsics.checkNotNullParameter(paymentType, "paymentType");

                AppContext appContext = AppContext.INSTANCE;
                Context appCtx = AppContext.getContext();
                // The image loads through Glide with the app-wide context from AppContext rather
                // than the row's own context.
                Glide.with(appCtx).load(paymentType.getImage()).into((ImageView) typeHolder.binding.paymentTypeImageView);

                ((TextView) typeHolder.binding.numberOfParcelsTextView).setText(paymentType.getDisplayLabelName());

                // Both branches set visibility because holders are recycled: a row without a limit
                // must hide the label that a previous row made visible (0 is VISIBLE, 8 is GONE).
                if (paymentType.getMaxOrderValue() != null) {
                    TextView maxOrderValueView = (TextView) typeHolder.binding.minOrderValueTextView;
                    String priceStr = PriceFormatter.formatPrice(paymentType.getMaxOrderValue());
                    maxOrderValueView.setText(Intrinsics.stringPlus("Pedido máximo: ", priceStr));
                    maxOrderValueView.setVisibility(0);
                } else {
                    TextView maxOrderValueView = (TextView) typeHolder.binding.minOrderValueTextView;
                    maxOrderValueView.setVisibility(8);
                }

                // The listener is replaced on every bind, so it holds this row's payment type and
                // not one from an earlier bind of the recycled holder.
                typeHolder.binding.getRoot().setOnClickListener(new MultiActionClickListener(typeHolder, paymentType));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Only the header type gets the header layout; every other view type number gets a payment
        // row.
        if (viewType == this.headerViewType) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_type_recycler_header, parent, false);
            int headerId = R.id.headerTextView;
            TextView headerTextView = (TextView) ViewBindings.findChildViewById(headerView, R.id.headerTextView);
            if (headerTextView != null) {
                BrandPhotoBinding headerBinding = new BrandPhotoBinding((CardView) headerView, headerTextView);
                return new CardViewHolder4(headerBinding);
            }
            String resName = headerView.getResources().getResourceName(headerId);
            // A missing child view ends inflation with a NullPointerException that names the
            // missing view's resource.
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        } else {
            View paymentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.old_payment_type_recycler_item, parent, false);
            // The payment item root is itself the LinearLayout, and it is passed twice to the
            // binding, as both root and layout.
            LinearLayout itemLayout = (LinearLayout) paymentItemView;
            // targetId is advanced before each lookup so the exception names the first missing
            // view; if the parcels text is absent, the message names numberOfParcelsTextView.
            int targetId;
            TextView maxOrderView = (TextView) ViewBindings.findChildViewById(paymentItemView, R.id.minOrderValueTextView);
            if (maxOrderView != null) {
                targetId = R.id.numberOfParcelsTextView;
                TextView parcelsView = (TextView) ViewBindings.findChildViewById(paymentItemView, R.id.numberOfParcelsTextView);
                if (parcelsView != null) {
                    targetId = R.id.paymentTypeImageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(paymentItemView, R.id.paymentTypeImageView);
                    if (imageView != null) {
                        CustomReviewBinding paymentBinding = new CustomReviewBinding(itemLayout, itemLayout, maxOrderView, parcelsView, imageView);
                        return new PaymentTypeViewHolder3(paymentBinding, this.onPaymentTypeClick);
                    }
                }
            } else {
                targetId = R.id.minOrderValueTextView;
            }
            String resName = paymentItemView.getResources().getResourceName(targetId);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }
    }

    @Override
    public int getItemCount() {
        // The list is read live, so changes to it show only after the caller notifies the adapter.
        return this.items.size();
    }
}
