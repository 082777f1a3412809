/*
 * RecyclerView adapter that shows a list of order items, one row per item, inflated from
 * order_detail_recycler_item. onCreateViewHolder finds every required child view in a fixed order
 * and wraps them in a DeliveryDialogBinding inside a ViewHolder; if a view is missing it fails at
 * once, naming that view. onBindViewHolder fills a row from the OrderItem at that position:
 * description, formatted total, amount, Glide image, and the out-of-stock, added-by-market and
 * original-amount labels. getItemCount reads the stored list each time.
 */
package ui.adapter;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.model.OrderItem;

import java.util.List;

import caltanor.fgl.com.cosmossupermercado.R;

import app.config.AppContext;

import app.ui.callbacks.TextViewConfigurator;

import app.util.AppFonts;

import app.databinding.DeliveryDialogBinding;

import com.bumptech.glide.Glide;

import pricing.PriceFormatter;

public final class OrderItemAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept as given and is not copied, so changes made to it elsewhere show up once
     * the adapter is notified.
     */
    public final List<OrderItem> orderItems;

    public OrderItemAdapter(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                caltanor.fgl.com.cosmossupermercado.R.layout.order_detail_recycler_item,
                parent,
                false);
        // id of the view looked up last, reported when that view is missing
        int missingId = R.id.addedByMarketTextView;
        // Each lookup runs only if the one before it succeeded, and missingId is moved forward
        // before each one. At the throw it therefore names the first view not found; for example,
        // a layout without descriptionTextView reports R.id.descriptionTextView.
        TextView addedByMarketTextView = (TextView) ViewBindings.findChildViewById(view, R.id.addedByMarketTextView);
        if (addedByMarketTextView != null) {
            missingId = R.id.currentAmountTextView;
            TextView currentAmountTextView = (TextView) ViewBindings.findChildViewById(view, R.id.currentAmountTextView);
            if (currentAmountTextView != null) {
                missingId = R.id.descriptionTextView;
                TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionTextView);
                if (descriptionTextView != null) {
                    missingId = R.id.imageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                    if (imageView != null) {
                        missingId = R.id.originalAmountTextView;
                        TextView originalAmountTextView = (TextView) ViewBindings.findChildViewById(view, R.id.originalAmountTextView);
                        if (originalAmountTextView != null) {
                            missingId = R.id.outOfStockTextView;
                            TextView outOfStockTextView = (TextView) ViewBindings.findChildViewById(view, R.id.outOfStockTextView);
                            if (outOfStockTextView != null) {
                                missingId = R.id.totalPriceTextView;
                                TextView totalPriceTextView = (TextView) ViewBindings.findChildViewById(view, R.id.totalPriceTextView);
                                if (totalPriceTextView != null) {
                                    missingId = R.id.unitTextView;
                                    TextView unitTextView = (TextView) ViewBindings.findChildViewById(view, R.id.unitTextView);
                                    if (unitTextView != null) {
                                        missingId = R.id.valuesContainer;
                                        LinearLayout valuesContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.valuesContainer);
                                        if (valuesContainer != null) {
                                            // Reached only when all nine children exist. The root
                                            // view must be a ConstraintLayout for this cast to
                                            // succeed.
                                            DeliveryDialogBinding viewBinding = new DeliveryDialogBinding((ConstraintLayout) view,
                                                    addedByMarketTextView, currentAmountTextView, descriptionTextView,
                                                    imageView, originalAmountTextView, outOfStockTextView,
                                                    totalPriceTextView, unitTextView, valuesContainer);
                                            return new ViewHolder(viewBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, so the message identifies the missing
        // view, not just a number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder above.
        ViewHolder holder = (ViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        // get throws if position is past the end, so the list and the change notifications must
        // stay in step.
        OrderItem orderItem = orderItems.get(position);
        Intrinsics.checkNotNullParameter(orderItem, "orderItem");
        ((TextView)holder.binding.descriptionTextView).setText(orderItem.getDescription());
        ((TextView)holder.binding.totalPriceTextView).setText(PriceFormatter.format(Double.valueOf(orderItem.getTotalPrice())));
        // The unit label becomes the portion string only when a kilo amount exists and the unit is
        // not "unit"; otherwise its text is left as it is.
        if (orderItem.getAmountInKilo() != null && !Intrinsics.areEqual(orderItem.getUnit(), "unit")) {
            ((TextView)holder.binding.unitTextView).setText(holder.binding.getRoot().
                    getContext().
                    getString(caltanor.fgl.com.cosmossupermercado.R.string.portion));
        }

        TextViewConfigurator.configureTextView(((TextView)holder.binding.currentAmountTextView), "viewBinding.currentAmountTextView", (TextView)holder.binding.currentAmountTextView, 15);

        ((TextView)holder.binding.currentAmountTextView).setText(orderItem.getAmountText());

        // The image loads with the app-wide context from AppContext, not the row's context, and
        // no_photo is shown while the load is pending.
        AppContext appContext = AppContext.INSTANCE;
        ((RequestBuilder) Glide.with(AppContext.getContext()).
                load(orderItem.getImage()).
                placeholder(caltanor.fgl.com.cosmossupermercado.R.drawable.no_photo)).
                into((ImageView) holder.binding.imageView);

        // Out of stock overrides the rest: the out-of-stock label shows and both the
        // original-amount and added-by-market labels are hidden (8 is View.GONE), whatever the
        // amounts or flags are.
        if (orderItem.getOutOfStock()) {
            TextView outOfStockTextView = (TextView)holder.binding.outOfStockTextView;
            Intrinsics.checkNotNullExpressionValue(outOfStockTextView, "viewBinding.outOfStockTextView");
            outOfStockTextView.setVisibility(View.VISIBLE);
            TextView originalAmountTextView = (TextView)holder.binding.originalAmountTextView;
            Intrinsics.checkNotNullExpressionValue(originalAmountTextView, "viewBinding.originalAmountTextView");
            originalAmountTextView.setVisibility(8);
            TextView addedByMarketTextView = (TextView)holder.binding.addedByMarketTextView;
            Intrinsics.checkNotNullExpressionValue(addedByMarketTextView, "viewBinding.addedByMarketTextView");
            addedByMarketTextView.setVisibility(8);
        } else {
            // Each label's visibility is set again in this branch because holders are recycled; a
            // row that was out of stock before must hide that label here.
            TextView outOfStockTextView = (TextView)holder.binding.outOfStockTextView;
            Intrinsics.checkNotNullExpressionValue(outOfStockTextView, "viewBinding.outOfStockTextView");
            outOfStockTextView.setVisibility(8);
            TextView addedByMarketTextView = (TextView)holder.binding.addedByMarketTextView;
            Intrinsics.checkNotNullExpressionValue(addedByMarketTextView, "viewBinding.addedByMarketTextView");
            addedByMarketTextView.setVisibility(orderItem.getAddedByMarket() ? View.VISIBLE : View.GONE);
            TextView originalAmountTextView = (TextView)holder.binding.originalAmountTextView;
            Intrinsics.checkNotNullExpressionValue(originalAmountTextView, "viewBinding.originalAmountTextView");
            // The original amount shows only when it differs from the current one; for example, 3
            // ordered but 2 delivered shows the original-amount line, while 2 and 2 hides it.
            boolean isSame = orderItem.getOriginalAmount() == orderItem.getAmount();
            // Unit items show the original amount with 2 decimals; weighed items use the item's
            // own kilo text. The text is set only when the label will be visible.
            if (!isSame) {
                ((TextView)holder.binding.originalAmountTextView).setText(holder.binding.getRoot()
                        .getContext()
                        .getString(caltanor.fgl.com.cosmossupermercado.R.string.original_amount, Intrinsics.areEqual(orderItem.getUnit(), "unit") ? AppFonts.formatDecimal(orderItem.getOriginalAmount(), 2) : orderItem.getOriginalAmountInKiloText()));
            }
            originalAmountTextView.setVisibility(isSame ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size each time, so the count follows the shared list rather than a saved
        // value.
        return this.orderItems.size();
    }
    /**
     * Exposes its binding so onBindViewHolder can reach each child view without looking it up
     * again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final DeliveryDialogBinding binding;

        public ViewHolder(DeliveryDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
