/*
 * Asks the user to rate an order on punctuality, quality and variety, with rating bars and a
 * comment, and shows the order number and the current brand's logo. onCreate binds the inflated
 * layout's views and fails at once if any is missing. It then sizes the window from the screen,
 * fills the texts and attaches listeners to the two buttons. Last, it loads the logo, taking the
 * brand from a shared cache or from stored preferences. show makes the window background
 * transparent.
 */
package app.checkout;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppContext;
import app.databinding.order.RatingItemBinding;
import app.recommendation.BrandCache;
import app.util.CommonUtils;

import com.caltanor.core.model.brand.Brand;

import caltanor.fgl.com.cosmossupermercado.R;

import per.wsj.library.AndRatingBar;

public final class RatingDialog extends Dialog {
   /**
    * Set once in onCreate. Any read before that throws an uninitialized-property exception.
    */
   public RatingItemBinding binding;
   /**
    * Must be an Activity, because onCreate casts it to one to measure the screen.
    */
   public final Context context;
   public final String marketId;
   public final String orderNumber;
   /**
    * The constructor does not null-check it, so it may be null.
    */
   public final Function0<Unit> onConfirm;

   public RatingDialog(Context context, String marketId, String orderNumber, Function0<Unit> onConfirm) {
      super(context);
      // A null market id or order number throws here, before any field is assigned.
      Intrinsics.checkNotNullParameter(marketId, "marketId");
      Intrinsics.checkNotNullParameter(orderNumber, "orderNumber");
      this.context = context;
      this.marketId = marketId;
      this.orderNumber = orderNumber;
      this.onConfirm = onConfirm;
   }

   /** The orders list's form: the order's number as a number. */
   public RatingDialog(Context context, String marketId, int orderNumber, Function0<Unit> onConfirm) {
      // The number is turned into its decimal string, so 1234 appears as the title 1234.
      this(context, marketId, String.valueOf(orderNumber), onConfirm);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LayoutInflater layoutInflater = this.getLayoutInflater();
      View view = layoutInflater.inflate(R.layout.initial_rating_dialog, null, false);
      // missingId always holds the ID of the view about to be looked up. When a lookup fails, the
      // exception below names that exact view.
      int missingId = R.id.cancel_button;
      // Every child view is required; the first one that is missing aborts with its resource name
      lookup: {
         Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.cancel_button);
         if (cancelButton == null) {
            // Breaking out of the labeled block jumps straight to the exception after it.
            break lookup;
         }

         missingId = R.id.comment_edit_text;
         EditText commentEditText = (EditText) ViewBindings.findChildViewById(view, R.id.comment_edit_text);
         if (commentEditText == null) {
            break lookup;
         }

         missingId = R.id.continue_button;
         Button continueButton = (Button) ViewBindings.findChildViewById(view, R.id.continue_button);
         if (continueButton == null) {
            break lookup;
         }

         missingId = R.id.logo_image_view;
         ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.logo_image_view);
         if (logoImageView == null) {
            break lookup;
         }

         missingId = R.id.order_number_text_view;
         TextView orderNumberTextView = (TextView) ViewBindings.findChildViewById(view, R.id.order_number_text_view);
         if (orderNumberTextView == null) {
            break lookup;
         }

         missingId = R.id.punctuality_rating_bar;
         AndRatingBar punctualityRatingBar = (AndRatingBar) ViewBindings.findChildViewById(view, R.id.punctuality_rating_bar);
         if (punctualityRatingBar == null) {
            break lookup;
         }

         missingId = R.id.punctuality_text_view;
         TextView punctualityTextView = (TextView) ViewBindings.findChildViewById(view, R.id.punctuality_text_view);
         if (punctualityTextView == null) {
            break lookup;
         }

         missingId = R.id.quality_rating_bar;
         AndRatingBar qualityRatingBar = (AndRatingBar) ViewBindings.findChildViewById(view, R.id.quality_rating_bar);
         if (qualityRatingBar == null) {
            break lookup;
         }

         missingId = R.id.quality_text_view;
         TextView qualityTextView = (TextView) ViewBindings.findChildViewById(view, R.id.quality_text_view);
         if (qualityTextView == null) {
            break lookup;
         }

