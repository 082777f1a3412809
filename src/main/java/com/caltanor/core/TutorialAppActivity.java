/*
 * Shows a two-page tutorial. The constructor fixes the page list. onCreate reads the preference
 * store, inflates the layout, checks that every required child view exists and wraps them in an
 * ActivityViewBinding. It then sizes the detail card and hands the pages to a ViewPager2 through
 * TutorialPagerAdapter. A TabLayoutMediator using TabConfigurator keeps the tab strip in step with
 * the pager, and a TutorialPageListener receives page-change events.
 */
package com.caltanor.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.config.AppContext;
import app.config.TutorialPageListener;
import base.TutorialPagerAdapter;

import binding.ActivityViewBinding;

import com.google.android.material.tabs.TabLayout;


import java.util.List;


import caltanor.fgl.com.cosmossupermercado.R;

import app.recommendation.PreferenceStore;

import tabs.TabConfigurator;

import tutorial.TutorialScreen;

import app.util.CommonUtils;

public final class TutorialAppActivity extends AppCompatActivity
{
    /**
     * Constant fixed to 0 by the static initializer below.
     */
    public static final int START_PAGE;
    public ActivityViewBinding binding;
    /**
     * Pages given to the pager adapter, built once per activity instance in the constructor.
     */
    public List<TutorialScreen> screens;
    public PreferenceStore prefs;

    public TutorialAppActivity()
    {
        super();
        // Two pages with indexes 0 and 1. Their order in this list is the order the pager shows
        // them.
        this.screens = CollectionsKt.listOf(new TutorialScreen[]{new TutorialScreen(0, "tela1"), new TutorialScreen(1, "tela2")});
    }

    static
    {
        START_PAGE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        AppContext appContext = AppContext.instance;
        this.prefs = AppContext.getDb();
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so the root gets its layout params only
        // when setContentView adds it.
        View inflate = getLayoutInflater().inflate(R.layout.tutorial_app_activity, null, false);
        // i always holds the ID being looked up, so if a lookup returns null, the exception at the
        // end names that exact view.
        int i = R.id.detailTutorialCardView;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
        if (frameLayout != null) {
            i = R.id.okButton;
            Button button = (Button) ViewBindings.findChildViewById(inflate, i);
            if (button != null) {
                i = R.id.skipButton;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView != null) {
                    i = R.id.tabLayout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, i);
                    if (tabLayout != null) {
                        i = R.id.titleTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView2 != null) {
                            i = R.id.view_pager;
                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, i);
                            if (viewPager2 != null) {
                                // Argument order fixes the binding slots: firstView is the card
                                // FrameLayout, fourthView the TabLayout and sixthView the
                                // ViewPager2, as the casts below rely on.
                                this.binding = new ActivityViewBinding((ConstraintLayout) inflate, frameLayout, button, textView, tabLayout, textView2, viewPager2);
                                setContentView(this.binding.getRoot());
                                FrameLayout frameLayout2 = (FrameLayout) this.binding.firstView;
                                ViewGroup.LayoutParams layoutParams = frameLayout2.getLayoutParams();
                                // The card takes 30% of the screen size
                                int intValue = (int) (((Number) CommonUtils.getScreenSize(this).getSecond()).intValue() * 0.3);
                                // The new height is written only when the card already has layout
                                // params.
                                if (layoutParams != null) {
                                    layoutParams.height = intValue;
                                }
                                FrameLayout frameLayout3 = (FrameLayout) this.binding.firstView;
                                // Params are reassigned through setLayoutParams because changing
                                // the height field alone does not request a new layout.
                                frameLayout3.setLayoutParams(layoutParams);
                                ViewPager2 viewPager3 = (ViewPager2) this.binding.sixthView;
                                List<TutorialScreen> screenList = screens;
                                viewPager3.setAdapter(new TutorialPagerAdapter(screenList));
                                TabLayout tabView = (TabLayout) this.binding.fourthView;
                                ViewPager2 viewPager22 = (ViewPager2) this.binding.sixthView;
                                TabConfigurator tabConfigurator = TabConfigurator.INSTANCE;
                                // attach must come after setAdapter above, because
                                // TabLayoutMediator throws when the pager has no adapter at attach
                                // time.
                                TabLayoutMediator mediator = new TabLayoutMediator(tabView, viewPager22, tabConfigurator);
                                mediator.attach();
                                ((ViewPager2) this.binding.sixthView).registerOnPageChangeCallback(new TutorialPageListener(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the failing ID
        // held in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
