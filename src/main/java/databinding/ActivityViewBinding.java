package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Binding of a layout with a root and six looked-up views, kept in lookup order in firstView to
 * sixthView. layoutVariant tells the layouts apart, and each has its views under their own names
 * too (null in the other variants):
 * <ul>
 *   <li>0: the side menu header of the products screen (nav_header_products), built by
 *   {@link #bind(View)};</li>
 *   <li>1: product_suggestion_activity;</li>
 *   <li>2: a payment row (saved card or installment), see payment.ActivityViewBinding and
 *   app.databinding.payment.ActivityViewBinding, which extend this class.</li>
 * </ul>
 */
public class ActivityViewBinding implements ViewBinding {

  public final View root;

  public final View firstView;
  public final View secondView;
  public final View thirdView;
  public final View fourthView;
  public final View fifthView;
  public final View sixthView;

  public final int layoutVariant;

  // Variant 0, side menu header
  public LinearLayout headerLayout;
  public ImageView logoImageView;
  public TextView marketNameTextView;
  public TextView deliveryMethodTextView;
  public TextView addressTextView;
  public TextView actionTextView;

  // Variant 1, product suggestion screen
  public ImageButton backButton;
  public EditText suggestEditText;
  public Button suggestProductButton;
  public TextView titleTextView;
  public Toolbar toolbar;
  public AppBarLayout toolbarLayout;

  // Variant 2 built from a saved card row of ContentAdapter (card_list_item, CheckboxItemBinding
  // variant 2): the card number, the card type and the brand icon. Null in the other variants.
  public Object titleView;
  public Object iconButton;
  public Object labelView;

  /** Variant 2, a saved card row of ContentAdapter. */
  public ActivityViewBinding(app.databinding.order.CheckboxItemBinding card) {
    this((View) card.root, (View) card.actionButton, (View) card.titleView, (View) card.iconButton,
        (View) card.subtitleView, (View) card.labelView, null);
    this.titleView = card.titleView;
    this.iconButton = card.iconButton;
    this.labelView = card.labelView;
  }

  /** Variant 0, the side menu header. */
  public ActivityViewBinding(LinearLayout root, LinearLayout headerLayout, ImageView logoImageView,
                             TextView marketNameTextView, TextView deliveryMethodTextView,
                             TextView addressTextView, TextView actionTextView) {
    this.layoutVariant = 0;
    this.root = root;
    this.firstView = headerLayout;
    this.secondView = logoImageView;
    this.thirdView = marketNameTextView;
    this.fourthView = deliveryMethodTextView;
    this.fifthView = addressTextView;
    this.sixthView = actionTextView;

    this.headerLayout = headerLayout;
    this.logoImageView = logoImageView;
    this.marketNameTextView = marketNameTextView;
    this.deliveryMethodTextView = deliveryMethodTextView;
    this.addressTextView = addressTextView;
    this.actionTextView = actionTextView;

  }

  /** Variant 1, the product suggestion screen. */
  public ActivityViewBinding(RelativeLayout root, ImageButton backButton, EditText suggestEditText,
                             Button suggestProductButton, TextView titleTextView, Toolbar toolbar,
                             AppBarLayout toolbarLayout) {
    this.layoutVariant = 1;
    this.root = root;
    this.firstView = backButton;
    this.secondView = suggestEditText;
    this.thirdView = suggestProductButton;
    this.fourthView = titleTextView;
    this.fifthView = toolbar;
    this.sixthView = toolbarLayout;

    this.backButton = backButton;
    this.suggestEditText = suggestEditText;
    this.suggestProductButton = suggestProductButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;

  }

  /** Variant 2, a payment row: only the positional fields are set. */
  protected ActivityViewBinding(View root, View firstView, View secondView, View thirdView,
                                View fourthView, View fifthView, View sixthView) {
    this.layoutVariant = 2;
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.sixthView = sixthView;

  }

  /**
   * Binds the side menu header (variant 0). rootView is the header view itself, a LinearLayout;
   * every child must be present or this throws naming the first missing one.
   */
  public static ActivityViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionTextView;
      TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.deliveryMethodTextView;
      TextView deliveryMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodTextView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.marketNameTextView;
      TextView marketNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (marketNameTextView == null) {
        break missingId;
      }

      return new ActivityViewBinding((LinearLayout) rootView, headerLayout, logoImageView,
          marketNameTextView, deliveryMethodTextView, addressTextView, actionTextView);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
