/*
 * A single dialog click listener serves four actions, chosen by the constructor used and recorded
 * in kind. Kind 0 saves the cart to a chosen list, 1 adds a product to the cart using the text
 * typed into an EditText, 2 saves the current product to a chosen list, and 3 (or any other value)
 * deletes a list. first and second hold that action's objects and are cast back in onClick
 * according to kind. The network actions pass the phone from preferences through stripNonDigits,
 * along with a callback bound to the activity.
 */
package app.ui.callbacks;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import app.network.ApiClientHolder;
import app.cart.CartManager;
import app.config.AppContext;
import databinding.ProductDetailActivityBinding;
import api.OrderApi;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import app.util.text.HttpRequestBuilder;
import com.google.gson.GsonBuilder;
import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.activities.ProductListActivity;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.ProductList;
import com.caltanor.core.products.model.Product;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class DialogClickAction implements DialogInterface.OnClickListener {
   /**
    * Set only by the constructors: 0 for the cart screen, 1 for the input with product, 2 for
    * product detail, 3 for the product list screen.
    */
   public final int kind;
   /**
    * Typed as Object so all constructors share the fields; each onClick branch must cast them to
    * exactly what its constructor stored.
    */
   public final Object first;
   public final Object second;

   public DialogClickAction(EditText input, Product product) {
      this.kind = 1;
      this.first = input;
      this.second = product;
   }

   public DialogClickAction(List lists, ProductDetailActivity activity) {
      this.kind = 2;
      this.first = lists;
      this.second = activity;
   }

   public DialogClickAction(List lists, CartActivity activity) {
      this.kind = 0;
      this.first = lists;
      this.second = activity;
   }

   public DialogClickAction(ProductList list, ProductListActivity activity) {
      this.kind = 3;
      this.first = list;
      this.second = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
      case 0: {
         Intrinsics.checkNotNullParameter((Object)((List)this.first), "$lists");
         Intrinsics.checkNotNullParameter((Object)((CartActivity) this.second), "this$0");
         // which is the tapped row's index into the lists given to the constructor; an index
         // outside that list throws.
         ProductList item = (ProductList)((List)this.first).get(which);
         int default_index = CartActivity.DEFAULT_INDEX;
         int pId = item.getId();
         String listName = item.getName();
         Market market = null;

         // Use the cached market, or load the one saved in the preferences
         cache: {
            // Reached only with an empty cache. An empty saved string leaves market null and the
            // cache untouched. A parsed market is cached and used. A parse failure clears the
            // cache and falls through to read it, which yields null.
            if (BrandCache.currentMarket == null) {
               try {
                  AppContext appContext = AppContext.INSTANCE;
                  PreferenceStore store = AppContext.getPreferences();
                  if (store.getString("CURRENT_MARKET_V7").length() == 0) {
                     break cache;
                  }
                  String json = store.getString("CURRENT_MARKET_V7");
                  market = BrandCache.currentMarket = new GsonBuilder().create().fromJson(json, Market.class);
                  break cache;
               } catch (Exception e) {
                  BrandCache.currentMarket = null;
               }
            }
            market = BrandCache.currentMarket;
         }

         String marketId;
         // A missing market or market id falls back to an empty id instead of failing.
         if (market == null || (marketId = market.getId()) == null) {
            marketId = "";
         }

         String phone = HttpRequestBuilder.stripNonDigits(((CartActivity)this.second).preferences.getString("TELEFONE1"));
         List<Map<String, Object>> savedCart = CartManager.CartManagerHolder.getInstance().getCartItems();

         // Sends every cart item from CartManager under the chosen list's id and name;
         // CartSaveToast receives the result with the cart activity.
         OrderApi.ApiCallbacks.submitOrder(ApiClientHolder.INSTANCE.getApi(), marketId, pId, listName, phone, savedCart, null, true, new CartSaveToast((CartActivity)this.second), 32, null);
         break;
      }
      case 1: {
         int defaultIndex = ProductDetailActivity.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter((Object)((EditText)this.first), "$input");
         Intrinsics.checkNotNullParameter((Object)((Product)this.second), "$product");
         // The EditText's raw text goes to CartManager unparsed, together with the product.
         CartManager.CartManagerHolder.getInstance().addToCart(((EditText)this.first).getText().toString(), (Product)this.second);
         break;
      }
      case 2: {
         Intrinsics.checkNotNullParameter((Object)((List)this.first), "$lists");
         Intrinsics.checkNotNullParameter((Object)((ProductDetailActivity) this.second), "this$0");
         ProductList productList = (ProductList)((List)this.first).get(which);
         int productListIndex = ProductDetailActivity.DEFAULT_INDEX;
         int productId = productList.getId();
         String productName = productList.getName();
         // Unlike the cart branch, the market id comes from the detail activity rather than
         // BrandCache.
         String marketId = ((ProductDetailActivity)this.second).getMarketId();
         AppContext appContext = AppContext.INSTANCE;
         String phone = HttpRequestBuilder.stripNonDigits(AppContext.getPreferences().getString("TELEFONE1"));
         List products = ((ProductDetailActivity)this.second).products;
         ProductDetailActivityBinding pid = ((ProductDetailActivity)this.second).binding;
         // throwUninitializedPropertyAccessException always throws, so the null assignment after
         // it is never used.
         if (pid == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pid = null;
         }

         // Only the product on the pager's current page is saved.
         Product currentProduct = (Product)products.get(((ViewPager2)pid.viewPager).getCurrentItem());
         Pair<String, Integer> productIdKey = new Pair<>("product_id", currentProduct.getId());
         // The amount is never below 1: a product with 0 in the cart is sent with 1, and one with
         // 3 in the cart is sent with 3.
         Pair<String, Integer> amountPair = new Pair<>("amount", Math.max(currentProduct.getAmountInCart(), 1));
         // The payload is a one-element list holding a single map with product_id and amount.
         List payloadList = CollectionsKt.listOf(MapsKt.mapOf(new Pair[]{productIdKey, amountPair}));

         OrderApi.ApiCallbacks.submitOrder(ApiClientHolder.INSTANCE.getApi(), marketId, productId, productName, phone, payloadList, null, false, new ProductSaveCallback((ProductDetailActivity)this.second), 96, null);
         break;
      }
      default: {
         int defaultIndex = ProductListActivity.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter((Object)((ProductList)this.first), "$list");
         Intrinsics.checkNotNullParameter((Object)((ProductListActivity) this.second), "this$0");
         // Deletes the list given to the constructor; the tapped index is not used here.
         int listId = ((ProductList)this.first).getId();
         String phone = HttpRequestBuilder.stripNonDigits(((ProductListActivity)this.second).preferences.getString("TELEFONE1"));

         ApiClientHolder.INSTANCE.getApi().deleteList(listId, phone, new ProductListDeleteCallback((ProductListActivity)this.second));
      }
      }
   }
}
