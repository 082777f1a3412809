package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.views.SpinnerView;

/**
 * Binding of two layouts with a ConstraintLayout root, told apart by layoutVariant:
 * <ul>
 *   <li>0: products_search_activity (the product search screen);</li>
 *   <li>1: address_bottom_sheet_dialog (the delivery options dialog);</li>
 *   <li>2: order_info_recyclerview_item (one row of the orders list, built by OrderListAdapter
 *   under the name OrderInfoRecyclerviewItemBinding);</li>
 *   <li>3: order_detail_recycler_item (one item of the order detail, built by OrderItemAdapter).</li>
 * </ul>
 * Fields of the other layout are null. The search field and the results list are also reachable
 * under the names the callbacks use (searchField, recyclerView, resultsList, cepContainer, cepInput).
 */
public final class DeliveryDialogBinding extends app.databinding.search.DeliveryDialogBinding {

  public final int layoutVariant;

  // products_search_activity
  public SpinnerView activityIndicator;
  public Button cartButton;
  public RecyclerView productsRecyclerView;
  public Button scannerButton;
  public CardView searchCardView;
  public EditText searchEditText;
  public ConstraintLayout suggestionContainer;
  public TextView suggestionLabel;
  public Button voiceSearchButton;
  /** The search results list, same view as productsRecyclerView. */
  public RecyclerView resultsList;

  // address_bottom_sheet_dialog
  public LinearLayout buttonsLinearLayout;
  public FrameLayout cepEditTextContainer;
  public ImageButton closeButton;
  public Button drivethruSelect;
  public EditText editTextCEP;
  public Button findMarketsButton;
  public ImageView logoImageView;
  public ConstraintLayout rootLayout;
  public TextView titleTextView;
  /** The CEP field and its container, same views as editTextCEP and cepEditTextContainer. */
  public FrameLayout cepContainer;
  public EditText cepInput;

  // order_info_recyclerview_item
  public TextView addressTextView;
  public CardView cardView;
  public ImageButton chatButton;
  public TextView deliveryDateTimeTextView;
  public TextView deliveryMonthTimeTextView;
  public TextView orderNumberTextView;
  public ImageButton rateOrderButton;
  public TextView statusTextView;
  public TextView totalPriceTextView;

  public TextView addedByMarketTextView;
  public TextView currentAmountTextView;
  public TextView descriptionTextView;
  public ImageView imageView;
  public TextView originalAmountTextView;
  public TextView outOfStockTextView;
  public TextView unitTextView;
  public LinearLayout valuesContainer;

  /** Variant 0, the product search screen. */
  public DeliveryDialogBinding(ConstraintLayout root, SpinnerView activityIndicator,
                               Button cartButton, RecyclerView productsRecyclerView,
                               Button scannerButton, CardView searchCardView,
                               EditText searchEditText, ConstraintLayout suggestionContainer,
                               TextView suggestionLabel, Button voiceSearchButton) {
    super(root, productsRecyclerView, searchEditText);
    this.layoutVariant = 0;
    this.activityIndicator = activityIndicator;
    this.cartButton = cartButton;
    this.productsRecyclerView = productsRecyclerView;
    this.scannerButton = scannerButton;
    this.searchCardView = searchCardView;
    this.searchEditText = searchEditText;
    this.suggestionContainer = suggestionContainer;
    this.suggestionLabel = suggestionLabel;
    this.voiceSearchButton = voiceSearchButton;
    this.resultsList = productsRecyclerView;

  }

  /** Variant 1, the delivery options dialog. The CEP field is also the searchField. */
  public DeliveryDialogBinding(ConstraintLayout root, LinearLayout buttonsLinearLayout,
                               FrameLayout cepEditTextContainer, ImageButton closeButton,
                               Button drivethruSelect, EditText editTextCEP,
                               Button findMarketsButton, ImageView logoImageView,
                               ConstraintLayout rootLayout, TextView titleTextView) {
    super(root, null, editTextCEP);
    this.layoutVariant = 1;
    this.buttonsLinearLayout = buttonsLinearLayout;
    this.cepEditTextContainer = cepEditTextContainer;
    this.closeButton = closeButton;
    this.drivethruSelect = drivethruSelect;
    this.editTextCEP = editTextCEP;
    this.findMarketsButton = findMarketsButton;
    this.logoImageView = logoImageView;
    this.rootLayout = rootLayout;
    this.titleTextView = titleTextView;
    this.cepContainer = cepEditTextContainer;
    this.cepInput = editTextCEP;

  }

  /** Variant 2, one row of the orders list. */
  public DeliveryDialogBinding(ConstraintLayout root, TextView addressTextView, CardView cardView,
                               ImageButton chatButton, TextView deliveryDateTimeTextView,
                               TextView deliveryMonthTimeTextView, TextView orderNumberTextView,
                               ImageButton rateOrderButton, TextView statusTextView,
                               TextView totalPriceTextView) {
    super(root, null, null);
    this.layoutVariant = 2;
    this.addressTextView = addressTextView;
    this.cardView = cardView;
    this.chatButton = chatButton;
    this.deliveryDateTimeTextView = deliveryDateTimeTextView;
    this.deliveryMonthTimeTextView = deliveryMonthTimeTextView;
    this.orderNumberTextView = orderNumberTextView;
    this.rateOrderButton = rateOrderButton;
    this.statusTextView = statusTextView;
    this.totalPriceTextView = totalPriceTextView;

  }

  /** Variant 3, one item of the order detail. */
  public DeliveryDialogBinding(ConstraintLayout root, TextView addedByMarketTextView,
                               TextView currentAmountTextView, TextView descriptionTextView,
                               ImageView imageView, TextView originalAmountTextView,
                               TextView outOfStockTextView, TextView totalPriceTextView,
                               TextView unitTextView, LinearLayout valuesContainer) {
    super(root, null, null);
    this.layoutVariant = 3;
    this.addedByMarketTextView = addedByMarketTextView;
    this.currentAmountTextView = currentAmountTextView;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.originalAmountTextView = originalAmountTextView;
    this.outOfStockTextView = outOfStockTextView;
    this.totalPriceTextView = totalPriceTextView;
    this.unitTextView = unitTextView;
    this.valuesContainer = valuesContainer;

  }
}
