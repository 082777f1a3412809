package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.enums.MainMenuItem;
import com.caltanor.core.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ToastHolder;
import app.auth.PhoneAuthActivity;
import app.config.AppContext;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import app.recommendation.SessionState;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The account hub: a greeting with the customer's name (or, before the phone identification, a
 * prompt that starts it) above the account menu. The rows are the MainMenuItem entries whose
 * screens the app has: the club (with an active CRM), the saved cards and, while logged in to the
 * club, the logout.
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
                (ListView) root.findViewById(R.id.menuListView));
        setContentView(root);
        this.binding.greetingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isIdentified()) {
                    requestLogin();
                }
            }
        });
        this.binding.menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(items.get(position));
            }
        });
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

    public final void showGreeting() {
        if (isIdentified()) {
            this.binding.greetingText.setText(getString(R.string.main_menu_hello, UserProfile.Companion.current().getName()));
        } else {
            this.binding.greetingText.setText(R.string.main_menu_sign_in);
        }
    }

    public final void showItems() {
        this.items.clear();
        if (BrandCache.isCrmActive()) {
            this.items.add(MainMenuItem.CRM);
        }
        this.items.add(MainMenuItem.CREDIT_CARDS);
        if (this.preferences.getBoolean("IS_CRM_LOGGED")) {
            this.items.add(MainMenuItem.LOGOUT);
        }
        List<String> titles = new ArrayList<>();
        for (MainMenuItem item : this.items) {
            titles.add(item.getDisplayName(this));
        }
        this.binding.menuListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    public final void open(MainMenuItem item) {
        switch (item) {
            case CRM:
                startActivity(new Intent(this, AboutCRMActivity.class));
                break;
            case CREDIT_CARDS:
                // Cards belong to a registered customer: without a profile id a toast asks to
                // register instead.
                if (UserProfile.Companion.current().getId() == null) {
                    Toast previous = ToastHolder.currentToast;
                    if (previous != null) {
                        previous.cancel();
                    }
                    ToastHolder.currentToast = null;
                    Toast toast = Toast.makeText(this, "Cadastre-se para acessar", Toast.LENGTH_LONG);
                    ToastHolder.currentToast = toast;
                    toast.show();
                } else {
                    startActivity(new Intent(this, CardsActivity.class));
                }
                break;
            case LOGOUT:
                confirmLogout();
                break;
            default:
                break;
        }
    }

    /** Asks before leaving the club account; "no" only closes the dialog. */
    public final void confirmLogout() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.main_menu_logout)
                .setMessage(R.string.main_menu_logout_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> logout())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Leaves the club account: the CRM flag is set to false and the auto-login token emptied, then
     * the club login opens in place of this screen.
     */
    public final void logout() {
        this.preferences.putBoolean("IS_CRM_LOGGED", false);
        this.preferences.putString("IZIO_AUTOLOGIN_TOKEN", "");
        SessionState.currentUsername = null;
        startActivity(new Intent(this, LoginCRMActivity.class));
        finish();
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
        public final ListView menuListView;

        public Binding(LinearLayout root, TextView greetingText, ListView menuListView) {
            this.root = root;
            this.greetingText = greetingText;
            this.menuListView = menuListView;
        }
    }
}
