/*
 * Bottom sheet dialog that shows the user's saved cards for one payment type. onCreateDialog
 * inflates the layout and builds the view binding. onStart wires both buttons to SheetClickHandler
 * and requests the cards for the current user and market, and CardsLoadedCallback later fills the
 * list. binding must exist before onStart or any callback reads it.
 */
package app.checkout;

import androidx.appcompat.content.res.AppCompatResources;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.config.AppConfig;
import app.config.AppConfig2;
import app.databinding.order.FormBottomSheetBinding;
import app.network.ApiClientHolder;
import ui.adapter.PaymentCardAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.model.UserProfile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Bottom sheet listing saved cards. The cards load asynchronously from onStart, so adapter and
 * selectedCard stay unset until CardsLoadedCallback runs.
 */
public final class CardsOnlinePaymentSheet extends BottomSheetDialogFragment {

    /**
     * Written by CardsLoadedCallback; it stays null until a successful card response arrives.
     */
    public PaymentCardAdapter adapter;
    /**
     * Built in onCreateDialog. Every reader checks it for null and throws the Kotlin
     * uninitialized-property exception when it is missing.
     */
    public FormBottomSheetBinding binding;
    /**
     * Holds the first card that matches the payment type, or null when no card matches or no cards
     * came back.
     */
    public PagarMeCard selectedCard;
    /**
     * Its company string supplies the card type filter that CardsLoadedCallback applies.
     */
    public final PaymentType paymentType;
    public final List<PaymentTypeGroup> paymentTypeGroups;
    public final PaymentTypeGroup paymentTypeGroup;
    public final Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected;

    public CardsOnlinePaymentSheet(List<PaymentTypeGroup> paymentTypeGroupList,
                                   PaymentTypeGroup paymentTypeGroup,
                                   PaymentType paymentType,
                                   Function2<? super PaymentTypeGroup, ? super PaymentType, Unit> onPaymentSelected) {
        super();
        // Only the three data arguments are checked here; the selection callback is stored without
        // a check.
        Intrinsics.checkNotNullParameter(paymentTypeGroupList, "paymentTypeGroupList");
        Intrinsics.checkNotNullParameter(paymentTypeGroup, "paymentTypeGroup");
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");

        this.paymentTypeGroups = paymentTypeGroupList;
        this.paymentTypeGroup = paymentTypeGroup;
        this.paymentType = paymentType;
        this.onPaymentSelected = (Function2<PaymentTypeGroup, PaymentType, Unit>) onPaymentSelected;
    }

    /**
     * The system's rebuild of a shown sheet after a rotation or a restore. The data and the
     * callback are not kept, so onCreate closes the sheet.
     */
    public CardsOnlinePaymentSheet() {
        this.paymentTypeGroups = null;
        this.paymentTypeGroup = null;
        this.paymentType = null;
        this.onPaymentSelected = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only when the sheet is recreated. Turning off the dialog
        // before dismiss keeps the fragment from building one for the empty instance.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.cards_online_payment_bottom_sheet, null, false);

        // The six child views are looked up one after another. The first one that is missing stops
        // the chain, and its id is kept for the exception below.
        int id = R.id.continueButton;
        Button continueButton = ViewBindings.findChildViewById(view, id);

        if (continueButton != null) {
            id = R.id.recycler_view_payment;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);

            if (recyclerView != null) {
                id = R.id.refuseButton;
                Button refuseButton = ViewBindings.findChildViewById(view, id);

                if (refuseButton != null) {
                    id = R.id.subtitle;
                    TextView subtitle = ViewBindings.findChildViewById(view, id);

                    if (subtitle != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(view, id);

                        if (title != null) {
                            id = R.id.topContainer;
                            LinearLayout topContainer = ViewBindings.findChildViewById(view, id);

                            if (topContainer != null) {
                                // The inflated root is cast to ConstraintLayout, so the layout's
                                // root must be of that type or this cast throws.
                                ConstraintLayout root = (ConstraintLayout) view;
                                this.binding = new FormBottomSheetBinding(
                                        root,
                                        continueButton,
                                        recyclerView,
                                        refuseButton,
                                        subtitle,
                                        title,
                                        topContainer,
                                        0
                                );
                                FormBottomSheetBinding bindingRef = this.binding;
                                View binding = bindingRef.getRoot();
                                dialog.setContentView(binding);

                                return dialog;
                            }
                        }
                    }
                }
            }
        }

        // id still holds the last id tried, which is the one that was not found. For example, a
        // layout without refuseButton throws with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the sheet becomes visible. Each time, the listeners are set again
        // and a new card request is made.
        FormBottomSheetBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // SheetClickHandler serves both buttons: 0 is passed for the refuse button and 1 for the
        // continue button.
        binding1.refuseButton.setOnClickListener(new SheetClickHandler(this, 0));

        binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding1.continueButton.setEnabled(true);

        binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context context = this.requireContext();

        ColorStateList colorStates = AppCompatResources.getColorStateList(context, R.color.app_color);
        binding1.continueButton.setBackgroundTintList(colorStates);

        binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding1.continueButton.setOnClickListener(new SheetClickHandler(this, 1));

        UserProfile userProfile = UserProfile.Companion.getInstance();
        Integer userIdObj = userProfile.getId();
        // A profile without an id sends user id 0 to the card request.
        int userId = (userIdObj != null) ? userIdObj.intValue() : 0;

        AppConfig appConfig = AppConfig.instance.get();
        AppConfig2 activeConfig = appConfig.config;
        // The request needs an active configuration; checkNotNull throws when it is missing.
        Intrinsics.checkNotNull(activeConfig);
        int marketId = activeConfig.marketId;

        ApiClientHolder holder = ApiClientHolder.instance;
        // CardsLoadedCallback handles the response and sets adapter and selectedCard on this
        // sheet.
        holder.getClient().getCards(userId, marketId, new CardsLoadedCallback(this));
    }
}
