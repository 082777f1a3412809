/*
 * Lists the delivery methods a customer can pick and fills each card with fees, limits, timing,
 * notes and availability. onCreateViewHolder inflates the card, finds its eleven required children
 * and builds a DeliveryMethodViewHolder around them with the dialog, the click callback and the
 * market id. onBindViewHolder reads the method at that position plus shared state: the current
 * order's service tax and the current market, taken from BrandCache or restored from stored
 * preferences. It then sets texts and visibilities again on each bind, since cards are recycled.
 */
package ui.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.gson.GsonBuilder;
import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.List;

import app.checkout.DeliveryDialog;
import app.config.AppContext;
import app.databinding.order.OfferItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pricing.PriceFormatter;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import app.util.text.TextStyleHelper;

import caltanor.fgl.com.cosmossupermercado.R;

public final class DeliveryMethodAdapter extends RecyclerView.Adapter {

    /**
     * deliveryCallbacks, onMethodClick and marketId are only passed on to each
     * DeliveryMethodViewHolder this adapter creates.
     */
    public final DeliveryDialog deliveryCallbacks;
    /**
     * Held by reference; the position given to onBindViewHolder indexes it directly.
     */
    public final List<DeliveryMethod> deliveryMethods;
    public final Function2<DeliveryMethod, DeliveryDialog, Unit> onMethodClick;
    public final String marketId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_methods_recycler_item, parent, false);
        // index always holds the id being looked up, so when a lookup returns null the nested ifs
        // fall through and the exception names exactly that missing view.
        int index = R.id.avaiabiltyTextView;
        TextView availabilityTextValue = (TextView) ViewBindings.findChildViewById(view, index);
        if (availabilityTextValue != null) {
            index = R.id.deliveryTaxTextView;
            TextView deliveryTaxTextValue = (TextView) ViewBindings.findChildViewById(view, index);
            if (deliveryTaxTextValue != null) {
                index = R.id.displayNameTextView;
                TextView displayNameTextValue = (TextView) ViewBindings.findChildViewById(view, index);
                if (displayNameTextValue != null) {
                    index = R.id.hoursTextView;
                    TextView hoursTextValue = (TextView) ViewBindings.findChildViewById(view, index);
                    if (hoursTextValue != null) {
                        index = R.id.limitTextView;
                        TextView itemsLimitTextValue = (TextView) ViewBindings.findChildViewById(view, index);
                        if (itemsLimitTextValue != null) {
                            index = R.id.minimumOrderTextView;
                            TextView minimumOrderTextValue = (TextView) ViewBindings.findChildViewById(view, index);
                            if (minimumOrderTextValue != null) {
                                index = R.id.nextHoursButton;
                                Button nextHoursButtonValue = (Button) ViewBindings.findChildViewById(view, index);
                                if (nextHoursButtonValue != null) {
                                    index = R.id.noteTextView;
                                    TextView noteTextValue = (TextView) ViewBindings.findChildViewById(view, index);
                                    if (noteTextValue != null) {
                                        index = R.id.preparationTimeTextView;
                                        TextView preparationTimeTextValue = (TextView) ViewBindings.findChildViewById(view, index);
                                        if (preparationTimeTextValue != null) {
                                            index = R.id.serviceTaxTextView;
                                            TextView serviceTaxTextValue = (TextView) ViewBindings.findChildViewById(view, index);
                                            if (serviceTaxTextValue != null) {
                                                index = R.id.textContainerLinearLayout;
                                                LinearLayout textContainerLinearLayoutValue = (LinearLayout) ViewBindings.findChildViewById(view, index);
                                                if (textContainerLinearLayoutValue != null) {
                                                    // All eleven children exist at this point; the root
                                                    // must be a CardView or the cast fails.
                                                    OfferItemBinding binding = new OfferItemBinding((CardView) view, availabilityTextValue, deliveryTaxTextValue, displayNameTextValue, hoursTextValue, itemsLimitTextValue, minimumOrderTextValue, nextHoursButtonValue, noteTextValue, preparationTimeTextValue, serviceTaxTextValue, textContainerLinearLayoutValue);
                                                    return (RecyclerView.ViewHolder) new DeliveryMethodViewHolder(binding, this.deliveryCallbacks, this.onMethodClick, this.marketId);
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

        // Reached only when some child is missing; index still holds that child's id.
        String presentationString = view.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(presentationString));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only DeliveryMethodViewHolder
        // instances.
        DeliveryMethodViewHolder deliveryMethodViewHolder = (DeliveryMethodViewHolder) holder;
        DeliveryMethod deliveryMethod = deliveryMethods.get(position);
        Double serviceTax = CurrentOrder.Companion.getInstance().getServiceTax();
        // A service tax not yet set on the current order counts as 0.0.
        double serviceTaxCurrentOrdenValue = serviceTax == null ? 0.0 : serviceTax;
        Double deliveryTax = deliveryMethod.getTax();
        Double minimumOrderValue = deliveryMethod.getMinOrderPrice();
        Integer itemsLimitValue = deliveryMethod.getMaxItemsAmount();
        // A missing item limit becomes 0, which the text below reads as no limit.
        int itemsLimitOrDefaultValue = itemsLimitValue == null ? 0 : (int) itemsLimitValue;
        String deliveryTaxLabel = deliveryMethod.isDrivethru() ? "" : "";
        // Methods with a preparation time are the express ones; the card's content description
        // tells accessibility services which kind it is.
        String availabilityDescription = deliveryMethod.getPreparationTime() != null ? "Entrega express" : "Entrega agendada";
        deliveryMethodViewHolder.binding.getCardView().setContentDescription(availabilityDescription);
        ((TextView) deliveryMethodViewHolder.binding.frameContainer).setText(deliveryMethod.getDisplayName());
        // Use the cached market, otherwise restore it from the stored preferences
        Market currentMarket = BrandCache.currentMarket;
        // market stays null unless the cache holds one or the stored JSON parses; the labelled
        // block lets each path jump to the check after it.
        Market market = null;
        marketLookup:
        {
            if (currentMarket == null) {
                try {
                    AppContext appContext = AppContext.instance;
                    PreferenceStore preferenceStore = AppContext.getPreferences();
                    // An empty stored value means no market was saved; the block is left with
                    // market still null and the cache unchanged.
                    if (preferenceStore.getString("CURRENT_MARKET_V7").length() == 0) {
                        break marketLookup;
                    }
                    String marketJson = preferenceStore.getString("CURRENT_MARKET_V7");
                    // The parsed market is written to both the cache and the local, so later binds
                    // skip the preference read.
                    market = BrandCache.currentMarket = new GsonBuilder().create().fromJson(marketJson, Market.class);
                    break marketLookup;
                } catch (Exception e) {
                    // Any failure while reading or parsing clears the cache; control then falls to
                    // the line after the try, which reads back null.
                    BrandCache.currentMarket = null;
                }
            }
            // Reached when the cache already held a market, or after a failure, in which case it
            // yields null.
            market = BrandCache.currentMarket;
        }
        // When the market folds the service tax into the delivery fee, the separate service line
        // is hidden and one combined amount is shown; for example, a service tax of 2.50 and a
        // delivery tax of 5.00 show as a single fee of 7.50, and a null delivery tax adds 0.
        if (market != null && market.getShouldSumServiceWithDeliveryTax()) {
            ((TextView) deliveryMethodViewHolder.binding.appBar).setVisibility(View.GONE);
            double totalDeliveryTaxValue = serviceTaxCurrentOrdenValue + (deliveryTax == null ? 0.0 : deliveryTax);
            String totalDeliveryTax = PriceFormatter.format(totalDeliveryTaxValue);
            ((TextView) deliveryMethodViewHolder.binding.tabs).setText(deliveryTaxLabel + ": " + totalDeliveryTax);
            TextView deliveryTaxTextView = (TextView) deliveryMethodViewHolder.binding.tabs;
            TextStyleHelper.applyLabelStyle(deliveryTaxTextView, deliveryTaxLabel + ":");
        } else {
            ((TextView) deliveryMethodViewHolder.binding.appBar).setText("Taxa de serviço: " + PriceFormatter.format(serviceTaxCurrentOrdenValue));
            TextView serviceTaxTextView = (TextView) deliveryMethodViewHolder.binding.appBar;
            TextStyleHelper.applyLabelStyle(serviceTaxTextView, "Taxa de serviço:");
            if (deliveryTax != null) {
                double deliveryTaxValue = (double) deliveryTax;
                String deliveryTaxStringFormat = new StringBuilder().append(deliveryTaxLabel).append("").append(PriceFormatter.format(deliveryTaxValue)).toString();
                ((TextView) deliveryMethodViewHolder.binding.tabs).setText(deliveryTaxStringFormat);
                TextView deliveryTaxTextView = (TextView) deliveryMethodViewHolder.binding.tabs;
                TextStyleHelper.applyLabelStyle(deliveryTaxTextView, deliveryTaxLabel + ":");
            }
            // A null delivery tax leaves the amount open, so the 'à calcular' text appears in
            // place of a price.
            if (deliveryTax == null) {
                ((TextView) deliveryMethodViewHolder.binding.tabs).setText(deliveryTaxLabel + " à calcular");
            }
        }
        // Example: a limit of 20 reads 'Compre até 20 itens'; 0 gives the unlimited message.
        String maxItemsDescription = itemsLimitOrDefaultValue == 0 ? "Compre quantos itens quiser" : "Compre até " + itemsLimitOrDefaultValue + " itens";
        ((TextView) deliveryMethodViewHolder.binding.searchField).setText(maxItemsDescription);
        // With no minimum order price the card says orders of any value are accepted, and the
        // label style is not applied.
        if (minimumOrderValue == null) {
            ((TextView) deliveryMethodViewHolder.binding.progressBar).setText("Pedidos de qualquer valor");
        } else {
            ((TextView) deliveryMethodViewHolder.binding.progressBar).setText("Pedido mínimo: " + PriceFormatter.format(minimumOrderValue));
            TextView minimumOrderPriceTextView = (TextView) deliveryMethodViewHolder.binding.progressBar;
            TextStyleHelper.applyLabelStyle(minimumOrderPriceTextView, "Pedido mínimo:");
        }
        String deliveryTimeDescription;
        // Shown again on a row reused from an express method, which hides it.
        deliveryMethodViewHolder.binding.actionButton.setVisibility(View.VISIBLE);
        // Express methods hide the next-hours button and state the preparation time; scheduled
        // ones keep it visible and say the delivery is by appointment.
        if (deliveryMethod.getPreparationTime() != null) {
            View nextHoursButtonView = deliveryMethodViewHolder.binding.actionButton;
            nextHoursButtonView.setVisibility(View.GONE);
            // DRIVETHRU is worded as store pickup; every other type is worded as home delivery.
            if (deliveryMethod.getType() == DeliveryType.DRIVETHRU) {
                deliveryTimeDescription = "Retire na loja em " + deliveryMethod.getPreparationTimeDescription();
            } else {
                deliveryTimeDescription = "Receba em casa em " + deliveryMethod.getPreparationTimeDescription();
            }
        } else if (deliveryMethod.getType() == DeliveryType.DRIVETHRU) {
            deliveryTimeDescription = "Retire na loja mediante agendamento";
        } else {
            deliveryTimeDescription = "Receba em casa mediante agendamento";
        }
        String preparationTimeDescription;
        // Shared deliveries get a fixed prefix, which is tinted below.
        if (deliveryMethod.isShared()) {
            preparationTimeDescription = "Entrega compartilhada | " + deliveryTimeDescription;
        } else {
            preparationTimeDescription = deliveryTimeDescription;
        }
        ((TextView) deliveryMethodViewHolder.binding.toolbar).setText(preparationTimeDescription);
        TextView preparationTimeTextView = (TextView) deliveryMethodViewHolder.binding.toolbar;
        int discountColor = ContextCompat.getColor(deliveryMethodViewHolder.binding.getCardView().getContext(), R.color.double_demon_gray);
        // The text is read back from the view and wrapped in a SpannableString so that only the
        // prefix can be tinted.
        SpannableString spannableString = new SpannableString(preparationTimeTextView.getText());
        String spannableStringInString = spannableString.toString();
        // Example: a shared method's text starts with the 24-character prefix, so i is 0 and the
        // span covers 0 to 24; for other methods indexOf returns -1 and no span is added.
        int i = spannableStringInString.indexOf("Entrega compartilhada | ");
        if (i >= 0) {
            spannableString.setSpan((Object) new ForegroundColorSpan(discountColor), i, i + "Entrega compartilhada | ".length(), 0);
        }
        // BufferType.SPANNABLE keeps the span when the text is set.
        preparationTimeTextView.setText((CharSequence) spannableString, TextView.BufferType.SPANNABLE);
        // A null note and an empty note both hide the note view, so a recycled card does not show
        // a stale note.
        if (deliveryMethod.getNote() != null && deliveryMethod.getNote().length() > 0) {
            ((TextView) deliveryMethodViewHolder.binding.imageView).setText(deliveryMethod.getNote());
            ((TextView) deliveryMethodViewHolder.binding.imageView).setVisibility(View.VISIBLE);
        } else {
            ((TextView) deliveryMethodViewHolder.binding.imageView).setVisibility(View.GONE);
        }
        // The card and the next-hours button each get a fresh DeliveryMethodClickListener bound to
        // this method, and the argument order picks between its two constructors. Setting the
        // listeners on every bind keeps a recycled card from acting on an old method.
        deliveryMethodViewHolder.binding.getCardView().setOnClickListener((View.OnClickListener) new DeliveryMethodClickListener(deliveryMethod, deliveryMethodViewHolder));
        deliveryMethodViewHolder.binding.actionButton.setOnClickListener((View.OnClickListener) new DeliveryMethodClickListener(deliveryMethodViewHolder, deliveryMethod));
        // Hours show only when the description is non-empty; the description is dereferenced
        // directly, so it must not be null.
        int hoursVisibility = deliveryMethod.getAvailableHoursDescription().length() > 0 ? View.VISIBLE : View.GONE;
        TextView hoursTextView = (TextView) deliveryMethodViewHolder.binding.secondButton;
        if (hoursVisibility == View.VISIBLE) {
            hoursTextView.setVisibility(View.VISIBLE);
            ((TextView) deliveryMethodViewHolder.binding.secondButton).setText(deliveryMethod.getAvailableHoursDescription());
            TextView availableHoursTextView = (TextView) deliveryMethodViewHolder.binding.secondButton;
            TextStyleHelper.applyLabelStyle(availableHoursTextView, "Horários:");
        } else {
            hoursTextView.setVisibility(View.GONE);
        }
        // Boolean.FALSE.equals makes a null availability behave like true: the notice is hidden
        // unless availability is explicitly false.
        if (Boolean.FALSE.equals(deliveryMethod.getAvailable())) {
            // For an unavailable method, the 'available from' notice appears only if a next
            // express hour is known.
            if (deliveryMethod.getNextAvailableExpressHour() != null) {
                ((TextView) deliveryMethodViewHolder.binding.relativeContainer).setVisibility(View.VISIBLE);
                ((TextView) deliveryMethodViewHolder.binding.relativeContainer).setText("* Disponível a partir de " + deliveryMethod.getNextHourDescription());
            }
        } else {
            ((TextView) deliveryMethodViewHolder.binding.relativeContainer).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list size on every call.
        return deliveryMethods.size();
    }

    public DeliveryMethodAdapter(
            List<DeliveryMethod> deliveryMethods,
            DeliveryDialog deliveryCallbacks,
            Function2<? super DeliveryMethod, ? super DeliveryDialog, Unit> onClickListener,
            String marketId
    ) {
        super();

        this.deliveryMethods = deliveryMethods;
        this.deliveryCallbacks = deliveryCallbacks;
        // Unchecked cast from the wildcard type; because generics are erased, nothing is checked
        // at runtime.
        this.onMethodClick = (Function2<DeliveryMethod, DeliveryDialog, Unit>) onClickListener;
        this.marketId = marketId;
    }

}
