/*
 * Drives the screen where a user enters a postal code (CEP) or picks drive-thru pickup, then
 * chooses a market and a delivery method before reaching the product list. onCreate binds the
 * views, hides the entry controls, clears the stored market and asks the API for the brand's
 * market. It also creates an app-update manager whose listener is registered there and removed in
 * onStop. Finding markets always passes through checkAgeRestriction, then searchMarkets. A single
 * market goes straight to selectMarket, which may ask for a document or a person type before
 * requestDeliveryOptions. Shared state lives in singletons: the current market (in BrandCache and
 * in preferences), the client address, the cart's juridical flag and the loading dialog in
 * ProgressDialogHolder, which the shown result callbacks dismiss.
 */
package com.caltanor.core.activities;

import app.dialog.ProgressDialogHolder;
import app.ui.TabMenuHelper;
import com.google.gson.GsonBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsTracker;
import app.analytics.ToastHolder;

import api.OrderApi;

import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;

import app.auth.PhoneAuthBaseActivity;

import app.ui.callbacks.AddressConfirmListener;
import app.ui.callbacks.AddressDocumentHandler;
import app.ui.callbacks.AddressResultCallback;
import app.ui.callbacks.AlertDialogHelper;
import app.ui.callbacks.InstallStateCallback;
import callbacks.MarketInfoCallback;
import callbacks.MarketLoadCallback;
import callbacks.MarketSelectListener;
import callbacks.NeighborhoodSelectListener;
import app.ui.callbacks.PickupMarketDialog;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.activities.crm.MercaCRMClubOffersActivity;
import com.caltanor.core.activities.crm.MercaCRMLoginWebViewActivity;
import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.enums.PersonType;
import com.caltanor.core.model.Address;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.Neighborhood;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

import app.recommendation.BrandCache;
import app.recommendation.PaymentDialogClickListener;
import common.ListDialogClickListener;
import app.recommendation.PreferenceStore;


import app.databinding.order.OfferItemBinding;


import dialogs.DocumentDialog;
import app.checkout.LoadingDialog;


import app.cart.CartManager;
import app.cart.UserSession;


import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;


import listeners.DialogCancelListener;

import app.network.ApiClientHolder;

import support.AlertTracker;

import com.google.android.gms.tasks.Task;

import text.TextSanitizer;


import app.util.CommonUtils;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import views.ViewFinder;

public final class AddressActivity extends PhoneAuthBaseActivity {
    /**
     * Process-wide flag, set after the first instance passes the reorder-to-front check in
     * onCreate. While it is true, a later instance launched with that flag finishes at once.
     */
    public static boolean instanceCreated;

    /**
     * Holds the views found in onCreate; fields such as tabs, searchField, frameContainer and
     * secondButton are cast back to their widget types where they are used.
     */
    public OfferItemBinding viewBinding;

    /**
     * Created in onCreate and null before that; every use here checks it for null first.
     */
    public AppUpdateManager stateManager;

    /**
     * Kept so that the same listener object can be passed to unregisterListener, both in onStop
     * and in the early-finish paths of onCreate.
     */
    public InstallStateCallback updateStateListener;

    /**
     * When true, loadMarketInfo does not open the CRM screen; onActivityResult resets it to false
     * before making its own CRM check.
     */
    public boolean crmScreenShown;

    /**
     * Set when the update flow returns a result other than OK; onCreate reads it to skip querying
     * update info.
     */
    public boolean updateCanceled;

    /**
     * onActivityResult compares incoming request codes against this value to recognise the result
     * of the update flow.
     */
    public final int updateRequestCode = 100;

    /**
     * Static, so result callbacks that hold the activity, such as DeliveryMethodCallback, can open
     * the product list. This screen is not finished and stays in the back stack.
     */
    public static final void openProductsScreen(AddressActivity activity) {
        activity.startActivity(new Intent(activity, ProductsActivity.class));
    }

