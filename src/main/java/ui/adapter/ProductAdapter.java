/*
 * RecyclerView adapter that serves one of four row kinds, chosen once by the viewType passed at
 * construction: CRM offers, product lists, product list items, or products shown as offer cards.
 * The same raw items list is read as whichever model type that kind expects, so callers must pass
 * a list of matching elements. onCreateViewHolder builds the holder for the kind and hands it
 * onClick plus, for the first three kinds, the extra callback. onBindViewHolder then fills the
 * views from one element and wires listeners that route back to those callbacks through the
 * holder.
 */
package ui.adapter;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductList;
import com.caltanor.core.model.ProductListItem;
import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.model.crm.OfferCRMPropz;
import com.caltanor.core.model.crm.OfferProduct;
import com.caltanor.core.products.model.Product;

import java.util.List;

import app.config.AppContext;
import app.databinding.order.OfferItemBinding;
import app.util.AppFonts;
import frames.CountdownFrameBinding;
import app.listeners.MultiActionClickListener;
import listitems.ListItemBinding;
import caltanor.fgl.com.cosmossupermercado.R;
import pricing.PriceFormatter;
import app.util.text.TextStyleHelper;
import app.ui.ClickListener;

/**
 * getItemViewType is not overridden, so RecyclerView sees a single view type, and the itemViewType
 * argument of onCreateViewHolder is ignored in favour of this field.
 */
public final class ProductAdapter extends RecyclerView.Adapter {
    // 0: CRM offers, 1: product lists, 2: product list items, 3: products
    public final int viewType;
    /**
     * Declared as OfferCRM, but for kinds 1 to 3 the elements are cast through Object to
     * ProductList, ProductListItem or Product. An element of the wrong type therefore fails with
     * ClassCastException when it is bound.
     */
    public final List<OfferCRM> items;
    public final Function1<OfferCRM, Unit> onClick;
    // second callback, or the inflated binding for products
    public Object extra;

