/*
 * Holds the views of a layout that is used three ways: variant 1 is a countdown screen with a
 * CircularTimerView, variant 2 a product detail page, and variant 0 a screen with a pager, lists
 * and rating bars. Callers pass views they have already found. Each constructor fills the shared
 * fields, variant 2 also copies them into product-page fields, and variant 1 sets timerText.
 * Fields whose type never changes are typed; the rest are Object and must be cast according to
 * layoutVariant.
 */
package app.databinding.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.uzairiqbal.circulartimerview.CircularTimerView;

public final class TimerLayoutBinding  {

  /**
   * root, titleView, subtitleView, labelView, valueView, counterView, statusView, firstRow and
   * panel keep one type across all three constructors and need no cast.
   */
  public final ConstraintLayout root;

  public final TextView subtitleView;

  public final TextView labelView;

  public final TextView valueView;

  /**
   * This is Object because its type depends on the variant: a TextView in variant 2 (the wholesale
   * price), a CircularTimerView in variant 1 and a TabLayout in variant 0.
   */
  public final Object timerView;

  public final TextView counterView;
  /** The Pix sheet's countdown text (CountdownDisplay's name for counterView). */
  public TextView timerText;

  /**
   * An ImageView in variant 2 and an ImageButton in variants 0 and 1.
   */
  public final Object closeButton;

  public final Object secondaryButton;

  public final TextView titleView;

  public final LinearLayout firstRow;

  public final Object secondRow;

  public final Object thirdRow;

  public final Object fourthRow;

  /**
   * A TextView in variants 0 and 2 (tvUm on the product page) and a Button in variant 1.
   */
  public final Object primaryButton;

  public final ConstraintLayout panel;

  public final Object footer;

  public final Object firstDivider;

  public final Object secondDivider;

  public final Object bottomPanel;

  public final TextView statusView;

  /**
   * A CheckBox in variant 2, an ImageView in variant 1 and a RatingBar in variant 0.
   */
  public final Object imageView;

  public final Object actionButton;


  /**
   * Each constructor sets this to 2, 1 or 0; getRoot() does not depend on it, since root is a
   * ConstraintLayout in all three.
   */
  public final int layoutVariant;

  /*
   * The product detail page (product_detail_viewpager_item, variant 2) under its view ids, as
   * ProductPagerAdapter and the image zoom read them; null in the other variants. productImage is
   * the product photo (the layout's imageView; the imageView field holds the questionMark).
   */
  public TextView amountInKiloTextView;
  /**
   * These product-page fields, like amountInKiloTextView above, are not final, so code holding the
   * binding can reassign them after construction.
   */
  public ImageView crmBadgeImageView;
  public ImageView freeDeliveryImageView;
  public ImageView productImage;
  public ImageView offerBadgeImageView;
  public TextView originalPriceTextView;
  public TextView priceInKiloTextView;
  public TextView priceTextView;
  public LinearLayout promotionContainer;
  public CheckBox questionMark;
  public TextView shortDescriptionTextView;
  public TextView tvDois;
  public TextView tvQuatro;
  public TextView tvTres;
  public TextView tvUm;
  public TextView unitTextView;
  public LinearLayout wholesalePriceContainer;
  public TextView wholesalePriceTextView;
  public TextView wholesaleUnitTextView;


