/*
 * Shows the shopping cart as a RecyclerView list, reading each row's data from the CartManager
 * singleton instead of keeping its own copy. onCreateViewHolder inflates the row layout, resolves
 * its child views into a CardViewBinding and passes the six callbacks on to a
 * ProductCardViewHolder2. onBindViewHolder sorts the cart entries, picks the product at the given
 * position and fills in prices, amount, badges, promotion labels, preference text and wholesale
 * text. It then attaches new listeners that carry the holder and the product. Holders are
 * recycled, so each check sets its view's state in both branches and nothing from an earlier
 * product stays on screen.
 */
package ui.adapter;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.RequestBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartManager;
import app.cart.ProductDescriptionComparator;
import app.config.AppContext;
import app.databinding.order.CardViewBinding;
import app.recommendation.MixCache;
import app.ui.callbacks.FocusChangeListener;
import app.ui.callbacks.ProductImageLoader;
import com.bumptech.glide.Glide;
import app.util.text.TextStyleHelper;
import pricing.PriceFormatter;

import com.caltanor.core.products.model.Product;
import com.caltanor.core.ui.ClearFocusEditText;

import java.util.List;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Receives the six callbacks once and passes them unchanged to every holder it creates; the
 * adapter never calls them itself.
 */
public final class CartProductAdapter extends RecyclerView.Adapter {
    public final Function1<Product, Unit> onProductClick;
    public final Function1<Product, Unit> onRemoveClick;
    public final Function1<Product, Unit> onAddClick;
    public final Function1<EditText, Unit> onAmountFocusChange;
    public final Function3<Product, Integer, EditText, Unit> onAmountChanged;
    public final Function1<Product, Unit> onPreferencesClick;

    /**
     * Each wildcard-typed argument is stored through an unchecked cast to the exact function type;
     * the only use of the fields is forwarding them to holders in onCreateViewHolder.
     */
    public CartProductAdapter(Function1<? super Product, Unit> onProductClick, Function1<? super Product, Unit> onRemoveClick, Function1<? super Product, Unit> onAddClick, Function1<? super EditText, Unit> onAmountFocusChange, Function3<? super Product, ? super Integer, ? super EditText, Unit> onAmountChanged, Function1<? super Product, Unit> onPreferencesClick) {
        this.onProductClick = (Function1<Product, Unit>) onProductClick;
        this.onRemoveClick = (Function1<Product, Unit>) onRemoveClick;
        this.onAddClick = (Function1<Product, Unit>) onAddClick;
        this.onAmountFocusChange = (Function1<EditText, Unit>) onAmountFocusChange;
        this.onAmountChanged = (Function3<Product, Integer, EditText, Unit>) onAmountChanged;
        this.onPreferencesClick = (Function1<Product, Unit>) onPreferencesClick;
    }

