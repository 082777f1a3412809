/*
 * Groups the views of the payment step: totals and fees, coupon and friend-campaign credit rows,
 * and two mirrored blocks for paying on delivery and paying online. This lets the activity hold
 * one object instead of many lookups. The caller finds every view and passes them to the
 * constructor in parameter order. The waiting frame arrives as its own CountdownFrameBinding,
 * nested rather than flattened. The class does not implement ViewBinding, so getRoot is reachable
 * only on this type, not through that interface.
 */
package app.databinding.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltanor.core.views.SpinnerView;

/**
 * Views of order_finalization_activity (the payment step), in the order OrderFinalizationActivity
 * looks them up and passes them.
 */
public final class OrderFinalizationBinding {
    public final ConstraintLayout rootLayout;
    public final SpinnerView activityIndicator;
    public final TextView cartTotalTextView;
    public final Button confirmButtonOrder;
    /**
     * This is a nested binding, so its spinner is reached as countdownFrame.activityIndicator.
     * That field is separate from this class's own activityIndicator; whether the two hold the
     * same view depends only on what the caller passes.
     */
    public final CountdownFrameBinding countdownFrame;
    public final TextView couponsDescriptionTextView;
    public final TextView couponsHintTextView;
    public final TextView customBagsValueTextView;
    /**
     * The delivery block has nine views: line, checkbox, constraint, detail text, details
     * container, method image, method title, text and type image. The online block mirrors it name
     * for name. When adding a view to one block, keep the other in step, since the fields and
     * parameters list them in matching order.
     */
    public final View deliveryMethodLine;
    public final CheckBox deliveryPaymentCheckbox;
    public final ConstraintLayout deliveryPaymentConstraint;
    public final TextView deliveryPaymentMethodDetailText;
    public final ConstraintLayout deliveryPaymentMethodDetailsContainer;
    public final ImageView deliveryPaymentMethodImage;
    public final TextView deliveryPaymentMethodTitle;
    public final TextView deliveryPaymentText;
    public final ImageView deliveryPaymentTypeImage;
    public final TextView deliveryTaxTextView;
    public final TextView discountTextView;
    public final TextView friendCampaignCreditInfoTextView;
    public final TextView friendCampaignCreditTextView;
    public final LinearLayout friendCampaignLinearLayout;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final View onlineMethodLine;
    public final CheckBox onlinePaymentCheckbox;
    public final ConstraintLayout onlinePaymentConstraint;
    public final TextView onlinePaymentMethodDetailText;
    public final ConstraintLayout onlinePaymentMethodDetailsContainer;
    public final ImageView onlinePaymentMethodImage;
    public final TextView onlinePaymentMethodTitle;
    public final TextView onlinePaymentText;
    public final ImageView onlinePaymentTypeImage;
    public final TextView orderTotalTextView;
    public final TextView serviceTaxTextView;
    public final Button titleTextView;

    /**
     * Thirty-seven views are bound positionally, and none is checked for null. Many parameters
     * share a type (TextView, ConstraintLayout, ImageView, CheckBox), so passing two neighbours in
     * swapped order compiles. For example, swapping the delivery and service fee texts would make
     * each field show the other's value.
     */
    public OrderFinalizationBinding(
            ConstraintLayout rootLayout,
            SpinnerView activityIndicator,
            TextView cartTotalTextView,
            Button confirmButtonOrder,
            CountdownFrameBinding countdownFrame,
            TextView couponsDescriptionTextView,
            TextView couponsHintTextView,
            TextView customBagsValueTextView,
            View deliveryMethodLine,
            CheckBox deliveryPaymentCheckbox,
            ConstraintLayout deliveryPaymentConstraint,
            TextView deliveryPaymentMethodDetailText,
            ConstraintLayout deliveryPaymentMethodDetailsContainer,
            ImageView deliveryPaymentMethodImage,
            TextView deliveryPaymentMethodTitle,
            TextView deliveryPaymentText,
            ImageView deliveryPaymentTypeImage,
            TextView deliveryTaxTextView,
            TextView discountTextView,
            TextView friendCampaignCreditInfoTextView,
            TextView friendCampaignCreditTextView,
            LinearLayout friendCampaignLinearLayout,
            LinearLayout linearLayout,
            LinearLayout linearLayout4,
            LinearLayout linearLayout5,
            View onlineMethodLine,
            CheckBox onlinePaymentCheckbox,
            ConstraintLayout onlinePaymentConstraint,
            TextView onlinePaymentMethodDetailText,
            ConstraintLayout onlinePaymentMethodDetailsContainer,
            ImageView onlinePaymentMethodImage,
            TextView onlinePaymentMethodTitle,
            TextView onlinePaymentText,
            ImageView onlinePaymentTypeImage,
            TextView orderTotalTextView,
            TextView serviceTaxTextView,
            Button titleTextView) {
        // Each assignment copies a reference only. The views stay owned by the layout the caller
        // inflated, and this object must not outlive that layout.
        this.rootLayout = rootLayout;
        this.activityIndicator = activityIndicator;
        this.cartTotalTextView = cartTotalTextView;
        this.confirmButtonOrder = confirmButtonOrder;
        this.countdownFrame = countdownFrame;
        this.couponsDescriptionTextView = couponsDescriptionTextView;
        this.couponsHintTextView = couponsHintTextView;
        this.customBagsValueTextView = customBagsValueTextView;
        this.deliveryMethodLine = deliveryMethodLine;
        this.deliveryPaymentCheckbox = deliveryPaymentCheckbox;
        this.deliveryPaymentConstraint = deliveryPaymentConstraint;
        this.deliveryPaymentMethodDetailText = deliveryPaymentMethodDetailText;
        this.deliveryPaymentMethodDetailsContainer = deliveryPaymentMethodDetailsContainer;
        this.deliveryPaymentMethodImage = deliveryPaymentMethodImage;
        this.deliveryPaymentMethodTitle = deliveryPaymentMethodTitle;
        this.deliveryPaymentText = deliveryPaymentText;
        this.deliveryPaymentTypeImage = deliveryPaymentTypeImage;
        this.deliveryTaxTextView = deliveryTaxTextView;
        this.discountTextView = discountTextView;
        this.friendCampaignCreditInfoTextView = friendCampaignCreditInfoTextView;
        this.friendCampaignCreditTextView = friendCampaignCreditTextView;
        this.friendCampaignLinearLayout = friendCampaignLinearLayout;
        this.linearLayout = linearLayout;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.onlineMethodLine = onlineMethodLine;
        this.onlinePaymentCheckbox = onlinePaymentCheckbox;
        this.onlinePaymentConstraint = onlinePaymentConstraint;
        this.onlinePaymentMethodDetailText = onlinePaymentMethodDetailText;
        this.onlinePaymentMethodDetailsContainer = onlinePaymentMethodDetailsContainer;
        this.onlinePaymentMethodImage = onlinePaymentMethodImage;
        this.onlinePaymentMethodTitle = onlinePaymentMethodTitle;
        this.onlinePaymentText = onlinePaymentText;
        this.onlinePaymentTypeImage = onlinePaymentTypeImage;
        this.orderTotalTextView = orderTotalTextView;
        this.serviceTaxTextView = serviceTaxTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * There is no field named root here: the top view lives in rootLayout. Code written for the
     * other bindings' binding.root must use rootLayout or getRoot() instead.
     */
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
