/*
 * Holds the views of a list row, built by callers from views already found; in variant 1 they
 * include three AndRatingBar widgets. Three constructors fill the same fields with layoutVariant
 * 1, 0 or 2. Fields whose view type is the same in all three are typed, and the rest are Object,
 * so code reading them has to branch on layoutVariant before casting.
 */
package app.databinding.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import per.wsj.library.AndRatingBar;

public  final class RatingItemBinding {


    /**
     * ratingBar is an AndRatingBar in variant 1 and a LinearLayout in variants 0 and 2. cardView
     * is an AndRatingBar, a ConstraintLayout or a CardView in variants 1, 0 and 2. menuButton is a
     * Button except in variant 2, where it is an ImageButton.
     */
    public final Object ratingBar;
    public final Object cardView;
    public final Object menuButton;
    /**
     * titleView, subtitleView, actionButton, descriptionView, iconView and priceView keep one type
     * in every constructor, so they need no cast.
     */
    public final TextView titleView;
    public final Object root;
    public final TextView subtitleView;
    public final Button actionButton;
    public final TextView descriptionView;
    public final Object thirdRatingBar;

    public final Object secondRatingBar;
    public final ImageView iconView;

    public final Object searchField;
    public final TextView priceView;


    /**
     * Each constructor sets this to 1, 0 or 2; no method of this class reads it.
     */
    public final int layoutVariant;


    public RatingItemBinding(ConstraintLayout root, Button actionButton, EditText searchField, Button menuButton,
                             ImageView iconView, TextView titleView, AndRatingBar cardView, TextView subtitleView,
                             AndRatingBar secondRatingBar, TextView priceView, TextView descriptionView,
                             AndRatingBar ratingBar, TextView thirdRatingBar) {

        this.layoutVariant = 1;
        this.root = root;
        this.actionButton = actionButton;
        this.searchField = searchField;
        this.menuButton = menuButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.secondRatingBar = secondRatingBar;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
        this.ratingBar = ratingBar;
        this.thirdRatingBar = thirdRatingBar;
    }



    /**
     * Variant 0 holds a Button in secondRatingBar and LinearLayouts in both ratingBar and
     * thirdRatingBar.
     */
    public RatingItemBinding(ConstraintLayout root, Button actionButton, ConstraintLayout cardView,
                             TextView titleView, Button menuButton, EditText searchField,
                             TextView subtitleView, ImageView iconView, Button secondRatingBar,
                             TextView priceView, TextView descriptionView, LinearLayout ratingBar,
                             LinearLayout thirdRatingBar
                             ) {

        this.layoutVariant = 0;
        this.root = root;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.titleView = titleView;
        this.menuButton = menuButton;
        this.searchField = searchField;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.secondRatingBar = secondRatingBar;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
        this.ratingBar = ratingBar;
        this.thirdRatingBar = thirdRatingBar;
    }

    /**
     * Variant 2 is the only one with a CardView root, so root stays an Object field that can hold
     * either a CardView or a ConstraintLayout.
     */
    public RatingItemBinding(CardView root, CardView cardView, ImageButton menuButton,
                             TextView titleView, ImageView iconView, LinearLayout ratingBar,
                             TextView subtitleView, TextView priceView, TextView descriptionView,
                             TextView secondRatingBar, Button actionButton, TextView searchField,
                             TextView thirdRatingBar) {

        this.layoutVariant = 2;
        this.root = root;
        this.cardView = cardView;
        this.menuButton = menuButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.ratingBar = ratingBar;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
        this.secondRatingBar = secondRatingBar;
        this.actionButton = actionButton;
        this.searchField = searchField;
        this.thirdRatingBar = thirdRatingBar;
    }
}
