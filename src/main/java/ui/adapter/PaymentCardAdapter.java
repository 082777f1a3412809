/*
 * Lists saved payment cards followed by a single add-card row. It marks as chosen either the card
 * whose id matches selectedCard or, when selectedCard is null, the add-card row. getItemViewType
 * singles out the last position, and onCreateViewHolder builds a CardViewHolder or CardViewHolder2
 * from the same ActivityViewBinding layout. onBindViewHolder branches on the holder class to fill
 * the label, type text, brand icon via Glide, click listener and outline. Every holder shares the
 * onCardSelected callback.
 */
package ui.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppContext;
import app.databinding.payment.ActivityViewBinding;
import app.listeners.MultiActionClickListener;
import app.ui.ClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.caltanor.core.model.PagarMeCard;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.cosmossupermercado.R;

public final class PaymentCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null means the add-card row is the chosen one; otherwise it is matched against card ids. It
     * is read at bind time, so a change shows only after rows are rebound.
     */
    public PagarMeCard selectedCard;
    /**
     * May be null, which leaves only the add-card row.
     */
    public final List<PagarMeCard> cards;
    /**
     * Instance values set in the constructor: 1 for card rows and 2 for the add-card row.
     */
    public final int VIEW_TYPE_ADD;
    public final int VIEW_TYPE_CARD;

    public final Function1<PagarMeCard, kotlin.Unit> onCardSelected;


    public PaymentCardAdapter(
            List<PagarMeCard> cards, PagarMeCard selectedCard, Function1<? super PagarMeCard, kotlin.Unit> onCardSelected) {
        this.cards = cards;
        this.selectedCard = selectedCard;
        this.onCardSelected = (Function1<PagarMeCard, kotlin.Unit>) onCardSelected;

        this.VIEW_TYPE_CARD =1;
        this.VIEW_TYPE_ADD = 2;
    }

    // one extra row at the end for adding a new card
    @Override
    public int getItemCount() {
        // A null list counts as empty. For example, null gives 1 row and three cards give 4.
        return (cards == null ? 0 : cards.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the add-card row. With three cards, position 3 gives 3 + 1 ==
        // 4, while positions 0 to 2 are cards.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_ADD;
        }
        return VIEW_TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both branches inflate the same layout. Only the holder class differs, and
        // onBindViewHolder branches on that class.
        if (viewType == VIEW_TYPE_CARD) {
            ActivityViewBinding binding = ActivityViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new CardViewHolder2(binding, onCardSelected);
        } else {
            ActivityViewBinding binding = ActivityViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new CardViewHolder(binding, onCardSelected);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Boxed once for Glide. Both the add-card row and unknown brands use it.
        Integer noBrandIcon = Integer.valueOf(R.drawable.ic_card_no_brand);
        // The add-card row hides the description, shows a fixed label in the default typeface and
        // puts the no-brand icon in fifthView while hiding sixthView. Visibility is set both ways
        // because holders are reused.
        if (holder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            PagarMeCard selectedCard = this.selectedCard;

            View descriptionView = (TextView) cardViewHolder.binding.fourthView;

            // In these calls 8 is View.GONE and 0 is View.VISIBLE.
            descriptionView.setVisibility(8);
            ((TextView) cardViewHolder.binding.secondView).setText("Adicionar novo cartão");
            ((TextView) cardViewHolder.binding.secondView).setTypeface(Typeface.DEFAULT);
            View noCardImageView = (ImageView) cardViewHolder.binding.fifthView;
            noCardImageView.setVisibility(0);
            View paymentTypeImageView = (ImageView) cardViewHolder.binding.sixthView;
            paymentTypeImageView.setVisibility(8);
            AppContext instance = AppContext.instance;
            Glide.with(AppContext.getContext()).load(noBrandIcon).into((ImageView) cardViewHolder.binding.fifthView);
            ((ConstraintLayout) cardViewHolder.binding.firstView).setOnClickListener(new ClickListener(cardViewHolder));
            ((CheckBox) cardViewHolder.binding.thirdView).setChecked(selectedCard == null);
            // Checked exactly when no card is selected. The outline then uses button_outline, and
            // button_gray_outline otherwise.
            boolean isChecked = ((CheckBox) cardViewHolder.binding.thirdView).isChecked();

            ((ConstraintLayout) cardViewHolder.binding.firstView).setBackgroundResource(isChecked ?
                    R.drawable.button_outline : R.drawable.button_gray_outline);
        } else if (holder instanceof CardViewHolder2) {
            // Card holders are bound only at positions below the card count, because the last
            // position always yields the add-card type. A null list or null entry leaves the row
            // as it was last bound.
            List<? extends PagarMeCard> list = this.cards;
            if (list != null) {
                PagarMeCard card = list.get(position);
                if (card == null) {
                    return;
                }
                CardViewHolder2 cardViewHolder2 = (CardViewHolder2) holder;
                PagarMeCard selectedCard2 = this.selectedCard;
                TextView dynamicView2 = (TextView) cardViewHolder2.binding.secondView;
                AppContext instance = AppContext.instance;
                // card_digits is filled with the card's last four digits.
                dynamicView2.setText(AppContext.getContext().getString(R.string.card_digits, card.getLastFourDigits()));

                String str = "credit";

                // Only an exact "credit" type gets the credit label. Any other value, null
                // included, gets the debit label.
                boolean equal = Intrinsics.areEqual(card.getType(), str) ;
                if (equal){
                    ((TextView) cardViewHolder2.binding.fourthView).setText("Cartão de Crédito");
                }else{
                    ((TextView) cardViewHolder2.binding.fourthView).setText("Cartão de Débito");
                }

                String brand = card.getBrand();
                RequestManager requestManager;
                int brandIcon;
                RequestBuilder<Drawable> request;
                Object target;
                // Known brands show sixthView; the default case below switches back to fifthView.
                ((ImageView) cardViewHolder2.binding.fifthView).setVisibility(8);
                ((ImageView) cardViewHolder2.binding.sixthView).setVisibility(0);
                // Matching is exact and case-sensitive, so "visa" falls to the default no-brand
                // icon.
                switch (brand) {
                    case "Visa":
                        requestManager = Glide.with(AppContext.getContext());
                        brandIcon = R.drawable.ic_card_brand_visa;
                        request = requestManager.load(brandIcon);
                        target = cardViewHolder2.binding.sixthView;
                        break;
                    case "Mastercard":
                        requestManager = Glide.with(AppContext.getContext());
                        brandIcon = R.drawable.ic_card_brand_mastercard;
                        request = requestManager.load(brandIcon);
                        target = cardViewHolder2.binding.sixthView;
                        break;
                    case "Amex":
                        requestManager = Glide.with(AppContext.getContext());
                        brandIcon = R.drawable.ic_card_brand_amex;
                        request = requestManager.load(brandIcon);
                        target = cardViewHolder2.binding.sixthView;
                        break;
                    case "Elo":
                        requestManager = Glide.with(AppContext.getContext());
                        brandIcon = R.drawable.ic_card_brand_elo;
                        request = requestManager.load(brandIcon);
                        target = cardViewHolder2.binding.sixthView;
                        break;
                    case "Maestro":
                        requestManager = Glide.with(AppContext.getContext());
                        brandIcon = R.drawable.ic_card_brand_maestro;
                        request = requestManager.load(brandIcon);
                        target = cardViewHolder2.binding.sixthView;
                        break;
                    default:
                        View noCardView = (ImageView) cardViewHolder2.binding.fifthView;
                        noCardView.setVisibility(0);
                        View brandView = (ImageView) cardViewHolder2.binding.sixthView;
                        brandView.setVisibility(8);
                        request = Glide.with(AppContext.getContext()).load(noBrandIcon);
                        target = cardViewHolder2.binding.fifthView;
                        break;
                }
                // Loads the chosen icon into whichever image view was left visible.
                request.into((ImageView) target);
                ((ConstraintLayout) cardViewHolder2.binding.firstView).setOnClickListener(new MultiActionClickListener(cardViewHolder2, card));
                CheckBox checkBox2 = (CheckBox) cardViewHolder2.binding.thirdView;
                String id = card.getId();

                // Compared null-safely by id, and a null selection compares against null.
                checkBox2.setChecked(Intrinsics.areEqual(id, selectedCard2 == null ? null : selectedCard2.getId()));
                // The outline follows the check state just set.
                boolean isChecked2 = ((CheckBox) cardViewHolder2.binding.thirdView).isChecked();
                ((ConstraintLayout) cardViewHolder2.binding.firstView).setBackgroundResource(isChecked2 ?
                        R.drawable.button_outline : R.drawable.button_gray_outline);
            }
        }
    }
}
