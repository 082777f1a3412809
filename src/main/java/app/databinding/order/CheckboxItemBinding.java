/*
 * Binds the checkbox row layout: inflate() inflates it, finds four required child views by id and
 * hands them to the constructor whose parameter types they match, which stores them in generic
 * Object slots and in typed row fields. Nine constructors each stamp their own layoutVariant from
 * 0 to 8, and getRoot() uses that number to decide how to cast the stored root. The view type in
 * each slot depends on the variant, so anyone reading the Object fields must know which
 * constructor ran.
 */
package app.databinding.order;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;


import caltanor.fgl.com.cosmossupermercado.R;

public  final class CheckboxItemBinding {


  /**
   * These slots are Object because each constructor stores a different type in them; actionButton,
   * for example, is the root ConstraintLayout in variant 3, a RecyclerView in variants 4 and 8, a
   * ScrollView in variant 1 and a binding object rather than a view in variant 0.
   */
  public final Object root;
  public final Object iconButton;
  public final Object actionButton;
  public final Object titleView;
  public final Object subtitleView;
  public final Object labelView;

  // The row views of checkbox_recyclerview_item by their ids; set by the variant 3 constructor
  // (the one inflate() runs), null in the other variants.
  public AppCompatRadioButton radioButton;
  public TextView titleTextView;
  public TextView subtitleTextView;

  /**
   * Each constructor sets its own value from 0 to 8, and getRoot() switches on it.
   */
  public final int layoutVariant;

  public static CheckboxItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand below, so the row itself
    // is always the returned root. When attachToParent is true, parent must not be null.
    View rootView = inflater.inflate(R.layout.checkbox_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id is set before each lookup so that, when a lookup returns null and breaks out of the
    // block, it still names the missing view; the lookups run in the order below, so the first
    // absent view is the one reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a layout whose root is not a ConstraintLayout fails
      // with ClassCastException rather than with the missing-view exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.labelsContainer;
      LinearLayout labelsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Because labelsContainer is a LinearLayout, these argument types match only the variant 3
      // constructor; root is passed twice, as root and as actionButton.
      return new CheckboxItemBinding(root, root, descriptionTextView, labelsContainer, radioButton,
          titleTextView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CheckboxItemBinding(ConstraintLayout root, ConstraintLayout actionButton,
                             TextView titleView, TextView iconButton, ImageView subtitleView,
                             ImageView labelView) {
    this.layoutVariant = 2;
    this.root = root;
    this.iconButton = iconButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.labelView = labelView;

  }

  /**
   * Besides filling the generic slots, this constructor copies subtitleView, labelView and
   * titleView into the typed radioButton, titleTextView and subtitleTextView fields; inflate()
   * passes the radio button, title and description in those positions.
   */
  public CheckboxItemBinding(ConstraintLayout root, ConstraintLayout actionButton,
      TextView titleView, LinearLayout iconButton, AppCompatRadioButton subtitleView,
      TextView labelView) {
    this.layoutVariant = 3;
    this.root = root;
    this.iconButton = iconButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.labelView = labelView;
    this.radioButton = subtitleView;
    this.titleTextView = labelView;
    this.subtitleTextView = titleView;

  }

  public CheckboxItemBinding(ConstraintLayout root, ImageButton iconButton,
                             RecyclerView actionButton, TabLayout titleView, Toolbar subtitleView,
                             LinearLayout labelView) {
    this.layoutVariant = 4;
    this.root = root;
    this.iconButton = iconButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.labelView = labelView;

  }

  public CheckboxItemBinding(ConstraintLayout root, ScrollView actionButton, TextView titleView,
                             ImageView iconButton, ImageView subtitleView, Button labelView) {
    this.layoutVariant = 1;
    this.root = root;
    this.iconButton = iconButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.labelView = labelView;

  }

  /**
   * Variant 0 stores binding objects, not views, in actionButton and titleView, and its root is a
   * CoordinatorLayout.
   */
  public CheckboxItemBinding(CoordinatorLayout root, countdown.CountdownFrameBinding actionButton,
                             title.TitleBinding titleView, ImageButton iconButton,
                             Toolbar subtitleView, AppBarLayout labelView
                             ) {
    this.layoutVariant = 0;

    this.root = root;
    this.iconButton = iconButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.labelView = labelView;

  }

  public CheckboxItemBinding(ConstraintLayout root, TextView actionButton,
                             TextView titleView,  TextView iconButton, ImageView subtitleView,
                             TextView labelView) {
    this.layoutVariant = 7;
    this.root = root;
    this.iconButton = iconButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.labelView = labelView;

  }

  public CheckboxItemBinding(ConstraintLayout root, ImageButton iconButton, RecyclerView actionButton,
                             TextView titleView, Toolbar subtitleView, LinearLayout labelView) {
    this.layoutVariant = 8;
    this.root = root;
    this.iconButton = iconButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.labelView = labelView;

  }

  /**
   * Variant 0 (CoordinatorLayout) and variants 5 and 6 (RelativeLayout) return their root as it
   * is; every other branch casts root to ConstraintLayout.
   */
  public View getRoot() {
    // Variant 8 has no case of its own and takes the default branch together with variants 2, 3, 4
    // and 7.
    switch(layoutVariant){
      case 0:
      case 5:
      case 6:
        return (View) root;
      case 2:
      case 3:
      case 4:
      case 7:
      default:
        return (ConstraintLayout) root;

      case 1:
        return (ConstraintLayout) root;

    }

  }

  public CheckboxItemBinding(RelativeLayout root, ImageButton iconButton,
                             Button actionButton, TextView titleView, TextView subtitleView,
                             TextView labelView) {
    this.layoutVariant = 5;
    this.root = root;
    this.iconButton = iconButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.labelView = labelView;

  }

  public CheckboxItemBinding(RelativeLayout root, ImageButton iconButton,
                             TextView actionButton, TabLayout titleView, Toolbar subtitleView,
                             AppBarLayout labelView) {
    this.layoutVariant = 6;
    this.root = root;
    this.iconButton = iconButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.labelView = labelView;

  }
}
