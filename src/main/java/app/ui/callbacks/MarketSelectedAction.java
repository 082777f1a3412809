/*
 * Handles the result of choosing a market on the address screen, after closing the shared progress
 * dialog. On success it caches the market in BrandCache, saves it as JSON under CURRENT_MARKET_V7
 * and applies its time zone, then moves the flow on. From checkout it opens the products screen
 * directly. Otherwise the market's restriction flags decide what comes next for drive-thru: a
 * document dialog, a person-type question or the delivery options request. An error only closes
 * the dialog.
 */
package app.ui.callbacks;

import android.app.Dialog;

import app.cart.CartManager;
import dialogs.DocumentDialog;
import app.config.AppContext;
import app.dialog.ProgressDialogHolder;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import com.google.gson.GsonBuilder;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.model.Market;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.TimeZone;

public final class MarketSelectedAction extends Lambda implements Function2 {
   public final boolean fromCheckout;
   public final AddressActivity activity;

   public MarketSelectedAction(boolean fromCheckout, AddressActivity activity) {
      super(2);
      this.fromCheckout = fromCheckout;
      this.activity = activity;
   }

   @Override
   public Object invoke(Object o, Object o2) {
      Market market_ref = (Market)o;
      String err = (String)o2;
      Dialog progressDialog = ProgressDialogHolder.currentDialog;

      if (progressDialog != null && progressDialog.isShowing()) {
         Dialog progDialog2 = ProgressDialogHolder.currentDialog;
         if (progDialog2 != null)
           progDialog2.dismiss();
      }
      if (err == null) {
         // The cache is set before saving, so it holds the market even if serialization or storage
         // fails.
         BrandCache.currentMarket = market_ref;
         try {
            AppContext appContext = AppContext.INSTANCE;
            PreferenceStore prefs_leg = AppContext.getPreferences();

            // DialogClickAction parses this JSON back from the same key when BrandCache is empty.
            String json = new GsonBuilder().create().toJson(market_ref);

            prefs_leg.putString("CURRENT_MARKET_V7", json);
            if (market_ref != null) {
               String timeZone = market_ref.getTimeZone();
               if (timeZone != null) {
                  // Changes the default time zone for the whole process, so later date handling
                  // uses the market's zone; an id TimeZone does not recognize yields GMT.
                  TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
               }
            }
         } catch (Exception e_leg) {
            // ignore
         }
         // Navigation runs whether or not saving succeeded, because the catch above swallows every
         // exception.
         if (this.fromCheckout) {
            // From checkout, the restriction flags are not consulted and a null market still opens
            // the products screen.
            AddressActivity.openProductsScreen(this.activity);
         } else if (market_ref != null) {
            AddressActivity context_leg = this.activity;
            Market market = market_ref;

            // The document restriction is checked first, so a market with both flags gets only the
            // document dialog.
            if (market.getRestrictDeliveryMethodsByDocument()) {
               AddressActivity activity = context_leg;
               DeliveryType deliveryType = DeliveryType.DRIVETHRU;
               boolean autoSubmit = AddressActivity.instanceCreated;

               DocumentDialog dialog = new DocumentDialog(activity, new AddressDocumentHandler(activity, deliveryType));
               dialog.show();
            } else if (market.getRestrictDeliveryMethodsByPersonType()) {
               DeliveryType deliveryTypeLeg = DeliveryType.DRIVETHRU;
               boolean autoSubmitLeg = AddressActivity.instanceCreated;
               context_leg.askPersonType((deliveryTypeLeg));
            } else {
               CartManager manager = CartManager.CartManagerHolder.getInstance();
               boolean defReturned = false;
               // With no restriction, the cart is marked non-juridical before delivery options are
               // requested.
               manager.isJuridical = defReturned;
               AddressActivity.requestDeliveryOptionsWithDefaults(context_leg, DeliveryType.DRIVETHRU, null, null, 6);
            }
         }
      }
      return Unit.INSTANCE;
   }
}