    /**
     * Sets up and shows the bottom tabs, then either jumps to the CRM screen or requests market
     * info with a MarketInfoCallback bound to this activity. Selecting the tab and hiding the
     * progress bar run in both cases.
     */
    public void loadMarketInfo() {
        TabLayout tabMenu = (TabLayout) viewBinding.tabs;
        TabMenuHelper.setup(this, tabMenu);
        ((TabLayout) viewBinding.tabs).setVisibility(0);
        // Index 3 is selected when the brand has a CRM module and 0 otherwise; onResume applies
        // the same rule.
        int tabIndex = BrandCache.getCrmModule() != null ? 3 : 0;
        boolean startWithCrm = false;
        // The CRM start screen is considered only before the first-request flag is stored.
        // openCrmScreen stores that flag, so later calls take the market-info path instead.
        if (!AppContext.preferences().getBoolean("DID_PERFORM_FIRST_MARKET_INFO_REQUEST") && BrandCache.isCrmActive()) {
            CRMModule crmModule = BrandCache.getCrmModule();
            startWithCrm = crmModule != null && crmModule.getShouldStartWithCRMScreen() && !crmScreenShown;
        }
        if (startWithCrm) {
            // openCrmScreen finishes this activity (except for brand id 96), so market info is
            // requested only on the else branch.
            openCrmScreen();
        } else {
            OrderApi orderApi = ApiClientHolder.instance.getOrderApi();
            AppConfig2 config = AppConfig.Companion.getInstance().config;
            OrderApi.Defaults.loadMarketInfo(orderApi, null, config.brandId, UserSession.Companion.get().userId,
                    new MarketInfoCallback(this), 1, null);
        }
        TabMenuHelper.select(getApplicationContext(), tabIndex, (TabLayout) viewBinding.tabs);
        ((ProgressBar) viewBinding.progressBar).setVisibility(8);
    }

