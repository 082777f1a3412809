/*
 * Finds and holds the views of the product detail screen. bind(rootView) looks up each child by
 * its resource id in a fixed order. Once all twelve are found, it passes them to the constructor,
 * which stores them in final fields; the first lookup that comes back null aborts with an
 * exception instead. The related products list is stored twice, under two field names, and getRoot
 * returns the root cast from the view given to bind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Binding of product_detail_activity: the product pager with its page dots, the amount field
 * with the add and menu buttons, the wholesale and total labels, the information / related
 * products tabs and the cart button.
 */
public final class ProductDetailActivityBinding implements ViewBinding {

  public final LinearLayout root;
  public final TextView additionalInfoTextView;
  public final Button addToCartButton;
  public final EditText amountEditText;
  public final Button cartButton;
  public final TabLayout infoTabLayout;
  public final NestedScrollView infoTabScrollView;
  public final ImageButton menuButton;
  public final RecyclerView relatedProductsRecyclerView;
  /** relatedProductsRecyclerView, under the name RefreshProductsCallback reads. */
  public final RecyclerView recyclerView;
  public final TabLayout tabLayout;
  public final TextView totalPriceLabel;
  public final ViewPager2 viewPager;
  public final TextView wholesaleAmountTextView;

  public ProductDetailActivityBinding(LinearLayout root, TextView additionalInfoTextView,
                                      Button addToCartButton, EditText amountEditText,
                                      Button cartButton, TabLayout infoTabLayout,
                                      NestedScrollView infoTabScrollView, ImageButton menuButton,
                                      RecyclerView relatedProductsRecyclerView,
                                      TabLayout tabLayout, TextView totalPriceLabel,
                                      ViewPager2 viewPager, TextView wholesaleAmountTextView) {
    this.root = root;
    this.additionalInfoTextView = additionalInfoTextView;
    this.addToCartButton = addToCartButton;
    this.amountEditText = amountEditText;
    this.cartButton = cartButton;
    this.infoTabLayout = infoTabLayout;
    this.infoTabScrollView = infoTabScrollView;
    this.menuButton = menuButton;
    this.relatedProductsRecyclerView = relatedProductsRecyclerView;
    // Same instance as relatedProductsRecyclerView: setting an adapter or layout manager through
    // either field affects the one list on screen.
    this.recyclerView = relatedProductsRecyclerView;
    this.tabLayout = tabLayout;
    this.totalPriceLabel = totalPriceLabel;
    this.viewPager = viewPager;
    this.wholesaleAmountTextView = wholesaleAmountTextView;
  }

  /** Every view must be present or this throws naming the first missing one. */
  public static ProductDetailActivityBinding bind(View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed, for the error path below.
    int id;
    // Each break leaves this block and skips the return. The lookups run in the listed order, so
    // when several views are absent only the first is reported: with amountEditText and cartButton
    // both missing, the message names amountEditText.
    missingId: {
      id = R.id.additionalInfoTextView;
      // findChildViewById searches the descendants of rootView and yields null when none has the
      // id. Its generic result is cast at this assignment, so a view with the id but of another
      // class fails here with a ClassCastException, not with the error below.
      TextView additionalInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoTextView == null) {
        break missingId;
      }

      id = R.id.addToCartButton;
      Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.amountEditText;
      EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.cartButton;
      Button cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.infoTabLayout;
      TabLayout infoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTabLayout == null) {
        break missingId;
      }

      id = R.id.infoTabScrollView;
      NestedScrollView infoTabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (infoTabScrollView == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.relatedProductsRecyclerView;
      RecyclerView relatedProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // A second TabLayout with its own id, found independently of infoTabLayout. The two share a
      // type, so mixing them up in the constructor call would compile.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.totalPriceLabel;
      TextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wholesaleAmountTextView;
      TextView wholesaleAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (wholesaleAmountTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost view is a LinearLayout; any other root type fails
      // here with a ClassCastException after every lookup succeeded.
      return new ProductDetailActivityBinding((LinearLayout) rootView, additionalInfoTextView,
          addToCartButton, amountEditText, cartButton, infoTabLayout, infoTabScrollView,
          menuButton, relatedProductsRecyclerView, tabLayout, totalPriceLabel, viewPager,
          wholesaleAmountTextView);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the qualified package:type/entry form, so the message ends in
    // something like <package>:id/cartButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