         missingId = R.id.title_text_view;
         TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text_view);
         if (titleTextView == null) {
            break lookup;
         }

         missingId = R.id.variety_rating_bar;
         AndRatingBar varietyRatingBar = (AndRatingBar) ViewBindings.findChildViewById(view, R.id.variety_rating_bar);
         if (varietyRatingBar == null) {
            break lookup;
         }

         missingId = R.id.variety_text_view;
         TextView varietyTextView = (TextView) ViewBindings.findChildViewById(view, R.id.variety_text_view);
         if (varietyTextView == null) {
            break lookup;
         }

         // Reached only when all twelve child views exist.
         this.binding = new RatingItemBinding((ConstraintLayout) view, cancelButton, commentEditText, continueButton,
                 logoImageView, orderNumberTextView, punctualityRatingBar, punctualityTextView, qualityRatingBar,
                 qualityTextView, titleTextView, varietyRatingBar, varietyTextView);
         // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView,
         // because the framework rejects the request once content is set.
         this.requestWindowFeature(1);
         RatingItemBinding binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         this.setContentView((ConstraintLayout) binding.root);
         // The cast throws ClassCastException if the dialog was built with a non-Activity context.
         Pair screenSize = CommonUtils.getScreenSize((Activity) this.context);
         int width = ((Number) screenSize.getFirst()).intValue();
         int height = ((Number) screenSize.getSecond()).intValue();
         Window window = this.getWindow();
         if (window != null) {
            // The window takes 90% of the screen width and 75% of its height, truncated to whole
            // pixels. A 1080 by 2400 screen gives 972 by 1800.
            window.setLayout((int) (width * 0.9), (int) (height * 0.75));
         }

         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((EditText) binding.searchField).setHint("Deixe um comentário sobre a sua experiência...");
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // The title shows the order number string as given, with nothing added.
         binding.titleView.setText(this.orderNumber);
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // Both buttons share one listener class and are told apart by action codes 0 and 1.
         binding.actionButton.setOnClickListener(new RatingDialogClickListener(this, 0));
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((Button) binding.menuButton).setOnClickListener(new RatingDialogClickListener(this, 1));
         // Glide is bound to the application context, not the dialog, so the load is not tied to
         // this dialog's lifecycle.
         RequestManager requestManager = Glide.with(AppContext.getContext());
         Brand brand;
         // Uses the cached brand, else reads the stored one from the default preferences
         loadBrand: {
            if (BrandCache.currentBrand == null) {
               try {
                  Context appContext = AppContext.getContext();
                  // The package name plus _preferences, opened in private mode 0, is the default
                  // shared preferences file.
                  SharedPreferences preferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", 0);
                  Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(appContext)");
                  String stored = preferences.getString("CURRENT_BRAND_V7", "");
                  // A missing or empty stored value gives no brand and leaves the cache null, so
                  // the next dialog reads the preferences again.
                  if ((stored == null ? "" : stored).length() == 0) {
                     brand = null;
                     break loadBrand;
                  }

                  Gson gson = new GsonBuilder().create();
                  String json = preferences.getString("CURRENT_BRAND_V7", "");
                  brand = gson.fromJson(json != null ? json : "", Brand.class);
                  // A parsed brand is cached, so later dialogs skip the preferences read.
                  BrandCache.currentBrand = brand;
                  break loadBrand;
               } catch (Exception e) {
                  // A read or parse failure clears the cache and falls through, so brand ends up
                  // null.
                  BrandCache.currentBrand = null;
               }
            }

            brand = BrandCache.currentBrand;
         }

         // Without a brand, Glide is given a null model rather than the load being skipped.
         RequestBuilder<Drawable> request = requestManager.load(brand == null ? null : brand.getLogoUrl());
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         request.into(binding.iconView);
         return;
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void show() {
      // Color 0 is fully transparent, so only the layout's own background is drawn. This runs
      // after super.show each time the dialog is shown.
      super.show();
      Window window = this.getWindow();
      if (window != null) {
         window.setBackgroundDrawable(new ColorDrawable(0));
      }

   }
}