    /**
     * Shorthand for the product kind (3). extra stays null until onCreateViewHolder stores a
     * binding in it.
     */
    public ProductAdapter(List items, Function1 onClick) {
        viewType = 3;
        this.items = items;
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        // All four branches return the same size, and an empty list shows no rows.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0:
                {
                    OfferViewHolder holder = (OfferViewHolder) viewHolder;
                    // Glide loads the offer image into the card and shows the no_photo drawable
                    // until it arrives, using the context from AppContext rather than the parent
                    // view's context.
                    OfferCRM offer = items.get(position);
                    Context context = AppContext.getContext();
                    ((RequestBuilder) Glide.with(context).load(offer.getImageCMR()).placeholder(R.drawable.no_photo))
                            .into((ImageView) holder.binding.productImageView);
                    // The price comes from the first propz product when propz data exists, and
                    // from getPriceCRM otherwise. If propz is reported but the re-fetched propz or
                    // its first product is null, the 10000.0 default is kept.
                    int hasPropz = offer.getOfferCRMPropz() != null ? 1 : 0;
                    double finalPrice = 10000.0;
                    if (hasPropz != 0) {
                        OfferCRMPropz offerCRMPropz = offer.getOfferCRMPropz();
                        if (offerCRMPropz != null) {
                            OfferProduct offerProduct1 = offerCRMPropz.getOfferProduct1();
                            if (offerProduct1 != null) {
                                finalPrice = offerProduct1.getFinalPrice();
                            }
                        }
                    } else {
                        finalPrice = offer.getPriceCRM();
                    }
                    ((TextView) holder.binding.offerPriceTextView).setVisibility(0);
                    ((TextView) holder.binding.descriptionTextView).setText(offer.getDescription());
                    // The discount is truncated toward zero: a final price of 7.50 against an
                    // original of 10.00 gives (1 - 0.75) * 100 = 25, while 9.99 against 10.00
                    // gives 0.1 and shows no discount. An original price of 0 gives an infinite or
                    // NaN ratio, which casts to a negative number or 0 and also hides the
                    // discount.
                    int discount = (int) ((1 - finalPrice / offer.getOriginalPrice()) * 100);
                    // Both branches set the visibility of both views because holders are recycled,
                    // so a row without a discount must undo what an earlier discounted row showed.
                    // The value 4 (INVISIBLE) keeps their space in the layout.
                    if (discount <= 0) {
                        ((TextView) holder.binding.originalPriceTextView).setVisibility(4);
                        ((TextView) holder.binding.discountTextView).setVisibility(4);
                    } else {
                        ((TextView) holder.binding.originalPriceTextView).setVisibility(0);
                        ((TextView) holder.binding.discountTextView).setVisibility(0);
                        double originalPrice = offer.getOriginalPrice();
                        Context appContext = AppContext.getContext();
                        ((TextView) holder.binding.originalPriceTextView)
                                .setText(appContext.getString(R.string.by_x, PriceFormatter.format(Double.valueOf(originalPrice))));
                        TextView originalPriceView = (TextView) holder.binding.originalPriceTextView;
                        String formatted = PriceFormatter.format(originalPrice);
                        // Passes the formatted original price, or an empty string if the formatter
                        // returns null, as the substring for TextStyleHelper.highlightSubstring.
                        // It runs after setText so that it acts on the text just set.
                        TextStyleHelper.highlightSubstring(originalPriceView, formatted == null ? "" : formatted);
                        ((TextView) holder.binding.discountTextView).setText(context.getString(R.string.crm_discount, Integer.valueOf(discount)));
                    }
                    Context appContext = AppContext.getContext();
                    ((TextView) holder.binding.offerPriceTextView).setText(appContext.getString(R.string.for_y, PriceFormatter.format(Double.valueOf(finalPrice))));
                    TextView offerPriceView = (TextView) holder.binding.offerPriceTextView;
                    // Formatting for_y with an empty argument yields the label without the price.
                    // That label is resized to 12, and then the price label from AppFonts is
                    // resized to 14, both within the text set just above.
                    String prefix = appContext.getString(R.string.for_y, "");
                    TextStyleHelper.resizeSubstring(offerPriceView, prefix, 12);
                    TextView offerPriceLabelView = (TextView) holder.binding.offerPriceTextView;
                    TextStyleHelper.resizeSubstring(offerPriceLabelView, AppFonts.getPriceLabel(), 14);
                    // The action button and the card root get separate listeners, and the root
                    // listener receives the holder as well as the offer.
                    holder.binding.actionButton.setOnClickListener(new ClickListener(offer));
                    ((TextView) holder.binding.limitTextView).setVisibility(0);
                    ((TextView) holder.binding.limitTextView).setText(context.getString(R.string.crmOfferInfoLimit, offer.getEndDate()));
                    holder.binding.getRoot().setOnClickListener(new MultiActionClickListener(holder, offer));
                    return;
                }
            case 1:
                {
                    // Tapping the row calls the holder's second callback (extra), while the delete
                    // button and a long press both call onClick, following the type codes of
                    // ProductListClickListener and ProductLongClickListener.
                    ProductListViewHolder holder = (ProductListViewHolder) viewHolder;
                    // The double cast through Object is needed because items is typed as a list of
                    // OfferCRM.
                    ProductList list = (ProductList) (Object) items.get(position);
                    ((TextView) holder.binding.listNameTextView).setText(list.getName());
                    ((LinearLayout) holder.binding.root).setOnClickListener(new ProductListClickListener(holder, list, 0));
                    ((LinearLayout) holder.binding.root).setOnLongClickListener(new ProductLongClickListener(holder, list));
                    ((ImageButton) holder.binding.deleteButton).setOnClickListener(new ProductListClickListener(holder, list, 1));
                    return;
                }
            case 2:
                {
                    // Through the holder, the add button reaches onClick and the remove button
                    // reaches extra.
                    ListItemViewHolder holder = (ListItemViewHolder) viewHolder;
                    ProductListItem item = (ProductListItem) (Object) items.get(position);
                    ((TextView) holder.binding.descriptionTextView).setText(item.getDescription());
                    ((TextView) holder.binding.authorTextView).setText(Intrinsics.stringPlus("Alterado por: ", item.getClientName()));
                    ((TextView) holder.binding.currentAmountTextView).setText(String.valueOf(item.getAmount()));
                    // The unit amount is shown as plain String.valueOf text, while the kilo amount
                    // uses the item's own preformatted string.
                    Number amountInKilo = item.getAmountInKilo();
                    // When null, the kilo text view is cleared.
                    if (amountInKilo != null) {
                        amountInKilo.doubleValue();
                        ((TextView) holder.binding.amountInKiloTextView).setText(item.getAmountInKiloString());
                    } else {
                        ((TextView) holder.binding.amountInKiloTextView).setText("");
                    }
                    ((RequestBuilder) Glide.with(AppContext.getContext()).load(item.getImageUrl()).placeholder(R.drawable.no_photo))
                            .into((ImageView) holder.binding.itemImageView);
                    ((ImageButton) holder.binding.addButton).setOnClickListener(new ListItemClickListener(holder, item, 0));
                    ((ImageButton) holder.binding.removeButton).setOnClickListener(new ListItemClickListener(holder, item, 1));
                    // dim the image of items marked unavailable
                    ((ImageView) holder.binding.itemImageView).setImageAlpha(!Intrinsics.areEqual(item.getAvailable(), Boolean.FALSE) ? 255 : 63);
                    return;
                }
            default:
                {
                    ProductOfferViewHolder holder = (ProductOfferViewHolder) viewHolder;
                    // Products reuse the offer card layout and follow the same discount rules as
                    // the offer branch, with product.getPrice() as the final price.
                    Product product = (Product) (Object) items.get(position);
                    Context context = AppContext.getContext();
                    ((RequestBuilder) Glide.with(context).load(product.getImageUrl()).placeholder(R.drawable.no_photo))
                            .into((ImageView) holder.binding.productImageView);
                    double price = product.getPrice();
                    ((TextView) holder.binding.offerPriceTextView).setVisibility(0);
                    ((TextView) holder.binding.descriptionTextView).setText(product.getDescription());
                    // Example: a price of 4.00 against an original of 5.00 gives 20. A price above
                    // the original gives a negative value and hides both the original price and
                    // the discount.
                    int discount = (int) ((1 - price / product.getOriginalPrice()) * 100);
                    if (discount <= 0) {
                        ((TextView) holder.binding.originalPriceTextView).setVisibility(4);
                        ((TextView) holder.binding.discountTextView).setVisibility(4);
                    } else {
                        ((TextView) holder.binding.originalPriceTextView).setVisibility(0);
                        ((TextView) holder.binding.discountTextView).setVisibility(0);
                        double originalPrice = product.getOriginalPrice();
                        Context appContext = AppContext.getContext();
                        ((TextView) holder.binding.originalPriceTextView)
                                .setText(appContext.getString(R.string.by_x, PriceFormatter.format(Double.valueOf(originalPrice))));
                        TextView originalPriceView = (TextView) holder.binding.originalPriceTextView;
                        String formatted = PriceFormatter.format(originalPrice);
                        TextStyleHelper.highlightSubstring(originalPriceView, formatted == null ? "" : formatted);
                        ((TextView) holder.binding.discountTextView).setText(context.getString(R.string.crm_discount, Integer.valueOf(discount)));
                    }
                    // As in the offer branch, the price text is set before the two resize calls so
                    // both apply to the new text.
                    Context appContext = AppContext.getContext();
                    ((TextView) holder.binding.offerPriceTextView).setText(appContext.getString(R.string.for_y, PriceFormatter.format(Double.valueOf(price))));
                    TextView offerPriceView = (TextView) holder.binding.offerPriceTextView;
                    String prefix = appContext.getString(R.string.for_y, "");
                    TextStyleHelper.resizeSubstring(offerPriceView, prefix, 12);
                    TextView offerPriceLabelView = (TextView) holder.binding.offerPriceTextView;
                    TextStyleHelper.resizeSubstring(offerPriceLabelView, AppFonts.getPriceLabel(), 14);
                    holder.binding.actionButton.setOnClickListener(new ProductClickListener(product, 0));
                    holder.binding.getRoot().setOnClickListener(new MultiActionClickListener(holder, product));
                    return;
                }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        switch (viewType) {
            case 0:
                {
                    // attachToParent is false because RecyclerView adds the item view to the
                    // parent itself.
                    OfferItemBinding binding = OfferItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    Function1<OfferCRM, Unit> onClick = this.onClick;
                    // extra may be null, which leaves the offer holder without a second callback.
                    Function1 secondCallback = (Function1) extra;
                    return new OfferViewHolder(binding, onClick, secondCallback);
                }
            case 1:
                {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_list_lista_keys, parent, false);
                    // missingId always holds the ID being looked up next, so the exception names
                    // the first child the inflated layout lacks. The lookup order decides which
                    // one is reported when several are absent.
                    int missingId = R.id.deleteButton;
                    ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.deleteButton);
                    if (deleteButton != null) {
                        missingId = R.id.listNameTextView;
                        TextView listNameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.listNameTextView);
                        if (listNameTextView != null) {
                            // The layout's root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            LinearLayout layout = (LinearLayout) view;
                            CountdownFrameBinding binding = new CountdownFrameBinding(layout, deleteButton, listNameTextView);
                            Function1<OfferCRM, Unit> onClick = this.onClick;
                            Function1 secondCallback = (Function1) extra;
                            // onClick becomes the holder's onItemClick, and extra becomes its
                            // onItemLongClick.
                            return new ProductListViewHolder(binding, (Function1) onClick, secondCallback);
                        }
                    }
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
            case 2:
                {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.product_list_item_recycler_item, parent, false);
                    // Seven children are checked in the same order as the binding's constructor
                    // arguments, and each check updates missingId first.
                    int missingId = R.id.addButton;
                    ImageButton addButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.addButton);
                    if (addButton != null) {
                        missingId = R.id.amountInKiloTextView;
                        TextView amountInKiloTextView = (TextView) ViewBindings.findChildViewById(view, R.id.amountInKiloTextView);
                        if (amountInKiloTextView != null) {
                            missingId = R.id.authorTextView;
                            TextView authorTextView = (TextView) ViewBindings.findChildViewById(view, R.id.authorTextView);
                            if (authorTextView != null) {
                                missingId = R.id.currentAmountTextView;
                                TextView currentAmountTextView = (TextView) ViewBindings.findChildViewById(view, R.id.currentAmountTextView);
                                if (currentAmountTextView != null) {
                                    missingId = R.id.descriptionTextView;
                                    TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionTextView);
                                    if (descriptionTextView != null) {
                                        missingId = R.id.itemImageView;
                                        ImageView itemImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.itemImageView);
                                        if (itemImageView != null) {
                                            missingId = R.id.removeButton;
                                            ImageButton removeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.removeButton);
                                            if (removeButton != null) {
                                                LinearLayout layout = (LinearLayout) view;
                                                ListItemBinding binding = new ListItemBinding(layout, addButton, amountInKiloTextView,
                                                        authorTextView, currentAmountTextView, descriptionTextView, itemImageView,
                                                        removeButton);
                                                Function1<OfferCRM, Unit> onClick = this.onClick;
                                                Function1 secondCallback = (Function1) extra;
                                                return new ListItemViewHolder(binding, (Function1) onClick, secondCallback);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one lookup returned null, and missingId then names that
                    // view's resource.
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
            default:
                {
                    // For products the binding is kept in extra, which overwrites any callback
                    // passed to the constructor, and each new holder replaces the previous
                    // binding.
                    extra = OfferItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    OfferItemBinding binding = (OfferItemBinding) extra;
                    Function1<OfferCRM, Unit> onClick = this.onClick;
                    // Only onClick is handed on, so product holders get no second callback.
                    return new ProductOfferViewHolder(binding, (Function1) onClick);
                }
        }
    }

    /**
     * type selects the row kind, and any value other than 0, 1 or 2 behaves as the product kind.
     */
    public ProductAdapter(List items, Function1 onClick, Function1 extra, int type) {
        viewType = type;
        this.items = items;
        this.onClick = onClick;
        this.extra = extra;
    }
}
