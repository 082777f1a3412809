/*
 * Shows club information. onCreate binds the layout and puts the CRM club name from BrandCache in
 * the title. Each onResume logs the screen, clears the tabs and resolves a market ID: first the
 * cached market, then the JSON saved under CURRENT_MARKET_V7, then the configured marketId. It
 * then shows a loading dialog and requests market app infos. The callback closes that dialog
 * through the static ProgressDialogHolder, adds a tab for each "about_crm" entry, shows the first
 * entry's text and installs an InfoTabSelectedListener over the returned list.
 */
package com.caltanor.core.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import com.google.gson.GsonBuilder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.analytics.AnalyticsTracker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.network.ApiClientHolder;

import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;

import binding.ActivityViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.MarketAppInfo;
import com.caltanor.core.model.crm.CRMModule;

import app.checkout.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import app.dialog.ProgressDialogHolder;

import caltanor.fgl.com.cosmossupermercado.R;


import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;

public final class AboutCRMActivity extends AppCompatActivity
{
    /**
     * Slots set in onCreate: firstView is the description text, thirdView the tab layout and
     * fourthView the title text.
     */
    public ActivityViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        int i;
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.about_crm_activity, null, false);
        i = R.id.descriptionTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
        if (textView != null) {
            i = R.id.imgAbout;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
            if (imageView != null) {
                i = R.id.infoTabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, i);
                if (tabLayout != null) {
                    i = R.id.titleTextView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView2 != null) {
                        i = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, i);
                        if (toolbar != null) {
                            i = R.id.toolbarLayout;
                            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, i);
                            if (appBarLayout != null) {
                                this.binding = new ActivityViewBinding((ConstraintLayout) inflate, textView, imageView, tabLayout, textView2, toolbar, appBarLayout);
                                setContentView(this.binding.getRoot());
                                // With no CRM module the title receives null, which a TextView
                                // shows as empty.
                                CRMModule clubInfo = BrandCache.getCrmModule();
                                ((TextView) this.binding.fourthView).setText(clubInfo != null ? clubInfo.getClubName() : null);
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Tracked in onResume rather than onCreate, so each return to this screen is logged again.
        AnalyticsTracker.INSTANCE.trackScreen("tela_informacoes_clube", this);
        ((TabLayout) this.binding.thirdView).removeAllTabs();
        // Load the current market from the preferences when it is not cached yet
        Market currentMarket = BrandCache.currentMarket;
        // Parses the saved market only when nothing is cached. A successful parse is stored back
        // in BrandCache so later readers skip the JSON step.
        if (currentMarket == null) {
            try {
                PreferenceStore store = AppContext.getDb();
                // An empty saved value counts as no market, which leads to the config fallback
                // below.
                if (store.getString("CURRENT_MARKET_V7").length() == 0) {
                    currentMarket = null;
                }
                else {
                    String jsonMarket = store.getString("CURRENT_MARKET_V7");
                    GsonBuilder jsonBuilder = new GsonBuilder();
                    currentMarket = BrandCache.currentMarket = jsonBuilder.create().fromJson(jsonMarket, Market.class);
                }
            } catch (Exception e) {
                // Any read or parse failure clears the cache and falls through to the configured
                // market.
                currentMarket = BrandCache.currentMarket = null;
            }
        }
        String marketId = currentMarket == null ? null : currentMarket.getId();
        if (marketId == null) {
            AppConfig2 config = AppConfig.Companion.getInstance().config;
            // Used when no market or no market ID is known, e.g. a configured marketId of 42
            // becomes "42".
            marketId = String.valueOf(config.marketId);
        }
        LoadingDialog loadingDialog = new LoadingDialog(this, null, 2);
        // Kept in the static holder so the callback, which has no other reference to the dialog,
        // can find and close it.
        ProgressDialogHolder.currentDialog = loadingDialog;
        loadingDialog.setCancelable(false);
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing()) {
            LoadingDialog currentDialog = ProgressDialogHolder.currentDialog;
            if (currentDialog != null) {
                currentDialog.show();
            }
        }
        // Kotlin two-argument function that receives the result list and an error string. The
        // arity 2 is passed to Lambda in the constructor.
        final class MarketInfoCallback extends Lambda implements Function2 {
            @Override
            public Object invoke(Object result, Object failure) {
                List infos = (List) result;
                String error = (String) failure;
                boolean isShowing = false;
                Dialog currentDialog = ProgressDialogHolder.currentDialog;
                // Dismisses only a dialog that is actually on screen, e.g. not one skipped because
                // the activity was finishing.
                if (currentDialog != null && currentDialog.isShowing()) {
                    isShowing = true;
                }
                if (isShowing) {
                    currentDialog = ProgressDialogHolder.currentDialog;
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                }

                // On an error or a null list, the tabs stay cleared and the existing text and
                // listeners are left as they are.
                if (error == null && infos != null) {
                    ArrayList<MarketAppInfo> aboutCRMs = new ArrayList<>();
                    Iterator iterator = infos.iterator();

                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        // Keeps only entries whose codename is "about_crm". areEqual also accepts
                        // a null codename without throwing.
                        if (Intrinsics.areEqual(((MarketAppInfo) item).getCodename(), "about_crm")) {
                            aboutCRMs.add((MarketAppInfo) item);
                        }
                    }

                    iterator = aboutCRMs.iterator();

                    while (iterator.hasNext()) {
                        MarketAppInfo info = (MarketAppInfo) iterator.next();
                        TabLayout tabLayout = (TabLayout) AboutCRMActivity.this.binding.thirdView;
                        TabLayout.Tab tab = tabLayout.newTab();
                        // Every tab gets the activity title as its label, not text from its entry.
                        tab.setText(AboutCRMActivity.this.getTitle());
                        // Only the first tab added is selected, because the tab count is zero only
                        // for that one.
                        tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                    }

                    // The text comes from the first entry of the whole list, not the filtered one,
                    // e.g. for [A(other), B(about_crm)] A's text is shown.
                    MarketAppInfo firstInfo = (MarketAppInfo) CollectionsKt.firstOrNull(infos);
                    if (firstInfo != null) {
                        TextView textView = (TextView) AboutCRMActivity.this.binding.firstView;
                        textView.setText(firstInfo.getText());
                    }

                    TabLayout tabLayout = (TabLayout) AboutCRMActivity.this.binding.thirdView;
                    // The listener receives the full, unfiltered list of infos.
                    InfoTabSelectedListener listener = new InfoTabSelectedListener(AboutCRMActivity.this, infos);
                    // Replaces any listener registered on an earlier resume.
                    tabLayout.clearOnTabSelectedListeners();
                    tabLayout.addOnTabSelectedListener(listener);
                }

                // Function2 must return a value, so Unit is returned on every path.
                return Unit.INSTANCE;
            }

            public MarketInfoCallback() {
                super(2);
            }
        }
        // The resolved market ID and the callback above are handed to the API service.
        ApiClientHolder.INSTANCE.getService().fetchMarketAppInfos(marketId, new MarketInfoCallback());
    }

    /**
     * Takes a View so a layout click attribute can call it. Going through the dispatcher lets
     * registered back callbacks run before the default handling.
     */
    public final void back(View view)
    {
        getOnBackPressedDispatcher().onBackPressed();
    }
}