    @Override
    public int getItemCount() {
        // The count is read from CartManager on every call, so the list shows a changed cart once
        // the adapter is notified of the change.
        return CartManager.holder.getInstance().getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder, which only ever creates
        // ProductCardViewHolder2.
        ProductCardViewHolder2 viewHolder = (ProductCardViewHolder2) holder;
        CartManager cartManager = CartManager.holder.getInstance();
        // Each bind copies the values of items and sorts them with ProductDescriptionComparator,
        // so position indexes this sorted order and not the map's order. get throws if position is
        // not below the number of entries in items.
        List cartEntries = CollectionsKt.toList(CartManager.holder.getInstance().items.values());
        final ProductDescriptionComparator comparator = new ProductDescriptionComparator<>();

        List sortedCartEntries = CollectionsKt.sortedWith(cartEntries, comparator);
        // Each entry is a Pair whose first element is the Product; the second element is not read
        // here.
        Pair cartEntry = (Pair) sortedCartEntries.get(position);

        final Product product = (Product) cartEntry.getFirst();

        // Read once and used further down only for the wholesale text.
        int amountInCart = product.getAmountInCart();
        RequestBuilder imageRequest = (RequestBuilder) ProductImageLoader.buildImageRequest(
                product,
                Glide.with(AppContext.INSTANCE.getContext()),
                R.drawable.no_photo
        );
        imageRequest.into(viewHolder.binding.productImageView);
        imageRequest = (RequestBuilder) ProductImageLoader.buildImageRequest(
                product,
                Glide.with(AppContext.INSTANCE.getContext()),
                R.drawable.no_photo
        );
        imageRequest.into(viewHolder.binding.productImageView);

        // The watcher from the last bind is stored in the view tag under R.id.amountEditText.
        // Removing it before setText keeps the old watcher, which holds the previous product, from
        // reacting to this product's amount. The new watcher is added only after the text is set,
        // so filling the field does not trigger it either.
        Object previousWatcher = viewHolder.binding.amountEditText.getTag(R.id.amountEditText);
        if (previousWatcher instanceof TextWatcher) {
            viewHolder.binding.amountEditText.removeTextChangedListener((TextWatcher) previousWatcher);
        }
        viewHolder.binding.amountEditText.setText(product.getAmountInCartText());
        viewHolder.binding.descriptionTextView.setText(product.getDescription());
        // Each price is set both as text and as content description, which screen readers
        // announce.
        viewHolder.binding.priceTextView.setText(PriceFormatter.format(Double.valueOf(product.getPrice())));
        viewHolder.binding.priceTextView.setContentDescription(PriceFormatter.format(product.getPrice()));
        viewHolder.binding.totalPriceTextView.setText(PriceFormatter.format(Double.valueOf(product.getTotalInCart())));
        viewHolder.binding.totalPriceTextView.setContentDescription(PriceFormatter.format(product.getTotalInCart()));

        // Both branches are needed because a recycled holder keeps the enabled state from its
        // previous product. Typing is locked whenever getAmountInKilo returns non-null.
        if (product.getAmountInKilo() != null) {
            viewHolder.binding.amountEditText.setEnabled(false);
        } else {
            viewHolder.binding.amountEditText.setEnabled(true);
        }

        TextView amountEditText = viewHolder.binding.amountEditText;
        // A new watcher and a new focus listener are attached on each bind, and each one is tied
        // to this holder and product. The watcher from the previous bind is removed above.
        AmountTextWatcher amountTextWatcher = new AmountTextWatcher(viewHolder, product);
        amountEditText.addTextChangedListener(amountTextWatcher);
        // The tag lets the next bind of this holder find this watcher and remove it.
        amountEditText.setTag(R.id.amountEditText, amountTextWatcher);
        viewHolder.binding.amountEditText.setOnFocusChangeListener(new FocusChangeListener(viewHolder));

        // GONE takes the badge out of the layout when getOfferCRM is null, and VISIBLE restores it
        // for a recycled row.
        if (product.getOfferCRM() != null) {
            viewHolder.binding.crmBadgeImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.crmBadgeImageView.setVisibility(View.GONE);
        }

        // The kilo label is shown only for a positive kilogram price. Its background is tinted
        // with the color from getCategoryColor, or with R.color.app_color when that returns null.
        // Color.parseColor throws IllegalArgumentException if the string is not in a format it can
        // parse.
        if (product.getKilogramPrice() > 0) {
            viewHolder.binding.amountInKiloTextView.setVisibility(View.VISIBLE);
            viewHolder.binding.amountInKiloTextView.setText(product.getAmountInKiloString());

            String color = MixCache.instance.getCategoryColor(product.getCategoryId());
            if (color != null) {
                viewHolder.binding.amountInKiloTextView.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.binding.amountInKiloTextView.getBackground().setColorFilter(ContextCompat.getColor(viewHolder.binding.root.getContext(), R.color.app_color), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            viewHolder.binding.amountInKiloTextView.setVisibility(View.GONE);
        }

        if (product.getPromotionId() != null) {
            viewHolder.binding.promotionContainer.setVisibility(View.VISIBLE);

            // These are the five slots in fixed order: four text views, then the ellipsis image at
            // index 4.
            List<View> promotionViews = CollectionsKt.listOf(new View[]{
                    viewHolder.binding.firstTextView,
                    viewHolder.binding.secondTextView,
                    viewHolder.binding.thirdTextView,
                    viewHolder.binding.fourthTextView,
                    viewHolder.binding.ellipsisImageView
            });

            // This promotion kind uses two fixed labels and hides the other three slots;
            // getPromotionLabels is not read in this case.
            if ("buying_x_product_take_y_product_per_z_price".equals(product.getPromotionKind())) {
                viewHolder.binding.firstTextView.setVisibility(View.VISIBLE);
                viewHolder.binding.firstTextView.setText("OFERTA");
                TextStyleHelper.applyLabelStyle(viewHolder.binding.firstTextView);

                viewHolder.binding.secondTextView.setVisibility(View.VISIBLE);
                viewHolder.binding.secondTextView.setText("LEVE +");
                TextStyleHelper.applyLabelStyle(viewHolder.binding.secondTextView);

                viewHolder.binding.thirdTextView.setVisibility(View.GONE);
                viewHolder.binding.fourthTextView.setVisibility(View.GONE);
                viewHolder.binding.ellipsisImageView.setVisibility(View.GONE);
            } else {
                // Labels fill the slots in list order. Slots 0 to 3 get the label text and label
                // style. Slot 4 is the ellipsis image, so a fifth label only makes it visible. For
                // example, three labels fill first to third and leave the other slots hidden.
                for (View promotionView : promotionViews) {
                    // Every slot is hidden first to clear labels left from a recycled row's
                    // earlier product, because the code below only makes visible the slots that
                    // receive a label.
                    promotionView.setVisibility(View.GONE);
                }
                int index = 0;
                Iterable<?> promotionLabels = product.getPromotionLabels();
                // A null label list leaves all five slots hidden while the container itself stays
                // visible.
                if (promotionLabels != null) {
                    for (Object label : promotionLabels) {
                        // Each label must be a String; any other type throws ClassCastException,
                        // which the catch below does not handle.
                        String promotion = (String) label;
                        // With more than five labels, index runs past the last slot; that case is
                        // what the catch below handles.
                        try {
                            promotionViews.get(index).setVisibility(View.VISIBLE);
                            // the last slot is the ellipsis image, which only gets shown
                            if (index < 4) {
                                ((TextView) promotionViews.get(index)).setText(promotion);
                                TextStyleHelper.applyLabelStyle((TextView) promotionViews.get(index));
                            }
                        } catch (ArrayIndexOutOfBoundsException exception) {
                            // labels beyond the available views are skipped
                        }
                        index++;
                    }
                }
            }

        } else {
            // Without a promotion id, the whole container is hidden together with every slot
            // inside it.
            viewHolder.binding.promotionContainer.setVisibility(View.GONE);
        }

        // Any non-empty preferences text switches the button to the added text and icon. The
        // drawable goes on the left, and 0 leaves the other three sides without one.
        if (CartManager.holder.getInstance().getPreferences(product).length() > 0) {
            viewHolder.binding.addPreferencesButton.setText(R.string.added_prefs);
            viewHolder.binding.addPreferencesButton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.added_prefs,
                    0,
                    0,
                    0
            );
        } else {
            viewHolder.binding.addPreferencesButton.setText(R.string.addPrefText);
            viewHolder.binding.addPreferencesButton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.add_prefs,
                    0,
                    0,
                    0
            );
        }

        // requiredPreferences is looked up by product id. A missing entry and a null first element
        // both become the empty string, which hides the line below.
        Pair cartEntryFromMap = cartManager.requiredPreferences.get(product.getId());
        String preference = cartEntryFromMap != null ? (String) cartEntryFromMap.getFirst() : null;
        if (preference == null) {
            preference = "";
        }
        boolean hasPreferences = preference.length() > 0;

        if (hasPreferences) {
            viewHolder.binding.requiredPreferencesTextView.setVisibility(View.VISIBLE);
            viewHolder.binding.requiredPreferencesTextView.setText(
                    viewHolder.binding.root.getContext().getString(
                            R.string.required_preferences,
                            preference
                    )
            );
            // Only rows with required preferences get a title click listener, using action 0. The
            // else branch clears it, so a recycled row does not keep the old product's listener.
            viewHolder.binding.titleLinearLayout.setOnClickListener(new ProductClickListener(viewHolder, product, 0));
        } else {
            viewHolder.binding.requiredPreferencesTextView.setVisibility(View.GONE);
            viewHolder.binding.titleLinearLayout.setOnClickListener(null);
        }

        // A null pack size counts as 1, which fails the check below and hides the wholesale line.
        Integer wholesalePackAmount = product.getWholesalePackAmount();
        if (wholesalePackAmount == null) {
            wholesalePackAmount = 1;
        }

        String wholesaleAmountTextViewText;
        TextView wholesaleAmountTextView;
        List<String> values;
        // The wholesale line is shown only for products that have both a promotion and a pack size
        // above 1. When amountInCart is 0, the view is made visible with empty text.
        if (wholesalePackAmount > 1 && product.getPromotionId() != null) {
            if (amountInCart > 0) {
                // Example with a pack of 6: 14 in the cart gives 2 boxes and 14 % 6 = 2 units; 12
                // gives 2 boxes and 0 units; 4 gives 0 boxes, so the unit count is the whole 4.
                // When wholesaleQuantity is 0, the amount is already below the pack size, so both
                // choices give the same number.
                int wholesaleQuantity = amountInCart / wholesalePackAmount;
                int amountInCartValue = wholesaleQuantity > 0 ? amountInCart % wholesalePackAmount : amountInCart;

                // Each branch writes one sentence and passes the numbers shown in it to
                // highlightValues, in the order they appear in the text.
                if (wholesaleQuantity > 0 && amountInCartValue > 0) {
                    wholesaleAmountTextViewText = "Você está levando " + wholesaleQuantity + " caixa(s) e " + amountInCartValue + " unidade(s)";
                    viewHolder.binding.wholesaleAmountTextView.setText(wholesaleAmountTextViewText);

                    wholesaleAmountTextView = viewHolder.binding.wholesaleAmountTextView;
                    values = CollectionsKt.listOf(new String[]{String.valueOf(wholesaleQuantity), String.valueOf(amountInCartValue)});
                    TextStyleHelper.highlightValues(wholesaleAmountTextView, values);
                } else if (wholesaleQuantity > 0 && amountInCartValue == 0) {
                    // Reached for exact multiples, such as 12 with a pack of 6.
                    wholesaleAmountTextViewText = "Você está levando " + wholesaleQuantity + " caixa(s)";
                    viewHolder.binding.wholesaleAmountTextView.setText(wholesaleAmountTextViewText);

                    wholesaleAmountTextView = viewHolder.binding.wholesaleAmountTextView;
                    values = CollectionsKt.listOf(String.valueOf(wholesaleQuantity));
                    TextStyleHelper.highlightValues(wholesaleAmountTextView, values);
                } else {
                    // Reached only when wholesaleQuantity is 0, that is, when the cart holds fewer
                    // items than one pack.
                    wholesaleAmountTextViewText = "Você está levando " + amountInCartValue + " unidade(s)";
                    viewHolder.binding.wholesaleAmountTextView.setText(wholesaleAmountTextViewText);

                    wholesaleAmountTextView = viewHolder.binding.wholesaleAmountTextView;
                    values = CollectionsKt.listOf(String.valueOf(amountInCartValue));
                    TextStyleHelper.highlightValues(wholesaleAmountTextView, values);
                }
            } else {
                // Clears text left from a recycled row whose product had a positive amount.
                viewHolder.binding.wholesaleAmountTextView.setText("");
            }

            viewHolder.binding.wholesaleAmountTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.wholesaleAmountTextView.setVisibility(View.GONE);
        }

        // All three listeners are rebuilt on every bind with this holder and this product. The
        // switch in ProductClickListener.onClick decides which holder callback each of the codes
        // 1, 2 and 3 runs.
        viewHolder.binding.addButton.setOnClickListener(new ProductClickListener(viewHolder, product, 1));
        viewHolder.binding.removeButton.setOnClickListener(new ProductClickListener(viewHolder, product, 2));
        viewHolder.binding.addPreferencesButton.setOnClickListener(new ProductClickListener(viewHolder, product, 3));
    }

