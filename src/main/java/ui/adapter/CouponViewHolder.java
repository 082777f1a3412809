/*
 * Caches typed references to a coupon card's views, taken from a RatingItemBinding, so an adapter
 * can fill each row without repeated lookups. The constructor hands the binding's CardView root to
 * RecyclerView and then casts each bound view to the type its field needs; a bound view of any
 * other type fails there with a ClassCastException.
 */
package ui.adapter;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.RatingItemBinding;

public final class CouponViewHolder extends RecyclerView.ViewHolder {
    public final Button detailButton;
    public final ImageButton copyCodeButton;
    public final TextView titleTopCoupon;
    public final TextView descriptionCoupon;
    public final TextView validatedDate;
    public final TextView promotionDetail;
    public final TextView titleCopyCode;
    public final LinearLayout buttonLayout;
    public final TextView titleCoupon;
    public final TextView titleCodeCoupon;
    /**
     * titleCodeCoupon and titleCodeCouponAlt are both taken from priceView, so they are one and
     * the same TextView, and setting either changes what the other shows.
     */
    public final TextView titleCodeCouponAlt;
    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    public CouponViewHolder(RatingItemBinding ratingItemBinding) {
        super((CardView) ratingItemBinding.root);
        TextView textViewTitleTopCoupon = (TextView) ratingItemBinding.searchField;
        this.titleTopCoupon = textViewTitleTopCoupon;
        TextView textViewTitleCoupon = (TextView) ratingItemBinding.secondRatingBar;
        this.titleCoupon = textViewTitleCoupon;
        TextView textViewTitleCodeCoupon = ratingItemBinding.priceView;
        this.titleCodeCoupon = textViewTitleCodeCoupon;
        TextView textViewTitleCodeCouponAlt = ratingItemBinding.priceView;
        this.titleCodeCouponAlt = textViewTitleCodeCouponAlt;
        TextView textViewDescriptionCoupon = ratingItemBinding.titleView;
        this.descriptionCoupon = textViewDescriptionCoupon;
        TextView textViewTitleCopyCode = ratingItemBinding.descriptionView;
        this.titleCopyCode = textViewTitleCopyCode;
        TextView textViewValidatedDate = (TextView) ratingItemBinding.thirdRatingBar;
        this.validatedDate = textViewValidatedDate;
        TextView textViewPromotionDetail = ratingItemBinding.subtitleView;
        this.promotionDetail = textViewPromotionDetail;
        // buttonLayout comes from the binding's ratingBar field, which must be a LinearLayout
        // here.
        LinearLayout linearLayoutButtonLayout = (LinearLayout) ratingItemBinding.ratingBar;
        this.buttonLayout = linearLayoutButtonLayout;
        Button btnTitleDetail = ratingItemBinding.actionButton;
        this.detailButton = btnTitleDetail;
        this.copyCodeButton = (ImageButton) ratingItemBinding.menuButton;
    }
}
