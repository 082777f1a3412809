package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.enums.MainMenuItem;
import com.caltanor.core.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

import api.OrderApi;
import app.auth.PhoneAuthActivity;
import app.config.AppContext;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import app.ui.callbacks.MainMenuItemCallback;
import app.ui.callbacks.ProfileGreetingLambda;
import caltanor.fgl.com.cosmossupermercado.R;
import ui.adapter.MultiItemAdapter;

/**
 * The account hub: a greeting with the customer's name (or, before the phone identification, a
 * prompt that starts it) above the account menu. The rows (MultiItemAdapter type 4) are the
 * MainMenuItem entries; MainMenuItemCallback opens the chosen one. The club row shows with an
 * active CRM, the logout while logged in to the club.
 */
public final class MainMenuActivity extends PhoneAuthActivity {
    public static final int REQUEST_CODE = 0;

    public Binding binding;
    // Screen to open once the phone identification succeeds, set by the rows that need it.
    public Intent pendingIntent;
    public PreferenceStore preferences;
    // The rows shown, in the adapter's order.
    public final List<MainMenuItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = AppContext.getPreferences();
        setTitle(R.string.main_menu_title);
        View root = getLayoutInflater().inflate(R.layout.main_menu_activity, null, false);
        this.binding = new Binding((LinearLayout) root, (TextView) root.findViewById(R.id.greetingText),
                (RecyclerView) root.findViewById(R.id.menuRecyclerView));
        setContentView(root);
        this.binding.greetingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isIdentified()) {
                    requestLogin();
                }
            }
        });
        this.binding.menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile and the club login may have changed in the screens opened from here.
        showGreeting();
        showItems();
    }

    /** The stored profile has a name and a phone. */
    public final boolean isIdentified() {
        UserProfile profile = UserProfile.Companion.current();
        String name = profile.getName();
        return name != null && name.length() != 0 && profile.getTelephone().length() != 0;
    }

    /** Greets with the stored profile, then with the one the server has for the phone. */
    public final void showGreeting() {
        ProfileGreetingLambda greeting = new ProfileGreetingLambda(this);
        UserProfile profile = UserProfile.Companion.current();
        greeting.invoke(profile, null);
        String phone = profile.getTelephone();
        if (phone.length() != 0) {
            OrderApi orderApi = ApiClientHolder.instance.get();
            orderApi.loadProfile(phone, true, greeting);
        }
    }

    public final void showItems() {
        this.items.clear();
        this.items.add(MainMenuItem.ORDERS);
        this.items.add(MainMenuItem.MARKET_INFO);
        if (BrandCache.isCrmActive()) {
            this.items.add(MainMenuItem.CRM);
        }
        this.items.add(MainMenuItem.CREDIT_CARDS);
        this.items.add(MainMenuItem.PRIVACY);
        this.items.add(MainMenuItem.HELP);
        if (this.preferences.getBoolean("IS_CRM_LOGGED")) {
            this.items.add(MainMenuItem.LOGOUT);
        }
        this.binding.menuRecyclerView.setAdapter(new MultiItemAdapter(this.items, new MainMenuItemCallback(this), 4));
    }

    /** Starts the phone identification; savePhoneNumber receives its result. */
    public final void requestLogin() {
        startPhoneLogin();
    }

    @Override
    public void savePhoneNumber(String phoneNumber) {
        showGreeting();
        Intent intent = this.pendingIntent;
        if (intent != null) {
            this.pendingIntent = null;
            startActivity(intent);
        }
    }

    /** Views of main_menu_activity. */
    public static final class Binding {
        public final LinearLayout root;
        public final TextView greetingText;
        public final RecyclerView menuRecyclerView;

        public Binding(LinearLayout root, TextView greetingText, RecyclerView menuRecyclerView) {
            this.root = root;
            this.greetingText = greetingText;
            this.menuRecyclerView = menuRecyclerView;
        }
    }
}