    /**
     * Shows a non-cancelable loading dialog, then asks the API for the delivery methods of the
     * current market; DeliveryMethodCallback dismisses the dialog and handles the list. CEP and
     * neighborhood id come from ClientAddresss only for DELIVERY. For any other type, both are
     * sent as null.
     */
    public final void requestDeliveryOptions(DeliveryType deliveryType, String str, PersonType personType) {
        DeliveryType type = DeliveryType.DELIVERY;
        String cep = deliveryType == type ? ClientAddresss.Companion.get().getCep() : null;
        Integer neighborhoodId = deliveryType == type
                ? Integer.valueOf(ClientAddresss.Companion.get().getNeighborhoodId()) : null;
        Brand brand = BrandCache.getBrand();
        // Kept in the shared holder so that the callback can dismiss it without a reference to
        // this activity; each new loading dialog replaces the previous reference.
        ProgressDialogHolder.currentDialog = new LoadingDialog(this, null, 2);
        ProgressDialogHolder.currentDialog.setCancelable(false);
        // Dialogs are shown only while the activity is not finishing, because its window may
        // already be going away.
        if (!isFinishing()) {
            LoadingDialog dialog = ProgressDialogHolder.currentDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
        Market currentMarket = BrandCache.getCurrentMarket();
        String marketId;
        // Falls back to "0" when no market is cached or the market has no id, so the request
        // always carries a market id.
        if (currentMarket == null || (marketId = currentMarket.getId()) == null) {
            marketId = "0";
        }
        String stringValue = personType != null ? personType.getStringValue() : null;
        ApiClientHolder.instance.getOrderApi().requestDeliveryMethods(marketId, deliveryType, neighborhoodId, cep,
                stringValue, str, new DeliveryMethodCallback(brand, this));
    }

    /**
     * Picks the CRM destination from two facts: whether a Merca CRM config exists, and whether
     * preferences say the user is CRM-logged-in. It then starts that screen and finishes this one.
     */
    public final void openCrmScreen() {
        AppConfig2 config = AppConfig.Companion.getInstance().config;
        // For brand id 96 the method returns before anything else. The first-request flag stays
        // unset and this activity stays open.
        if (config.brandId == 96) {
            return;
        }
        PreferenceStore preferences = AppContext.preferences();
        Intent intent;
        if (BrandCache.getMercaCRMConfig() != null) {
            if (!preferences.getBoolean("IS_CRM_LOGGED")) {
                intent = new Intent(this, MercaCRMLoginWebViewActivity.class);
            } else {
                intent = new Intent(this, MercaCRMClubOffersActivity.class);
            }
        } else if (!preferences.getBoolean("IS_CRM_LOGGED")) {
            intent = new Intent(this, LoginCRMActivity.class);
        } else {
            Class crmActivityClass = BrandCache.getCrmActivityClass();
            intent = new Intent(this, crmActivityClass);
        }
        // Stored before leaving, so that loadMarketInfo and onActivityResult do not route to the
        // CRM screen again.
        preferences.putBoolean("DID_PERFORM_FIRST_MARKET_INFO_REQUEST", Boolean.TRUE);
        // This value is Intent.FLAG_ACTIVITY_NEW_TASK, so the CRM screen starts as a new task.
        intent.setFlags(268435456);
        overridePendingTransition(caltanor.fgl.com.cosmossupermercado.R.anim.fade_in,
                caltanor.fgl.com.cosmossupermercado.R.anim.fade_out);
        startActivity(intent);
        // Finishing removes this screen, so pressing back from the CRM screen does not return
        // here.
        finish();
    }

    /**
     * Searches markets by CEP or neighborhood id behind a blocking loading dialog; the local
     * callback decides what the user sees next.
     */
    public final void searchMarkets(String cep, Integer neighborhoodId) {
        ProgressDialogHolder.currentDialog = new LoadingDialog(this, null, 2);
        ProgressDialogHolder.currentDialog.setCancelable(false);
        if (!isFinishing()) {
            LoadingDialog dialog = ProgressDialogHolder.currentDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
        AppConfig2 config = AppConfig.Companion.getInstance().config;
        int brandId = config.brandId;

        // Receives the market list and an error message. There are four outcomes: an error toast,
        // a single market selected directly, a chooser for several markets, or, for no markets, a
        // neighborhood list or an unavailable toast.
        final class MarketSearchCallback extends Lambda implements Function2 {
            public MarketSearchCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                List list = (List) p1;
                String errorMessage = (String) p2;
                // The loading dialog is dismissed first, so every branch starts without it;
                // selectMarket may then show its own.
                Dialog currentDialog = ProgressDialogHolder.currentDialog;
                if (currentDialog != null && currentDialog.isShowing()) {
                    Dialog currentDialog2 = ProgressDialogHolder.currentDialog;
                    if (currentDialog2 != null) {
                        currentDialog2.dismiss();
                    }
                }
                // Any non-null error message shows only the connection-problem toast, even if a
                // list was also delivered.
                if (errorMessage != null) {
                    Context context = AddressActivity.this;
                    // Cancelling the toast held in ToastHolder before showing a new one keeps at
                    // most one of these toasts on screen.
                    Toast oldToast = ToastHolder.currentToast;
                    if (oldToast != null) {
                        oldToast.cancel();
                    }
                    ToastHolder.currentToast = null;
                    Toast toast = Toast.makeText(context,
                            context.getString(caltanor.fgl.com.cosmossupermercado.R.string.problemasInternet), 1);
                    ToastHolder.currentToast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                } else {
                    AddressActivity activity = AddressActivity.this;
                    if (list != null && !list.isEmpty()) {
                        // Example: a search returning exactly one market skips the chooser and
                        // calls selectMarket with it; two or more open the list dialog.
                        if (list.size() == 1) {
                            activity.selectMarket((Market) CollectionsKt.first(list));
                        } else {
                            Dialog currentDialog3 = ProgressDialogHolder.currentDialog;
                            if (currentDialog3 != null && currentDialog3.isShowing()) {
                                Dialog currentDialog4 = ProgressDialogHolder.currentDialog;
                                if (currentDialog4 != null) {
                                    currentDialog4.dismiss();
                                }
                            }
                            // Each market becomes a map of id, name and its formatted drive-thru
                            // address (null when it has none). The adapter binds only name and
                            // address, to the title and subtitle views.
                            ArrayList markets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                            for (Market market : (List<Market>) list) {
                                Pair[] entries = new Pair[3];
                                entries[0] = new Pair<>("id", market.getId());
                                entries[1] = new Pair<>("name", market.getName());
                                Address drivethruAddress = market.getDrivethruAddress();
                                String address = drivethruAddress == null ? null
                                        : drivethruAddress.scheduleFormattedAddress();
                                entries[2] = new Pair<>("address", address);
                                markets.add(MapsKt.mapOf(entries));
                            }
                            SimpleAdapter adapter = new SimpleAdapter(activity, markets,
                                    caltanor.fgl.com.cosmossupermercado.R.layout.custom_hint_spinner_item_layout,
                                    new String[]{"name", "address"},
                                    new int[]{caltanor.fgl.com.cosmossupermercado.R.id.title,
                                    caltanor.fgl.com.cosmossupermercado.R.id.subtitle});
                            // The click listener is given the original list, so the tapped row
                            // position maps back to its Market object.
                            MarketSelectListener callback = new MarketSelectListener(activity);
                            if (!activity.isFinishing()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                                        caltanor.fgl.com.cosmossupermercado.R.style.AppCompatAlertDialogStyle);
                                builder.setTitle("Selecione um mercado para fazer seu pedido:");
                                ListDialogClickListener clickListener = new ListDialogClickListener(callback, list, 0);
                                builder.setAdapter(adapter, clickListener);
                                builder.setCancelable(true);
                                builder.show();
                            }
                        }
                    } else {
                        // No markets for this search: if the client address has neighborhoods,
                        // they are offered in a list; otherwise a market-unavailable toast is
                        // shown.
                        Dialog currentDialog5 = ProgressDialogHolder.currentDialog;
                        if (currentDialog5 != null && currentDialog5.isShowing()) {
                            Dialog currentDialog6 = ProgressDialogHolder.currentDialog;
                            if (currentDialog6 != null) {
                                currentDialog6.dismiss();
                            }
                        }
                        ClientAddresss.Companion companion = ClientAddresss.Companion;
                        if (!companion.get().getNeighborhoods().isEmpty()) {
                            List<Neighborhood> neighborhoods = companion.get().getNeighborhoods();
                            String title = activity.getString(caltanor.fgl.com.cosmossupermercado.R.string.bairros);
                            NeighborhoodSelectListener callback2 = new NeighborhoodSelectListener(activity);
                            if (!activity.isFinishing()) {
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity,
                                        caltanor.fgl.com.cosmossupermercado.R.style.AppCompatAlertDialogStyle);
                                builder2.setTitle(title);
                                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity,
                                        android.R.layout.select_dialog_singlechoice);
                                // Rows show each Neighborhood's toString text; the click listener
                                // receives the same list, so row positions line up with it.
                                for (Object neighborhood : neighborhoods) {
                                    arrayAdapter.add(String.valueOf(neighborhood));
                                }
                                ListDialogClickListener clickListener2 = new ListDialogClickListener(callback2,
                                        neighborhoods, 2);
                                builder2.setAdapter(arrayAdapter, clickListener2);
                                builder2.setCancelable(true);
                                builder2.show();
                            }
                        } else {
                            String message2 = activity.getApplicationContext()
                                    .getString(caltanor.fgl.com.cosmossupermercado.R.string.mercadoLinkIndisponivel);
                            Toast oldToast3 = ToastHolder.currentToast;
                            if (oldToast3 != null) {
                                oldToast3.cancel();
                            }
                            ToastHolder.currentToast = null;
                            Toast toast2 = Toast.makeText(activity, message2, 1);
                            ToastHolder.currentToast = toast2;
                            if (toast2 != null) {
                                toast2.show();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // A new callback is created for each search and holds this activity through its outer
        // reference.
        ApiClientHolder.instance.getOrderApi().searchMarkets(cep, neighborhoodId, brandId, new MarketSearchCallback());
    }

    /**
     * Runs the action only when the current profile passes the age check; otherwise it shows an
     * alert and the action never runs. A profile without an id or a birth date is let through.
     * Example: age 14 shows the alert with 14 inserted into the text; age 15 runs the action.
     */
    public final void checkAgeRestriction(Function0<Unit> action) {
        UserProfile profile = UserProfile.Companion.current();
        if (profile.getId() != null && profile.getBirthDate() != null && profile.getAge() < 15) {
            String message = new StringBuilder("O uso do app é permitido apenas para usuários maiores de 15 anos.De acordo com o seu cadastro, você possui ")
                    .append(profile.getAge())
                    .append(" e não está permitido a usar o aplicativo.Se você acredita que isso é um erro no seu cadastro, corrija os dados do seu perfil e tente novamente.")
                    .toString();
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        caltanor.fgl.com.cosmossupermercado.R.style.AppCompatAlertDialogStyle);
                builder.setTitle("Atenção!");
                builder.setMessage(message);
                // Tracking failures are printed and ignored, so they cannot crash the screen after
                // the alert is shown.
                AlertDialogHelper.showDialog(null, 3, builder, caltanor.fgl.com.cosmossupermercado.R.string.ok);
                try {
                    AlertTracker.track(this, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            action.invoke();
        }
    }

    /**
     * Makes the market current in memory and in preferences and applies its time zone as the
     * process default. It then picks how delivery options are requested.
     */
    public final void selectMarket(Market market) {
        BrandCache.currentMarket = market;
        // Serialisation or time-zone failures are swallowed; the market set in memory just above
        // stays in place.
        try {
            AppContext.preferences().putString("CURRENT_MARKET_V7", new GsonBuilder().create().toJson(market));
            if (market != null) {
                String timeZone = market.getTimeZone();
                if (timeZone != null) {
                    // TimeZone.setDefault affects the whole process, so later date handling
                    // without an explicit zone uses the market's zone; an unrecognised id yields
                    // GMT.
                    TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
                }
            }
        } catch (Exception unused) {
            // Persisting the selected market is best-effort
        }
        // A document restriction takes precedence over a person-type restriction. With neither,
        // the cart is marked non-juridical and options are requested at once.
        if (market.getRestrictDeliveryMethodsByDocument()) {
            DeliveryType type = DeliveryType.DELIVERY;
            new DocumentDialog(this, new AddressDocumentHandler(this, type)).show();
        } else if (market.getRestrictDeliveryMethodsByPersonType()) {
            askPersonType(DeliveryType.DELIVERY);
        } else {
            CartManager.Companion.getInstance().isJuridical = false;
            // Mask 7 sets bits 1, 2 and 4, so the request goes out as DELIVERY with no person
            // type.
            requestDeliveryOptionsWithDefaults(this, null, null, null, 7);
        }
    }

    /**
     * Asks whether the buyer is a juridical or a physical person. Either answer sets the cart's
     * juridical flag and then requests delivery options for the given type with that person type.
     */
    public final void askPersonType(DeliveryType deliveryType) {
        String message = getString(caltanor.fgl.com.cosmossupermercado.R.string.person_type_ask_message);
        String juridicalLabel = getString(caltanor.fgl.com.cosmossupermercado.R.string.juridical_person);
        String physicalLabel = getString(caltanor.fgl.com.cosmossupermercado.R.string.physical_person);

        final class JuridicalPersonAction extends Lambda implements Function0 {
            public JuridicalPersonAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                CartManager.Companion.getInstance().isJuridical = true;
                // Mask 2 sets neither bit 1 nor bit 4, so the deliveryType and person type passed
                // here are used as given.
                AddressActivity.requestDeliveryOptionsWithDefaults(AddressActivity.this, deliveryType, null,
                        PersonType.JURIDICAL, 2);
                return Unit.INSTANCE;
            }
        }
        JuridicalPersonAction positiveCallback = new JuridicalPersonAction();

        final class PhysicalPersonAction extends Lambda implements Function0 {
            public PhysicalPersonAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                CartManager.Companion.getInstance().isJuridical = false;
                AddressActivity.requestDeliveryOptionsWithDefaults(AddressActivity.this, deliveryType, null,
                        PersonType.PHYSICAL, 2);
                return Unit.INSTANCE;
            }
        }
        PhysicalPersonAction negativeCallback = new PhysicalPersonAction();

        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    caltanor.fgl.com.cosmossupermercado.R.style.AppCompatAlertDialogStyle);
            builder.setTitle(message);
            // The question is the dialog title; there is no message body.
            builder.setMessage(null);
            builder.setPositiveButton(juridicalLabel, new PaymentDialogClickListener(positiveCallback, 1));
            builder.setNegativeButton(physicalLabel, new PaymentDialogClickListener(negativeCallback, 2));
            builder.create().show();
            try {
                AlertTracker.track(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects street and number before continuing; AddressConfirmListener receives both fields
     * and this activity when Continuar is pressed. Cancelling the dialog goes to
     * DialogCancelListener.
     */
    public final void showAddressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                caltanor.fgl.com.cosmossupermercado.R.style.AppCompatAlertDialogStyle);
        EditText streetEditText = new EditText(this);
        streetEditText.setHint(getString(caltanor.fgl.com.cosmossupermercado.R.string.street));
        EditText numberEditText = new EditText(this);
        numberEditText.setHint(getString(caltanor.fgl.com.cosmossupermercado.R.string.number));
        // Input type 2 is the numeric class, so the number field shows a numeric keyboard.
        numberEditText.setInputType(2);
        builder.setTitle("Informações adicionais");
        builder.setMessage("Digite os dados do seu endereço");
        builder.setOnCancelListener(new DialogCancelListener(this));
        LinearLayout layout = new LinearLayout(this);
        // Vertical orientation places the street field above the number field.
        layout.setOrientation(1);
        ClientAddresss.Companion companion = ClientAddresss.Companion;
        String street = companion.get().getStreet();
        // A known street is prefilled and disabled when the address says it cannot be edited. A
        // null or empty street leaves the field blank and editable.
        if (street != null && street.length() > 0) {
            streetEditText.setText(companion.get().getStreet());
            streetEditText.setEnabled(companion.get().getCanEditStreet());
        }
        layout.addView(streetEditText);
        layout.addView(numberEditText);
        AddressConfirmListener confirmListener = new AddressConfirmListener(streetEditText, numberEditText, this);
        builder.setPositiveButton("Continuar", confirmListener);
        AlertDialog dialog = builder.create();
        // Eight dp, converted to pixels, is used as spacing on all four sides of the field layout.
        int padding = CommonUtils.dpToPx(8, this);
        dialog.setView(layout, padding, padding, padding, padding);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result for code 123 restarts this screen with the clear-top flag and a "logout"
        // extra. onCreate sees that extra and finishes the new instance.
        if (requestCode == 123 && resultCode != -1) {
            Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
            intent.setFlags(67108864);
            intent.putExtra("logout", true);
            startActivity(intent);
        }
        if (requestCode == this.updateRequestCode && resultCode != -1) {
            // crmScreenShown is cleared so the check below can open the CRM screen; updateCanceled
            // makes onCreate skip the update query.
            this.crmScreenShown = false;
            this.updateCanceled = true;
            // Uses the same conditions as loadMarketInfo for starting on the CRM screen.
            if (!AppContext.preferences().getBoolean("DID_PERFORM_FIRST_MARKET_INFO_REQUEST") && BrandCache.isCrmActive()) {
                CRMModule crmModule = BrandCache.getCrmModule();
                if (crmModule != null && crmModule.getShouldStartWithCRMScreen() && !this.crmScreenShown) {
                    openCrmScreen();
                }
            }
            Toast oldToast = ToastHolder.currentToast;
            if (oldToast != null) {
                oldToast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast = Toast.makeText(this, "Atualização cancelada", 1);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is set as the content view only after every required
        // child view is found.
        View rootView = getLayoutInflater()
                .inflate(caltanor.fgl.com.cosmossupermercado.R.layout.address_activity, null, false);

        // Each lookup stores its id in viewId before searching. If any view is missing, control
        // falls through to the exception at the end, which names that id.
        int viewId = caltanor.fgl.com.cosmossupermercado.R.id.bottomTabMenu;
        TabLayout tabLayout = (TabLayout) ViewFinder.findById(rootView, viewId);
        if (tabLayout != null) {
            viewId = caltanor.fgl.com.cosmossupermercado.R.id.buttonsLinearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findById(rootView, viewId);
            if (linearLayout != null) {
                viewId = caltanor.fgl.com.cosmossupermercado.R.id.cepEditTextContainer;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findById(rootView, viewId);
                if (frameLayout != null) {
                    viewId = caltanor.fgl.com.cosmossupermercado.R.id.drivethruSelect;
                    Button button = (Button) ViewFinder.findById(rootView, viewId);
                    if (button != null) {
                        viewId = caltanor.fgl.com.cosmossupermercado.R.id.editTextCEP;
                        EditText editText = (EditText) ViewFinder.findById(rootView, viewId);
                        if (editText != null) {
                            viewId = caltanor.fgl.com.cosmossupermercado.R.id.findMarketsButton;
                            Button button2 = (Button) ViewFinder.findById(rootView, viewId);
                            if (button2 != null) {
                                viewId = caltanor.fgl.com.cosmossupermercado.R.id.loadingTabBar;
                                ProgressBar progressBar = (ProgressBar) ViewFinder.findById(rootView, viewId);
                                if (progressBar != null) {
                                    viewId = caltanor.fgl.com.cosmossupermercado.R.id.logoImageView;
                                    ImageView imageView = (ImageView) ViewFinder.findById(rootView, viewId);
                                    if (imageView != null) {
                                        // The root view is itself the RelativeLayout and is passed
                                        // twice to the binding.
                                        RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                        viewId = caltanor.fgl.com.cosmossupermercado.R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findById(rootView, viewId);
                                        if (toolbar != null) {
                                            viewId = caltanor.fgl.com.cosmossupermercado.R.id.toolbarLayout;
                                            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findById(rootView, viewId);
                                            if (appBarLayout != null) {
                                                this.viewBinding = new OfferItemBinding(relativeLayout, tabLayout, linearLayout, frameLayout, button, editText, button2, progressBar, imageView, relativeLayout, toolbar, appBarLayout);
                                                setContentView(relativeLayout);
                                                // One update manager per process; the application context is preferred so it
                                                // does not keep this activity alive, falling back to this when it is null.
                                                Context updateContext = getApplicationContext();
                                                AppUpdateManager manager = AppUpdateManagerFactory.create(updateContext == null ? this : updateContext);
                                                this.stateManager = manager;
                                                // Registered before the early finish() checks below,
                                                // which unregister it themselves, since onStop does
                                                // not run for a screen that closes at once.
                                                InstallStateCallback listener = this.updateStateListener = new InstallStateCallback(this);
                                                if (manager != null) {
                                                    manager.registerListener(listener);
                                                }
                                                // An existing instance brought back to front only needs to close this one
                                                if (instanceCreated && getIntent() != null && (getIntent().getFlags() & 0x20000) != 0) {
                                                    if (manager != null) {
                                                        manager.unregisterListener(listener);
                                                    }
                                                    finish();
                                                    return;
                                                }
                                                // Set only after the reorder check, so the first
                                                // instance is never closed by that check.
                                                instanceCreated = true;
                                                Context applicationContext = getApplicationContext();
                                                applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences", 0);
                                                // The logout restart from onActivityResult ends
                                                // here, finishing the new instance before any
                                                // loading starts.
                                                if (getIntent().getBooleanExtra("logout", false)) {
                                                    if (manager != null) {
                                                        manager.unregisterListener(listener);
                                                    }
                                                    finish();
                                                    return;
                                                }
                                                ((Button) this.viewBinding.secondButton).setEnabled(false);
                                                ((Button) this.viewBinding.secondButton).setVisibility(4);
                                                ((FrameLayout) this.viewBinding.frameContainer).setVisibility(4);
                                                this.viewBinding.actionButton.setVisibility(4);
                                                ((TabLayout) this.viewBinding.tabs).setVisibility(8);
                                                OrderApi orderApi = ApiClientHolder.instance.getOrderApi();
                                                AppConfig2 config = AppConfig.Companion.getInstance().config;
                                                orderApi.loadMarket(config.brandId, new MarketLoadCallback(this));
                                                // Clears the current market in memory and stores
                                                // Gson's "null" text, which DeliveryMethodCallback
                                                // later parses back to a null market.
                                                BrandCache.currentMarket = null;
                                                try {
                                                    AppContext.preferences().putString("CURRENT_MARKET_V7", new GsonBuilder().create().toJson(null));
                                                } catch (Exception unused) {
                                                    // Clearing the stored market is best-effort
                                                }
                                                // Clears any earlier delivery method, so a new one
                                                // must be chosen.
                                                CurrentOrder.Companion.get().setDeliveryMethod(null);
                                                // Skips the update query once an update flow was
                                                // cancelled.
                                                if (!this.updateCanceled) {
                                                    AppUpdateManager stateManager2 = this.stateManager;
                                                    if (stateManager2 != null) {
                                                        Task stateRegistry = stateManager2.getAppUpdateInfo();
                                                        if (stateRegistry != null) {
                                                            stateRegistry.addOnSuccessListener(new AddressResultCallback(this, 0));
                                                        }
                                                    }
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; viewId then holds the id of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUpdateManager manager = this.stateManager;
        if (manager != null) {
            Task stateRegistry = manager.getAppUpdateInfo();
            if (stateRegistry != null) {
                stateRegistry.addOnSuccessListener(new AddressResultCallback(this, 1));
            }
        }
        if (((TabLayout) this.viewBinding.tabs).getTabCount() > 0) {
            int index;
            if (BrandCache.getCrmModule() != null) {
                index = 3;
            } else {
                index = 0;
            }
            TabMenuHelper.select(getApplicationContext(), index, (TabLayout) this.viewBinding.tabs);
            TabLayout.Tab tab = ((TabLayout) this.viewBinding.tabs).getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
        // The screen view is reported to analytics on every resume.
        AnalyticsTracker.instance.trackScreen("tela_cep", this);
    }

    // Applies default arguments: bit 1 selects DELIVERY, bit 4 drops the person type
    public static void requestDeliveryOptionsWithDefaults(AddressActivity activity, DeliveryType deliveryType,
            String str, PersonType personType, int mask) {
        // Example: mask 7 from selectMarket gives DELIVERY and a null person type; mask 2 from
        // askPersonType keeps both the caller's type and its person type. The str argument is not
        // forwarded; null is passed instead.
        activity.requestDeliveryOptions((mask & 1) != 0 ? DeliveryType.DELIVERY : deliveryType, null,
                (mask & 4) != 0 ? null : personType);
    }

    @Override
    public void savePhoneNumber(String phoneNumber) {
        startActivity(null);
    }

    /**
     * Click handler for the find-markets button; the whole lookup runs only if checkAgeRestriction
     * lets it through.
     */
    public final void findMarkets(View view) {

        final class FindMarketsAction extends Lambda implements Function0 {
            public FindMarketsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                OfferItemBinding binding = AddressActivity.this.viewBinding;
                String cep;
                String sanitizedCep;
                // A visible CEP container (0 is VISIBLE) means a typed CEP is used; otherwise the
                // CEP already stored in ClientAddresss is searched.
                if (((FrameLayout) binding.frameContainer).getVisibility() == 0) {
                    ClientAddresss.Companion companion = ClientAddresss.Companion;
                    // Clears any earlier neighborhood before a search by typed CEP.
                    companion.get().setNeighborhood("");
                    String typedCep = ((EditText) AddressActivity.this.viewBinding.searchField).getText().toString();
                    // Input shorter than 9 characters is rejected with a short toast. For example,
                    // 8 characters stop here and 9 proceed.
                    if (typedCep.length() < 9) {
                        Context applicationContext = AddressActivity.this.getApplicationContext();
                        Toast oldToast = ToastHolder.currentToast;
                        if (oldToast != null) {
                            oldToast.cancel();
                        }
                        ToastHolder.currentToast = null;
                        Toast newToast = Toast.makeText(applicationContext, "CEP Inválido", 0);
                        ToastHolder.currentToast = newToast;
                        if (newToast != null) {
                            newToast.show();
                        }
                    } else {
                        companion.get().setCep(typedCep);
                        AnalyticsTracker.instance.trackEvent(typedCep, "cep");
                        cep = ClientAddresss.Companion.get().getCep();
                        // The stored CEP is passed through TextSanitizer before the search; a null
                        // CEP is sent as null.
                        sanitizedCep = cep == null ? null : TextSanitizer.sanitize(cep);
                        AddressActivity.this.searchMarkets(sanitizedCep, null);
                    }
                } else {
                    cep = ClientAddresss.Companion.get().getCep();
                    sanitizedCep = cep == null ? null : TextSanitizer.sanitize(cep);
                    AddressActivity.this.searchMarkets(sanitizedCep, null);
                }
                return Unit.INSTANCE;
            }
        }
        checkAgeRestriction(new FindMarketsAction());
    }

    /**
     * Drive-thru handler: after the age check, it shows the loading dialog and requests pickup
     * markets for the brand, with PickupMarketDialog bound to this activity as the result handler.
     */
    public final void onDrivethruLocationButtonClick(View view) {

        final class DrivethruLocationAction extends Lambda implements Function0 {
            public DrivethruLocationAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                AddressActivity addressActivity = AddressActivity.this;
                AppConfig2 config = AppConfig.Companion.getInstance().config;
                int brandId = config.brandId;
                ProgressDialogHolder.currentDialog = new LoadingDialog(addressActivity, null, 2);
                ProgressDialogHolder.currentDialog.setCancelable(false);
                if (!addressActivity.isFinishing()) {
                    LoadingDialog dialog = ProgressDialogHolder.currentDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                ApiClientHolder.instance.getOrderApi().requestPickupMarkets(brandId, new PickupMarketDialog(addressActivity));
                return Unit.INSTANCE;
            }
        }
        checkAgeRestriction(new DrivethruLocationAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUpdateManager manager = this.stateManager;
        if (manager != null) {
            manager.unregisterListener(this.updateStateListener);
        }
    }
}
