/*
 * Shows a screen where the user types a product suggestion and sends it through the order API. The
 * request carries the push user id from preferences and the id of the current market. onCreate
 * inflates the layout and binds its views into the binding field. Like onNewIntent, it hands a
 * VIEW intent that carries data off to SplashActivity. sendSuggestion reads that binding and shows
 * a loading dialog kept in a static holder; its callback later dismisses that dialog, empties the
 * text field and shows a toast through a second static holder, which cancels the previous toast
 * first.
 */
package com.caltanor.core.activities;

import com.google.gson.GsonBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import api.OrderApi;
import base.BaseActivity;
import app.config.AppContext;
import data.MarketCache;
import app.recommendation.PreferenceStore;
import databinding.ActivityViewBinding;
import app.checkout.LoadingDialog;
import graphics.DrawableTintHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.ToastHolder;
import app.dialog.ProgressDialogHolder;
import app.ui.callbacks.ActivityNavigator;
import app.network.ApiClientHolder;
import views.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.caltanor.core.model.Market;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.cosmossupermercado.R;

public final class ProductSuggestionActivity extends BaseActivity {
   /**
    * Set only in onCreate, after every required view is found; sendSuggestion and its callback
    * throw if they run while it is still null.
    */
   public ActivityViewBinding binding;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(R.layout.product_suggestion_activity, null, false);
      // idx always holds the id of the view being looked up, so a failed lookup leaves the
      // exception at the end naming exactly that view; for example, a layout without the toolbar
      // leaves idx at R.id.toolbar.
      int idx = R.id.back_button;
      ImageButton backButton = ViewFinder.findChildView(view, R.id.back_button);
      if (backButton != null) {
         idx = R.id.suggest_edit_text;
         EditText suggestEditText = ViewFinder.findChildView(view, R.id.suggest_edit_text);
         if (suggestEditText != null) {
            idx = R.id.suggest_product_button;
            Button suggestProductButton = ViewFinder.findChildView(view, R.id.suggest_product_button);
            if (suggestProductButton != null) {
               idx = R.id.title_text_view;
               TextView titleTextView = ViewFinder.findChildView(view, R.id.title_text_view);
               if (titleTextView != null) {
                  idx = R.id.toolbar;
                  Toolbar toolbar = ViewFinder.findChildView(view, R.id.toolbar);
                  if (toolbar != null) {
                     idx = R.id.toolbarLayout;
                     AppBarLayout toolbarLayout = ViewFinder.findChildView(view, R.id.toolbarLayout);
                     if (toolbarLayout != null) {
                        // The inflated layout's root must be a RelativeLayout, or this cast fails.
                        RelativeLayout root = (RelativeLayout)view;
                        this.binding = new ActivityViewBinding(
                                root, backButton, suggestEditText, suggestProductButton, titleTextView, toolbar, toolbarLayout
                        );
                        this.setContentView(root);

                        try {
                           // Any exception from showing the suggestion text is only printed, so
                           // the screen still opens.
                           DrawableTintHelper.showMessage(this.getApplicationContext(), this.getString(R.string.textoSugestaoProduto));
                        } catch (Exception e) {
                           e.printStackTrace();
                        }

                        Intent intent = this.getIntent();
                        Context context = this.getApplicationContext();
                        String action = intent.getAction();
                        Uri data = intent.getData();
                        // A VIEW intent with data is sent on to SplashActivity with the given
                        // flags instead of being handled here; onNewIntent runs the same check for
                        // intents that reach an already running instance.
                        if (Intrinsics.areEqual("android.intent.action.VIEW", action) && data != null) {
                           ActivityNavigator.start(context, SplashActivity.class, 268468224);
                        }

                        return;
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the six lookups returns null; getResourceName turns idx into a
      // readable resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(idx)));
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      Context context = this.getApplicationContext();
      String action = intent.getAction();
      Uri data = intent.getData();
      if (Intrinsics.areEqual("android.intent.action.VIEW", action) && data != null) {
         ActivityNavigator.start(context, SplashActivity.class, 268468224);
      }
   }

   /**
    * The text must have more than three characters: "ab c" has length 4 and is sent, while "abc"
    * has length 3 and only shows the error toast.
    */
   public final void sendSuggestion(View view) {
      Market market = null;
      ActivityViewBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         // throwUninitializedPropertyAccessException already throws, so this line is never
         // reached; it only ends the branch for the compiler.
         throw null;
      }

      if (currentBinding.suggestEditText.getText().length() > 3) {
         AppContext appContext = AppContext.INSTANCE;
         String pushUserId = AppContext.preferences().getString("PUSH_USER_ID_KEY");
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         String suggestion = currentBinding.suggestEditText.getText().toString();
         Context context = this;
         LoadingDialog dialog = new LoadingDialog(context, null, 2);
         // The dialog is kept in a static holder so the response callback can find and dismiss it;
         // it is shown only while the activity is not finishing.
         ProgressDialogHolder.currentDialog = dialog;
         dialog.setCancelable(false);
         if (!this.isFinishing()) {
            LoadingDialog currentDialog = ProgressDialogHolder.currentDialog;
            if (currentDialog != null) {
               currentDialog.show();
            }
         }

         OrderApi orderApi = ApiClientHolder.INSTANCE.orderApi();

         // Use the cached market, loading it from the stored JSON when not cached yet
         if (MarketCache.currentMarket == null) {
            try {
               PreferenceStore preferences = AppContext.preferences();
               // An empty stored string leaves market null. A JSON parse failure likewise clears
               // the cache and leaves market null.
               if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                  String marketJson = preferences.getString("CURRENT_MARKET_V7");
                  market = MarketCache.currentMarket = new GsonBuilder().create().fromJson(marketJson, Market.class);
               }
            } catch (Exception e) {
               MarketCache.currentMarket = null;
               market = MarketCache.currentMarket;
            }
         } else {
            market = MarketCache.currentMarket;
         }

         // Without a market or market id, the suggestion is still sent, with an empty string as
         // the market id.
         String marketId = "";
         if (market != null) {
            String id = market.getId();
            if (id != null) {
               marketId = id;
            }
         }

         // The callback receives the response string but ignores it; it runs the same completion
         // steps whatever the content.
         orderApi.sendSuggestion(marketId, pushUserId, suggestion, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String response) {
               // Dismisses whatever dialog the holder points to at callback time, which is the one
               // shown above unless a later call replaced it.
               Dialog shownDialog = ProgressDialogHolder.currentDialog;
               if (shownDialog != null && shownDialog.isShowing()) {
                  Dialog dialogToDismiss = ProgressDialogHolder.currentDialog;
                  if (dialogToDismiss != null) {
                     dialogToDismiss.dismiss();
                  }
               }

               ActivityViewBinding activityBinding = ProductSuggestionActivity.this.binding;
               if (activityBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // Clearing the field means a second tap without new text fails the length check.
               activityBinding.suggestEditText.setText("");
               ProductSuggestionActivity activity = ProductSuggestionActivity.this;
               // Cancelling and clearing the held toast before making a new one keeps successive
               // messages from queuing behind each other.
               Toast previousToast = ToastHolder.currentToast;
               if (previousToast != null) {
                  previousToast.cancel();
               }

               ToastHolder.currentToast = null;
               Toast toast = Toast.makeText(activity, "Produto sugerido com sucesso!", 0);
               ToastHolder.currentToast = toast;
               if (toast != null) {
                  toast.show();
               }

               return Unit.INSTANCE;
            }
         });
      } else {
         // The same cancel-then-replace step as in the callback, here for the too-short-text
         // message.
         Toast toast = ToastHolder.currentToast;
         if (toast != null) {
            toast.cancel();
         }

         ToastHolder.currentToast = null;
         toast = Toast.makeText(this, "N\u00e3o \u00e9 poss\u00edvel fazer uma sugest\u00e3o com menos de 4 letras", 1);
         ToastHolder.currentToast = toast;
         if (toast != null) {
            toast.show();
         }
      }
   }

   public final void back(View view) {
      // Only finishes the activity; no result is set for a caller.
      this.finish();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Reports the screen on every resume, not just on creation, so returning to this screen
      // counts again.
      AnalyticsTracker.INSTANCE.trackScreen("tela_sugestao_produtos", this);
   }
}
