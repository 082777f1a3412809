/*
 * Bottom sheet that asks for a card's security code. onCreateDialog builds the views and stores
 * them in binding. onStart then reads that binding to attach a CvvTextWatcher to the code field
 * and click listeners to two buttons, and, when a card was given, fills in its last four digits, a
 * credit or debit label and a brand icon. The payment group, payment type and confirm callback
 * come in through the constructor and stay in final fields. binding must be set before onStart
 * runs, because every read of it there throws when it is null.
 */
package app.checkout;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;

import java.util.List;

import app.config.AppContext;
import app.databinding.order.RatingItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.cosmossupermercado.R;

public final class CvvBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set only in onCreateDialog. It is public because CvvTextWatcher reads it on every text
     * change.
     */
    public RatingItemBinding binding;
    /**
     * May be null; onStart then sets up the listeners but leaves the card number, the type label
     * and the icon untouched.
     */
    public final PagarMeCard card;
    /**
     * Takes the payment group and type; the main constructor stores it without a null check, and
     * the no-argument constructor sets it to null.
     */
    public final Function2<PaymentTypeGroup, PaymentType, Unit> onConfirm;
    /**
     * This and the next two fields are checked non-null in the main constructor and are left null
     * by the no-argument one.
     */
    public final List<PaymentTypeGroup> paymentTypeGroupList;
    public final PaymentTypeGroup paymentTypeGroup;
    public final PaymentType paymentType;

    @Override
    public int getTheme() {
        // The base class builds its dialog with this bottom-sheet style.
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The base class supplies the sheet dialog, and the inflated layout becomes its content
        // below.
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root, which is later cast to ConstraintLayout.
        View inflate = getLayoutInflater().inflate(R.layout.cvv_bottom_sheet, null, false);
        // i is reassigned before every lookup, so it always holds the ID being searched; when a
        // lookup returns null the exception below names that view. For example, a layout without
        // cardNumberValue fails with i equal to R.id.cardNumberValue.
        int i = R.id.alterButton;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.alterButton);
        if (button != null) {
            i = R.id.cardContainer;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cardContainer);
            if (constraintLayout != null) {
                i = R.id.cardNumberValue;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.cardNumberValue);
                if (textView != null) {
                    i = R.id.continueButton;
                    Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.continueButton);
                    if (button2 != null) {
                        i = R.id.cvvEditText;
                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.cvvEditText);
                        if (editText != null) {
                            i = R.id.descriptionTextView;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.descriptionTextView);
                            if (textView2 != null) {
                                i = R.id.paymentTypeImageView;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.paymentTypeImageView);
                                if (imageView != null) {
                                    i = R.id.refuseButton;
                                    Button button3 = (Button) ViewBindings.findChildViewById(inflate, R.id.refuseButton);
                                    if (button3 != null) {
                                        i = R.id.subtitle;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.subtitle);
                                        if (textView3 != null) {
                                            i = R.id.title;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                                            if (textView4 != null) {
                                                i = R.id.topCardContainer;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.topCardContainer);
                                                if (linearLayout != null) {
                                                    i = R.id.topContainer;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.topContainer);
                                                    if (linearLayout2 != null) {
                                                        ConstraintLayout rootLayout = (ConstraintLayout) inflate;
                                                        // The binding is stored before the content is set
                                                        // and returned, so onStart finds it ready.
                                                        this.binding = new RatingItemBinding(rootLayout, button, constraintLayout, textView, button2, editText, textView2, imageView, button3, textView3, textView4, linearLayout, linearLayout2);
                                                        onCreateDialog.setContentView(rootLayout);
                                                        return onCreateDialog;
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
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        RequestBuilder<Drawable> request;
        RatingItemBinding ratingItemBinding;
        super.onStart();
        RatingItemBinding ratingItemBinding2 = this.binding;
        if (ratingItemBinding2 != null) {
            // Every change to this edit text goes to CvvTextWatcher, which enables or greys out
            // the button in menuButton by the code's length.
            EditText editText = (EditText) ratingItemBinding2.searchField;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.cvvEditText");
            editText.addTextChangedListener(new CvvTextWatcher(this));
            RatingItemBinding ratingItemBinding3 = this.binding;
            if (ratingItemBinding3 != null) {
                ((Button) ratingItemBinding3.menuButton).setOnClickListener(new DeliveryMethodHolder(this, 0));
                // Both buttons get DeliveryMethodHolder listeners that differ only in the integer
                // passed: 0 for menuButton and 1 for actionButton.
                RatingItemBinding ratingItemBinding4 = this.binding;
                if (ratingItemBinding4 != null) {
                    ratingItemBinding4.actionButton.setOnClickListener(new DeliveryMethodHolder(this, 1));
                    PagarMeCard pagarMeCard = this.card;
                    // With no card there is nothing to show, so the method returns once the
                    // listeners are set.
                    if (pagarMeCard != null) {
                        RatingItemBinding ratingItemBinding5 = this.binding;
                        if (ratingItemBinding5 != null) {
                            TextView textView = ratingItemBinding5.titleView;
                            AppContext appContext = AppContext.INSTANCE;
                            // card_digits is a format string filled with the card's last four
                            // digits, resolved through the app-wide context.
                            textView.setText(AppContext.getContext().getString(R.string.card_digits, pagarMeCard.getLastFourDigits()));
                            RatingItemBinding ratingItemBinding6 = this.binding;
                            if (ratingItemBinding6 != null) {
                                // Any type other than exactly "credit", including null since
                                // Intrinsics.areEqual accepts null, gets the debit label.
                                ratingItemBinding6.subtitleView.setText(Intrinsics.areEqual(pagarMeCard.getType(), "credit") ? "Cartão de Crédito" : "Cartão de Débito");
                                // The brand must not be null, because a Java switch on a String
                                // throws NullPointerException for null. Matching is exact and
                                // case-sensitive, so "VISA" or "visa" falls to the no-brand icon.
                                String brand = pagarMeCard.getBrand();
                                switch (brand) {
                                    case "Maestro":
                                        request = Glide.with(AppContext.getContext()).load(R.drawable.ic_card_brand_maestro);
                                        ratingItemBinding = this.binding;
                                        break;
                                    case "Mastercard":
                                        request = Glide.with(AppContext.getContext()).load(R.drawable.ic_card_brand_mastercard);
                                        ratingItemBinding = this.binding;
                                        break;
                                    case "Elo":
                                        request = Glide.with(AppContext.getContext()).load(R.drawable.ic_card_brand_elo);
                                        ratingItemBinding = this.binding;
                                        break;
                                    case "Amex":
                                        request = Glide.with(AppContext.getContext()).load(R.drawable.ic_card_brand_amex);
                                        ratingItemBinding = this.binding;
                                        break;
                                    case "Visa":
                                        request = Glide.with(AppContext.getContext()).load(R.drawable.ic_card_brand_visa);
                                        ratingItemBinding = this.binding;
                                        break;
                                    default:
                                        request = Glide.with(AppContext.getContext()).load(R.drawable.ic_card_no_brand);
                                        ratingItemBinding = this.binding;
                                        break;
                                }
                                // Each branch rereads binding into ratingItemBinding, so this
                                // single check covers all of them before Glide loads the chosen
                                // drawable into iconView.
                                if (ratingItemBinding != null) {
                                    request.into(ratingItemBinding.iconView);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                // throwUninitializedPropertyAccessException always throws, so the
                                // throw null after it is never reached and only ends the branch.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Card and callback may be null, but a null list, group or type throws from
     * checkNotNullParameter before any field is set. The cast only narrows the callback's wildcard
     * type to the field's exact type.
     */
    public CvvBottomSheet(PagarMeCard pagarMeCard, List<PaymentTypeGroup> list, PaymentTypeGroup paymentTypeGroup2, PaymentType paymentType2, Function2<? super PaymentTypeGroup, ? super PaymentType, Unit> function2) {
        super();
        Intrinsics.checkNotNullParameter(list, "paymentTypeGroupList");
        Intrinsics.checkNotNullParameter(paymentTypeGroup2, "paymentTypeGroup");
        Intrinsics.checkNotNullParameter(paymentType2, "paymentType");
        this.card = pagarMeCard;
        this.paymentTypeGroupList = list;
        this.paymentTypeGroup = paymentTypeGroup2;
        this.paymentType = paymentType2;
        this.onConfirm = (Function2<PaymentTypeGroup, PaymentType, Unit>) function2;
    }

    /**
     * The system's rebuild of a shown sheet after a rotation or a restore. The data and the
     * callback are not kept, so onCreate closes the sheet.
     */
    public CvvBottomSheet() {
        this.card = null;
        this.paymentTypeGroupList = null;
        this.paymentTypeGroup = null;
        this.paymentType = null;
        this.onConfirm = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first show passes null and keeps the sheet; any saved state marks a recreated
        // instance.
        if (savedInstanceState != null) {
            // With dialog mode off before dismiss, the fragment builds no dialog for this
            // instance, so onCreateDialog never runs against the null fields.
            setShowsDialog(false);
            dismiss();
        }
    }
}
