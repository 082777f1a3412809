/*
 * Binds the offer card layout: inflate() inflates it, finds ten required views by id and passes
 * them to the variant 2 constructor, which spreads them over generic Object slots and also stores
 * them under typed product-row names. Three other constructors build variants 0, 1 and 3 from
 * views the caller supplies. The slots hold different view types in each variant, so getRoot() and
 * getCardView() use layoutVariant to choose which slot to return.
 */
package app.databinding.order;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;


import caltanor.fgl.com.cosmossupermercado.R;

public final class OfferItemBinding {


  /**
   * This is Object because its type varies: root is the card in variant 1, a ConstraintLayout in
   * variant 3, a RelativeLayout in variant 0 and, in variant 2, the discount description
   * RelativeLayout rather than the card.
   */
  public final Object root;

  public final Object toolbar;


  /**
   * Each constructor sets this once, to a value from 0 to 3. getCardView() and getRoot() branch on
   * it, so a new constructor needs its own value, and both methods need checking for it.
   */
  public final int layoutVariant;

  public final Object secondButton;
  public final Object imageView;
  public final Object searchField;
  public final Object progressBar;
  public final Object tabs;
  public final Object relativeContainer;
  public final Object appBar;
  public final Object listContainer;

  public final Object frameContainer;
  /**
   * Unlike the other slots, this one is typed, because every constructor receives a Button for it.
   */
  public final Button actionButton;

  // The card views of item_crm_offer_mercafacil by the names the product rows use; set by the
  // variant 2 constructor (the one inflate() runs), null in the other variants.
  public ImageView productImageView;
  public Button actionView;
  public TextView descriptionTextView;
  public TextView extraTextView;
  public TextView originalPriceTextView;
  public TextView offerPriceTextView;
  public TextView kiloAmountTextView;
  public TextView kilogramPriceTextView;
  public TextView discountTextView;
  // The offer's validity line (offerInfoTextView), as ProductAdapter names it.
  public TextView limitTextView;

  public static OfferItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached and added by hand when attachToParent is true, which then
    // requires a non-null parent.
    View rootView = inflater.inflate(R.layout.item_crm_offer_mercafacil, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id always holds the id being looked up, so after a break it names the first missing view in
    // the order below.
    int id;
    missingId: {
      id = R.id.amountInKiloTextView;
      TextView amountInKiloTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountInKiloTextView == null) {
        break missingId;
      }

      id = R.id.buyOnlineButton;
      Button buyOnlineButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buyOnlineButton == null) {
        break missingId;
      }

      // This cast sits between lookups: a root that is not a CardView throws ClassCastException
      // only after amountInKiloTextView and buyOnlineButton are found. The card is passed twice,
      // as the first argument and the fourth.
      CardView cardView = (CardView) rootView;

