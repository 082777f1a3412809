/*
 * Handles a tap on a banner in SectionedProductsFragment. If the banner has a non-empty link, it
 * is opened with a VIEW intent first. The banner kind, mapped through the fragment's switch table,
 * then picks one more action. Value 1 shows a loading dialog that cannot be cancelled, resolves
 * the market id and asks the API for the flipbook. It passes FlipbookOpenCallback as the result
 * handler, which later dismisses the same dialog through ProgressDialogHolder.currentDialog. Value
 * 2 shows BannerInfoDialog. Both actions do nothing unless the fragment is attached to an
 * activity.
 */
package app.order;

import androidx.fragment.app.FragmentActivity;
import com.google.gson.GsonBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BannerClickHandler extends Lambda implements Function1 {
    public final app.order.SectionedProductsFragment $fragment;

    public BannerClickHandler(app.order.SectionedProductsFragment fragment) {
        super(1);
        $fragment = fragment;
    }

    @Override
    public Object invoke(Object bannerValue) {
        com.caltanor.core.orders.model.Banner it = (com.caltanor.core.orders.model.Banner) bannerValue;
        // An empty link only skips the VIEW intent. The kind branches below still run, so one
        // banner can open a link and also start a flipbook or info dialog.
        if (it.getLink().length() > 0) {
            $fragment.startActivity(new android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse(it.getLink())));
        }
        com.caltanor.core.enums.BannerKind bannerKind = it.getKind();
        // A null kind becomes -1, which matches neither branch, so only the link is handled.
        int typeValue = bannerKind != null ? app.order.SectionedProductsFragment.WhenMappings.$SwitchMap$com$caltanor$core$enums$BannerKind[bannerKind.ordinal()] : -1;
        if (typeValue == 1) {
            int flipbookId = it.getFlipbookId();
            FragmentActivity activity = $fragment.getActivity();
            if (activity != null) {
                com.caltanor.core.model.Market market = null;
                (app.dialog.ProgressDialogHolder.currentDialog = new app.checkout.LoadingDialog(activity, null, 2)).setCancelable(false);
                // The dialog is stored in the shared holder even when the activity is finishing,
                // but it is shown only when the activity is not finishing.
                if (!activity.isFinishing()) {
                    app.checkout.LoadingDialog dialog = app.dialog.ProgressDialogHolder.currentDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                // Reads the cached market, restoring it from the stored JSON when the cache is empty
                marketLookup: {
                    if (app.recommendation.BrandCache.currentMarket == null) {
                        try {
                            app.recommendation.PreferenceStore preferences = app.config.AppContext.getPreferences();
                            // An empty stored string leaves market null, which later gives an
                            // empty market id.
                            if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                                break marketLookup;
                            }
                            String json = preferences.getString("CURRENT_MARKET_V7");
                            market = app.recommendation.BrandCache.currentMarket = new GsonBuilder().create().fromJson(json, com.caltanor.core.model.Market.class);
                            break marketLookup;
                        } catch (Exception e) {
                            // A parse failure clears the cache, and control falls through to read
                            // it, so market stays null.
                            app.recommendation.BrandCache.currentMarket = null;
                        }
                    }
                    // Reached when the cache was already set, or after a failed restore.
                    market = app.recommendation.BrandCache.currentMarket;
                }
                String marketId;
                // A missing market or a null id sends an empty string as the market id.
                if (market == null || (marketId = market.getId()) == null) {
                    marketId = "";
                }
                app.network.ApiClientHolder.instance.getApi().getFlipbook(marketId, flipbookId, new FlipbookOpenCallback(activity, $fragment));
            }
        } else if (typeValue == 2) {
            FragmentActivity activity = $fragment.getActivity();
            if (activity != null) {
                app.checkout.BannerInfoDialog infoDialog = new app.checkout.BannerInfoDialog(it, $fragment);
                infoDialog.show(activity.getSupportFragmentManager(), infoDialog.getTag());
            }
        }
        return Unit.INSTANCE;
    }
}
