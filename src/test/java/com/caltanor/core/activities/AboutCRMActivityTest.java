package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static com.caltanor.core.activities.EditProfileActivityTest.CLUB_BRAND;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppContext;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.model.brand.Brand;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInHosts;

/** About the club, from the main menu's club row, with the market's app infos. */
@RunWith(RobolectricTestRunner.class)
public class AboutCRMActivityTest {

    @Before
    public void chooseTheClubBrand() throws Exception {
        StandInHosts.start();
        JsonObject market = new JsonObject();
        market.addProperty("id", "354");
        AppContext.getPreferences().put("CURRENT_MARKET_V7", market.toString());
        // Both fields are cleared before setBrand so values left over from another test do not mix
        // with the club brand.
        BrandCache.currentMarket = null;
        BrandCache.brandCrm = null;
        BrandCache.setBrand(new Gson().fromJson(CLUB_BRAND, Brand.class));
    }

    @After
    public void forgetTheBrand() {
        BrandCache.currentBrand = null;
        BrandCache.brandCrm = null;
        BrandCache.currentMarket = null;
    }

    @Test
    public void showsTheClubNameAndATabPerClubInfo() throws Exception {
        MainMenuActivity mainMenu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        RecyclerView rows = mainMenu.binding.menuRecyclerView;
        // RecyclerView creates its rows only in layout, so without an exact measure and layout
        // findViewHolderForAdapterPosition would find no row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        // orders, market info, then the club
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(mainMenu).getNextStartedActivity();
        AboutCRMActivity about = Robolectric.buildActivity(AboutCRMActivity.class, opened).setup().get();
        // The title is already set right after setup, before any waiting.
        assertEquals("Clube Exemplo", ((TextView) about.findViewById(R.id.titleTextView)).getText().toString());
        TabLayout tabs = about.findViewById(R.id.infoTabLayout);
        // The tabs appear only after the main looper has run, so the test idles until both exist.
        waitFor(() -> tabs.getTabCount() == 2);
        // With the first tab selected, the description shows the first info.
        assertEquals("Com o Clube Exemplo você junta pontos em cada compra e troca por descontos.",
                ((TextView) about.findViewById(R.id.descriptionTextView)).getText().toString());
        // Selecting the second tab replaces the text in the same description view.
        tabs.getTabAt(1).select();
        assertEquals("Ofertas exclusivas para membros toda semana, direto no aplicativo.",
                ((TextView) about.findViewById(R.id.descriptionTextView)).getText().toString());
    }
}