      id = R.id.discountAmountTextView;
      TextView discountAmountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountAmountTextView == null) {
        break missingId;
      }

      id = R.id.discountDescription;
      RelativeLayout discountDescription = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      id = R.id.offerDescriptionTextView;
      TextView offerDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.offerImageView;
      ImageView offerImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (offerImageView == null) {
        break missingId;
      }

      id = R.id.offerInfoTextView;
      TextView offerInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offerInfoTextView == null) {
        break missingId;
      }

      id = R.id.offerPriceTextView;
      TextView offerPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offerPriceTextView == null) {
        break missingId;
      }

      id = R.id.originalPriceTextView;
      TextView originalPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTextView == null) {
        break missingId;
      }

      id = R.id.priceInKiloTextView;
      TextView priceInKiloTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceInKiloTextView == null) {
        break missingId;
      }

      // The CardView in fourth place and the RelativeLayout in sixth match only the variant 2
      // constructor. The card becomes relativeContainer and listContainer, and discountDescription
      // becomes root.
      return new OfferItemBinding((CardView) rootView, amountInKiloTextView, buyOnlineButton,
          cardView, discountAmountTextView, discountDescription, offerDescriptionTextView,
          offerImageView, offerInfoTextView, offerPriceTextView, originalPriceTextView,
          priceInKiloTextView);
    }
    // getResourceName converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public OfferItemBinding(CardView root, TextView relativeContainer, TextView tabs, TextView frameContainer,
                          TextView secondButton, TextView searchField, TextView progressBar, Button actionButton,
                          TextView imageView, TextView toolbar, TextView appBar, LinearLayout listContainer) {
    this.layoutVariant = 1;

    this.root = root;
    this.relativeContainer = relativeContainer;
    this.tabs = tabs;
    this.frameContainer = frameContainer;
    this.secondButton = secondButton;
    this.searchField = searchField;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.listContainer = listContainer;
  }


  public OfferItemBinding(ConstraintLayout root, Button actionButton, RecyclerView relativeContainer,
                          Button secondButton, LinearLayout listContainer, TextView tabs,
                          TextView frameContainer, TextView progressBar, TextView imageView,
                          EditText searchField, Toolbar toolbar, AppBarLayout appBar) {

    this.layoutVariant = 3;

    this.root = root;
    this.actionButton = actionButton;
    this.relativeContainer = relativeContainer;
    this.secondButton = secondButton;
    this.listContainer = listContainer;
    this.tabs = tabs;
    this.frameContainer = frameContainer;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.searchField = searchField;
    this.toolbar = toolbar;
    this.appBar = appBar;
  }

  /**
   * Variant 0 is the only one whose tabs slot holds a TabLayout and whose progressBar slot holds a
   * ProgressBar.
   */
  public OfferItemBinding(RelativeLayout root, TabLayout tabs, LinearLayout listContainer,
      FrameLayout frameContainer, Button actionButton, EditText searchField, Button secondButton,
      ProgressBar progressBar, ImageView imageView, RelativeLayout relativeContainer,
      Toolbar toolbar, AppBarLayout appBar) {
    this.layoutVariant = 0;
    this.root = root;
    this.tabs = tabs;
    this.listContainer = listContainer;
    this.toolbar = toolbar;
    this.frameContainer = frameContainer;
    this.actionButton = actionButton;
    this.searchField = searchField;
    this.secondButton = secondButton;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.relativeContainer = relativeContainer;
    this.appBar = appBar;

  }

  /**
   * Besides the slots, each view is copied under its typed name. For example, the offer info text
   * passed as searchField is stored twice, as extraTextView and as limitTextView, and the offer
   * image becomes productImageView.
   */
  public OfferItemBinding(CardView relativeContainer, TextView tabs, Button actionButton,
                          CardView listContainer, TextView frameContainer, RelativeLayout root,
                          TextView secondButton, ImageView imageView, TextView searchField,
                          TextView progressBar, TextView toolbar, TextView appBar) {
    this.layoutVariant = 2;
    this.relativeContainer = relativeContainer;
    this.tabs = tabs;
    this.actionButton = actionButton;
    this.listContainer = listContainer;
    this.frameContainer = frameContainer;
    this.root = root;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.searchField = searchField;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.productImageView = imageView;
    this.actionView = actionButton;
    this.descriptionTextView = secondButton;
    this.extraTextView = searchField;
    this.originalPriceTextView = toolbar;
    this.offerPriceTextView = progressBar;
    this.kiloAmountTextView = tabs;
    this.kilogramPriceTextView = appBar;
    this.discountTextView = frameContainer;
    this.limitTextView = searchField;
  }

  /** Root view of this binding, which is a {@link CardView}. */
  public CardView getCardView() {
    // Only variants 1 and 2 keep a CardView in the slot read here. In variants 0 and 3,
    // relativeContainer is a RelativeLayout or a RecyclerView, and the cast throws
    // ClassCastException.
    switch(layoutVariant) {
      case 1:
        return (CardView) root;

      default :
        return (CardView) relativeContainer;
    }

  }

  /** The card of variant 2 (the one inflate() builds); the layout root of the other variants. */
  public View getRoot() {
    // Variant 2 has to skip root, because there it holds the discount description rather than the
    // card.
    return layoutVariant == 2 ? (View) relativeContainer : (View) root;
  }
}