  /**
   * Variant 2 takes its views in the product page's id order. Most are text or image views, with a
   * CheckBox in imageView and LinearLayouts in firstRow and footer.
   */
  public TimerLayoutBinding(ConstraintLayout root, TextView titleView, ImageView closeButton,
                            ImageView secondaryButton, ImageView secondRow, ImageView thirdRow,
                            ConstraintLayout panel, ImageView fourthRow, TextView subtitleView,
                            LinearLayout layout, TextView valueView, TextView labelView,
                            LinearLayout firstRow, CheckBox imageView, TextView counterView,
                            TextView statusView, TextView firstDivider, TextView secondDivider,
                            TextView primaryButton, TextView actionButton, LinearLayout footer,
                            TextView timerView, TextView bottomPanel) {

    this.layoutVariant = 2;

    this.root = root;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.secondaryButton = secondaryButton;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.panel = panel;
    this.fourthRow = fourthRow;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.labelView = labelView;
    this.firstRow = firstRow;
    this.imageView = imageView;
    this.counterView = counterView;
    this.statusView = statusView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.primaryButton = primaryButton;
    this.actionButton = actionButton;
    this.footer = footer;
    this.timerView = timerView;
    this.bottomPanel = bottomPanel;

    // The same views under their product page ids (ProductPagerAdapter passes them in id order).
    this.amountInKiloTextView = titleView;
    // For example, secondaryButton's ImageView becomes crmBadgeImageView and firstRow's
    // LinearLayout becomes promotionContainer; reordering the constructor parameters would shift
    // every one of these names.
    this.crmBadgeImageView = secondaryButton;
    this.freeDeliveryImageView = secondRow;
    this.productImage = thirdRow;
    this.offerBadgeImageView = fourthRow;
    this.originalPriceTextView = subtitleView;
    this.priceInKiloTextView = valueView;
    this.priceTextView = labelView;
    this.promotionContainer = firstRow;
    this.questionMark = imageView;
    this.shortDescriptionTextView = counterView;
    this.tvDois = statusView;
    this.tvQuatro = firstDivider;
    this.tvTres = secondDivider;
    this.tvUm = primaryButton;
    this.unitTextView = actionButton;
    this.wholesalePriceContainer = footer;
    this.wholesalePriceTextView = timerView;
    this.wholesaleUnitTextView = bottomPanel;
  }
  /**
   * Variant 1 holds Buttons in primaryButton, secondaryButton and actionButton, plain Views as the
   * dividers, and ConstraintLayouts in footer and bottomPanel.
   */
  public TimerLayoutBinding(ConstraintLayout root, View firstDivider, View secondDivider,
                            TextView titleView, Button primaryButton, LinearLayout layout,
                            Button secondaryButton, ImageButton closeButton, LinearLayout firstRow,
                            LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow,
                            ConstraintLayout panel, ImageView imageView, TextView subtitleView,
                            Button actionButton, ConstraintLayout footer, TextView valueView,
                            TextView labelView, CircularTimerView timerView,
                            ConstraintLayout bottomPanel, TextView counterView, TextView statusView) {
    this.layoutVariant = 1;
    this.root = root;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.closeButton = closeButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.panel = panel;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.footer = footer;
    this.valueView = valueView;
    this.labelView = labelView;
    this.timerView = timerView;
    this.bottomPanel = bottomPanel;
    this.counterView = counterView;
    this.statusView = statusView;
    // timerText is set only here; in variants 0 and 2 it stays null.
    this.timerText = counterView;
  }


  /**
   * Variant 0 puts a ViewPager2 in secondaryButton, a Spinner in secondRow, RecyclerViews in
   * thirdRow and fourthRow, and RatingBars in imageView, actionButton and footer.
   */
  public TimerLayoutBinding(ConstraintLayout root, ImageButton closeButton, LinearLayout layout,
                            TextView titleView, TextView subtitleView, TextView valueView,
                            ViewPager2 secondaryButton, ConstraintLayout panel, TextView labelView,
                            Spinner secondRow, TextView counterView, RecyclerView thirdRow,
                            TextView statusView, RatingBar imageView, RatingBar actionButton,
                            LinearLayout firstRow, RecyclerView fourthRow, TextView firstDivider,
                            TextView secondDivider, TabLayout timerView, TextView primaryButton,
                            AppBarLayout bottomPanel, RatingBar footer) {
    this.layoutVariant = 0;

    this.root = root;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.secondaryButton = secondaryButton;
    this.panel = panel;
    this.labelView = labelView;
    this.secondRow = secondRow;
    this.counterView = counterView;
    this.thirdRow = thirdRow;
    this.statusView = statusView;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.firstRow = firstRow;
    this.fourthRow = fourthRow;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.timerView = timerView;
    this.primaryButton = primaryButton;
    this.bottomPanel = bottomPanel;
    this.footer = footer;
  }

  /** Root view of this binding, which is a {@link ConstraintLayout}. */
  public ConstraintLayout getRoot() {
    // Every branch returns the same field, so the variant makes no difference here.
    switch (layoutVariant){
      case 0:
      case 1:
      default:
        return root;
    }

  }
}