    /**
     * viewType is not read: every row uses the same layout and the same holder type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself;
        // parent is still passed so the layout params are built for it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_product_recycler_item, parent, false);

        // id is set to each view's id before that view is looked up. When a lookup returns null,
        // the nested checks fall through with id still holding the first missing view, and the
        // exception below names it. Only that first missing view is reported.
        int id = R.id.addButton;
        ImageButton addButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.addButton);
        if (addButton != null) {
            id = R.id.addPreferencesButton;
            Button addPreferencesButton = (Button) ViewBindings.findChildViewById(view, R.id.addPreferencesButton);
            if (addPreferencesButton != null) {
                id = R.id.amountEditText;
                ClearFocusEditText amountEditText = (ClearFocusEditText) ViewBindings.findChildViewById(view, R.id.amountEditText);
                if (amountEditText != null) {
                    id = R.id.amountInKiloTextView;
                    TextView amountInKiloTextView = (TextView) ViewBindings.findChildViewById(view, R.id.amountInKiloTextView);
                    if (amountInKiloTextView != null) {
                        id = R.id.crmBadgeImageView;
                        ImageView crmBadgeImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.crmBadgeImageView);
                        if (crmBadgeImageView != null) {
                            id = R.id.descriptionTextView;
                            TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionTextView);
                            if (descriptionTextView != null) {
                                id = R.id.ellipsisImageView;
                                ImageView ellipsisImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ellipsisImageView);
                                if (ellipsisImageView != null) {
                                    id = R.id.firstTextView;
                                    TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, R.id.firstTextView);
                                    if (firstTextView != null) {
                                        id = R.id.fourthTextView;
                                        TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, R.id.fourthTextView);
                                        if (fourthTextView != null) {
                                            id = R.id.imageFrameLayout;
                                            FrameLayout imageFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.imageFrameLayout);
                                            if (imageFrameLayout != null) {
                                                id = R.id.infoLinearLayout;
                                                LinearLayout infoLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.infoLinearLayout);
                                                if (infoLinearLayout != null) {
                                                    id = R.id.priceTextView;
                                                    TextView priceTextView = (TextView) ViewBindings.findChildViewById(view, R.id.priceTextView);
                                                    if (priceTextView != null) {
                                                        id = R.id.productImageView;
                                                        ImageView productImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.productImageView);
                                                        if (productImageView != null) {
                                                            id = R.id.promotionContainer;
                                                            LinearLayout promotionContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.promotionContainer);
                                                            if (promotionContainer != null) {
                                                                id = R.id.removeButton;
                                                                ImageButton removeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.removeButton);
                                                                if (removeButton != null) {
                                                                    id = R.id.requiredPreferencesTextView;
                                                                    TextView requiredPreferencesTextView = (TextView) ViewBindings.findChildViewById(view, R.id.requiredPreferencesTextView);
                                                                    if (requiredPreferencesTextView != null) {
                                                                        id = R.id.secondTextView;
                                                                        TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, R.id.secondTextView);
                                                                        if (secondTextView != null) {
                                                                            id = R.id.thirdTextView;
                                                                            TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, R.id.thirdTextView);
                                                                            if (thirdTextView != null) {
                                                                                id = R.id.titleLinearLayout;
                                                                                LinearLayout titleLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.titleLinearLayout);
                                                                                if (titleLinearLayout != null) {
                                                                                    id = R.id.totalPriceTextView;
                                                                                    TextView totalPriceTextView = (TextView) ViewBindings.findChildViewById(view, R.id.totalPriceTextView);
                                                                                    if (totalPriceTextView != null) {
                                                                                        id = R.id.wholesaleAmountTextView;
                                                                                        TextView wholesaleAmountTextView = (TextView) ViewBindings.findChildViewById(view, R.id.wholesaleAmountTextView);
                                                                                        if (wholesaleAmountTextView != null) {
                                                                                            // The root is cast to ConstraintLayout; a root of
                                                                                            // any other type throws ClassCastException here.
                                                                                            CardViewBinding binding = new CardViewBinding(
                                                                                                    (ConstraintLayout) view,
                                                                                                    addButton,
                                                                                                    addPreferencesButton,
                                                                                                    amountEditText,
                                                                                                    amountInKiloTextView,
                                                                                                    crmBadgeImageView,
                                                                                                    descriptionTextView,
                                                                                                    ellipsisImageView,
                                                                                                    firstTextView,
                                                                                                    fourthTextView,
                                                                                                    imageFrameLayout,
                                                                                                    infoLinearLayout,
                                                                                                    priceTextView,
                                                                                                    productImageView,
                                                                                                    promotionContainer,
                                                                                                    removeButton,
                                                                                                    requiredPreferencesTextView,
                                                                                                    secondTextView,
                                                                                                    thirdTextView,
                                                                                                    titleLinearLayout,
                                                                                                    totalPriceTextView,
                                                                                                    wholesaleAmountTextView
                                                                                            );
                                                                                            // Each holder receives the same six callbacks that
                                                                                            // were given to the constructor.
                                                                                            return new ProductCardViewHolder2(binding, onProductClick, onRemoveClick, onAddClick, onAmountFocusChange, onAmountChanged, onPreferencesClick);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if one of the lookups returned null. getResourceName turns the saved id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
