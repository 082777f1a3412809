/*
 * Holds the views of the products screen for a pending order as final fields. Twelve of them are
 * exposed a second time under alias fields, so code written against either set of names reaches
 * the same view objects. Nothing here inflates or searches: the caller finds every view and passes
 * them to the constructor in its parameter order. getRoot satisfies ViewBinding, so code that
 * knows only that interface can still reach the top ConstraintLayout.
 */
package app.databinding.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caltanor.core.views.SpinnerView;
import com.google.android.material.tabs.TabLayout;
import com.uzairiqbal.circulartimerview.CircularTimerView;

/**
 * Binding of sectioned_products_fragment: the banners and section tabs, the product sections
 * list, and the panels of a pending order (capture-up approval and Pix payment).
 *
 * The order-state callbacks read several views under other names; those fields hold the same
 * view objects: recyclerView = productsRecyclerView, progressContainer = activityIndicator,
 * bannerPager = bannersViewPager, bannerTabs = tabLayout, acceptedButton = aproveButton,
 * deniedButton = refuseButton, capturePriceText = captureUpPriceTextView, orderNumberText =
 * orderIdTextView (capture-up panel), orderNumberPixText = orderIdTitle (Pix panel),
 * pixCodeButton = copyCodeEditText, copyPixButton = copyCodeImageView, showPixDetailsButton =
 * pixHowToPayText.
 */
public final class FragmentOrderDetailBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final View aboveLine;
  public final SpinnerView activityIndicator;
  public final Button aproveButton;
  public final ViewPager2 bannersViewPager;
  public final View belowLine;
  public final ConstraintLayout captureUpContainer;
  public final TextView captureUpPriceTextView;
  public final LinearLayout copyCodeContainer;
  public final Button copyCodeEditText;
  public final ImageButton copyCodeImageView;
  public final TextView orderIdTextView;
  public final TextView orderIdTitle;
  public final ConstraintLayout paymentNotConcludedContainer;
  public final ConstraintLayout pixAndCaptureUpContainer;
  public final ConstraintLayout pixContainer;
  public final TextView pixHowToPayText;
  public final TextView pixPaymentTitle;
  public final RecyclerView productsRecyclerView;
  public final Button refuseButton;
  public final TabLayout tabLayout;
  public final CircularTimerView timer;
  public final ConstraintLayout timerContainer;
  public final TextView timerText;
  public final LinearLayoutCompat titleAndImageContainer;
  public final ConstraintLayout topContainer;

  // The same views under the names the order-state callbacks use
  public final RecyclerView recyclerView;
  /**
   * This field is typed ViewGroup although it holds the SpinnerView. Code reaching the spinner
   * through this name gets only ViewGroup and View methods, not the spinner's own API.
   */
  public final ViewGroup progressContainer;
  public final ViewPager2 bannerPager;
  public final TabLayout bannerTabs;
  public final Button acceptedButton;
  public final Button deniedButton;
  public final TextView capturePriceText;
  public final TextView orderNumberText;
  public final TextView orderNumberPixText;
  public final Button pixCodeButton;
  public final ImageButton copyPixButton;
  public final TextView showPixDetailsButton;

  /**
   * Binding is positional, and no argument is checked. Several parameters share a type (six
   * TextViews, seven ConstraintLayouts), so swapping two neighbours compiles and silently binds
   * the wrong view. A null argument stays null in both the primary field and its alias.
   */
  public FragmentOrderDetailBinding(ConstraintLayout root, View aboveLine,
                                    SpinnerView activityIndicator, Button aproveButton,
                                    ViewPager2 bannersViewPager, View belowLine,
                                    ConstraintLayout captureUpContainer,
                                    TextView captureUpPriceTextView,
                                    LinearLayout copyCodeContainer, Button copyCodeEditText,
                                    ImageButton copyCodeImageView, TextView orderIdTextView,
                                    TextView orderIdTitle,
                                    ConstraintLayout paymentNotConcludedContainer,
                                    ConstraintLayout pixAndCaptureUpContainer,
                                    ConstraintLayout pixContainer, TextView pixHowToPayText,
                                    TextView pixPaymentTitle, RecyclerView productsRecyclerView,
                                    Button refuseButton, TabLayout tabLayout,
                                    CircularTimerView timer, ConstraintLayout timerContainer,
                                    TextView timerText, LinearLayoutCompat titleAndImageContainer,
                                    ConstraintLayout topContainer) {
    this.root = root;
    this.aboveLine = aboveLine;
    this.activityIndicator = activityIndicator;
    this.aproveButton = aproveButton;
    this.bannersViewPager = bannersViewPager;
    this.belowLine = belowLine;
    this.captureUpContainer = captureUpContainer;
    this.captureUpPriceTextView = captureUpPriceTextView;
    this.copyCodeContainer = copyCodeContainer;
    this.copyCodeEditText = copyCodeEditText;
    this.copyCodeImageView = copyCodeImageView;
    this.orderIdTextView = orderIdTextView;
    this.orderIdTitle = orderIdTitle;
    this.paymentNotConcludedContainer = paymentNotConcludedContainer;
    this.pixAndCaptureUpContainer = pixAndCaptureUpContainer;
    this.pixContainer = pixContainer;
    this.pixHowToPayText = pixHowToPayText;
    this.pixPaymentTitle = pixPaymentTitle;
    this.productsRecyclerView = productsRecyclerView;
    this.refuseButton = refuseButton;
    this.tabLayout = tabLayout;
    this.timer = timer;
    this.timerContainer = timerContainer;
    this.timerText = timerText;
    this.titleAndImageContainer = titleAndImageContainer;
    this.topContainer = topContainer;

    // Aliases are taken from the same parameters as the primary fields, and all are final, so the
    // two names can never drift apart. Text set through capturePriceText shows up when read
    // through captureUpPriceTextView, because both hold one TextView object.
    this.recyclerView = productsRecyclerView;
    this.progressContainer = activityIndicator;
    this.bannerPager = bannersViewPager;
    this.bannerTabs = tabLayout;
    this.acceptedButton = aproveButton;
    this.deniedButton = refuseButton;
    this.capturePriceText = captureUpPriceTextView;
    this.orderNumberText = orderIdTextView;
    this.orderNumberPixText = orderIdTitle;
    this.pixCodeButton = copyCodeEditText;
    this.copyPixButton = copyCodeImageView;
    this.showPixDetailsButton = pixHowToPayText;
  }

  /**
   * Returns the same object as root, which lets generic ViewBinding code attach or inspect the
   * whole tree without knowing this class.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
