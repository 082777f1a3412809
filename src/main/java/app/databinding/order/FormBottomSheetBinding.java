/*
 * Binds the bottom sheet layout that holds a payment list: inflate() inflates it without a parent,
 * checks that six views are present by id and builds the binding with layoutVariant 1. The fields
 * keep the root, the payment RecyclerView and the continue and refuse buttons. getRoot() returns
 * the stored root whatever the variant.
 */
package app.databinding.order;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import caltanor.fgl.com.cosmossupermercado.R;

public  final class FormBottomSheetBinding   {

  final public ConstraintLayout root;

  final public RecyclerView recyclerView;

  public final  int layoutVariant;
  final public Button continueButton;

  final public Button refuseButton;

  public static FormBottomSheetBinding inflate(LayoutInflater inflater) {
    // A null parent and a false attach flag leave the inflated view unattached, and the view
    // returned is the layout's own root.
    View rootView = inflater.inflate(R.layout.form_bottom_sheet_fragment, null, false);

    // Each id is assigned before its lookup so that the exception below names the first missing
    // view, in the order continueButton, recycler_view_payment, refuseButton, subtitle, title,
    // topContainer.
    int id;
    missingId: {
      id = R.id.continueButton;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.recycler_view_payment;
      RecyclerView recyclerViewPayment = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPayment == null) {
        break missingId;
      }

      id = R.id.refuseButton;
      Button refuseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout view = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast comes after all the lookups, so a missing view is reported before a wrong
      // root type could raise ClassCastException.
      return new FormBottomSheetBinding((ConstraintLayout) rootView, continueButton,
          recyclerViewPayment, refuseButton, subtitleView, titleView, view, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    switch (layoutVariant){
      case 0:
      case 1:
      default:
        return root;

    }

  }

  /**
   * Same stored fields as the eight-argument constructor, but with the RecyclerView before the
   * buttons and a fixed layoutVariant of 2.
   */
  public FormBottomSheetBinding(ConstraintLayout root,
      RecyclerView recyclerView, Button continueButton, Button refuseButton,
      TextView subtitleView, TextView titleView, LinearLayout view) {

    this.layoutVariant = 2;
    this.root = root;
    this.recyclerView = recyclerView;
    this.continueButton = continueButton;
    this.refuseButton = refuseButton;
  }

  public FormBottomSheetBinding(ConstraintLayout root, Button continueButton,
      RecyclerView recyclerViewPayment, Button refuseButton, TextView subtitleView, TextView titleView,
      LinearLayout view, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.root = root;
    this.continueButton = continueButton;
    this.recyclerView = recyclerViewPayment;
    this.refuseButton = refuseButton;
  }
}
