/*
 * Binds a list of products into RecyclerView rows, each a ProductViewHolder over a
 * ProductItemBinding. onBindViewHolder fills a row from one Product: the image, the offer or CRM
 * badge, the original and current price, per-kilo info, promotion labels, list-mode extras, stock
 * dimming and the sponsored tag. It then attaches new click listeners that pass the product to the
 * callbacks given at construction. The brand used for badge images comes from BrandCache, which is
 * loaded from stored preferences when empty. mix and displayMode are mutable fields read on each
 * bind, so changing them affects only rows bound afterwards.
 */
package ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppContext;
import app.databinding.order.ProductItemBinding;
import graphics.DrawableTintHelper;
import com.bumptech.glide.Glide;
import app.recommendation.BrandCache;
import app.recommendation.MixCache;
import app.ui.callbacks.ProductImageLoader;
import app.ui.listeners.PromotionTextClickListener;
import pricing.PriceFormatter;
import app.util.text.TextStyleHelper;

import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.caltanor.core.enums.KindForPromotionCalculation;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.model.brand.Module;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import caltanor.fgl.com.cosmossupermercado.R;

public final class ProductListAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    /**
     * The list is held as given, not copied. getItemCount, getItemId and each bind read it by
     * position, so callers that change it must notify the adapter.
     */
    public final List<Product> products;
    /**
     * This is read on each bind and passed to the row's root click listener, so reassigning it
     * affects only rows bound later.
     */
    public Mix mix;
    /**
     * LIST shows the list info and list promotion containers; any other value shows the short
     * description instead.
     */
    public DisplayMode displayMode;
    public final Function2<Mix, Integer, Unit> onMixClick;
    public final Function1<Product, Unit> onProductClick;
    public final Function1<Product, Unit> onProductLongClick;

    /**
     * The callback parameters accept handlers for supertypes. The unchecked casts store them under
     * the exact types used when they are invoked.
     */
    public ProductListAdapter(List<Product> products, Mix mix, DisplayMode displayMode, Function2<? super Mix, ? super Integer, Unit> onMixClick, Function1<? super Product, Unit> onProductClick, Function1<? super Product, Unit> onProductLongClick) {
        this.products = products;
        this.mix = mix;
        this.displayMode = displayMode;
        this.onMixClick = (Function2<Mix, Integer, Unit>) onMixClick;
        this.onProductClick = (Function1<Product, Unit>) onProductClick;
        this.onProductLongClick = (Function1<Product, Unit>) onProductLongClick;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is still passed so that the root's layout params are generated for it.
        ProductItemBinding viewBinding = ProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Each new holder receives the adapter's product click and long-click callbacks. These are
        // fixed per holder, while the product is supplied at each bind.
        return new ProductViewHolder(viewBinding, onProductClick, onProductLongClick, null, 8);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // position lies in 0 until getItemCount(). A recycled holder still carries the previous
        // product's view state, so most views below are set on each branch of their condition
        // rather than only when a feature applies.
        var product = products.get(position);
        var mix = this.mix;
        var displayMode = this.displayMode;
        var onMixClick = this.onMixClick;

        // This logs the description and the callback object under the ONCLICK tag on each bind.
        Log.d("ONCLICK", product.getDescription() + " " + onMixClick);

        // A non-null width (in pixels) is used as the root's layout width. requestLayout makes
        // the new width take effect on a recycled view.
        if (holder.width != null) {
            int currentWidth = holder.width.intValue();
            holder.binding.getRoot().getLayoutParams().width = currentWidth;
            holder.binding.getRoot().requestLayout();
        }
        // Rebinding replaces the listener so the click carries the current mix and this holder.
        holder.binding.getRoot().setOnClickListener(
                new PromotionTextClickListener(onMixClick, mix, holder));

        // The accessibility description uses the plain formatted price, while the visible text set
        // further down adds an HTML unit suffix.
        holder.binding.priceText.setContentDescription(PriceFormatter.format(product.getPrice()));
        holder.binding.shortDescriptionText.setText(product.getDescription());
        holder.binding.descriptionText.setText(product.getDescription());

        // Glide.with(AppContext.getContext()) ties this request to the application context rather
        // than to this row's view.
        var requestBuilder = (RequestBuilder<?>) ProductImageLoader.buildImageRequest(
                product,
                Glide.with(AppContext.getContext()),
                R.drawable.no_photo
        );

        requestBuilder.into(holder.binding.productImage);
        // The offer badge path is taken only for an offer with no free delivery and no CRM offer.
        // A product with a CRM offer falls to the else branch and gets its badge from the CRM
        // block below.
        if (product.isOffer() && !product.getHasFreeDelivery() && (product.getOfferCRM() == null)) {
            var highestPriorityOffer = product.getHighestPriorityOffer();
            Object offerGlideRequest;
            // Without a highest-priority offer there is no kind to pick a badge for; the null
            // marker sends this case to the default-badge step below.
            if (highestPriorityOffer == null) {
                offerGlideRequest = null;
            } else {
                // Read the current brand from preferences when it isn't cached yet
                Brand brand = BrandCache.currentBrand;
                if (brand == null) {
                    try {
                        Context appContext = AppContext.getContext();
                        // The file name is the package name plus _preferences, the default shared
                        // preferences file, opened in private mode.
                        SharedPreferences prefs = appContext.getSharedPreferences(
                                appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                        String brandJson = prefs.getString("CURRENT_BRAND_V7", "");
                        // A missing or empty stored value leaves brand null and the cache empty,
                        // so the next bind reads preferences again.
                        if ((brandJson == null ? "" : brandJson).isEmpty()) {
                            brand = null;
                        } else {
                            Gson gson = new GsonBuilder().create();
                            String str = prefs.getString("CURRENT_BRAND_V7", "");
                            if (str == null) {
                                str = "";
                            }
                            brand = (Brand) gson.fromJson(str, Brand.class);
                            // A parsed brand is cached, so later binds skip the preferences read.
                            BrandCache.currentBrand = brand;
                        }
                    } catch (Exception exception) {
                        // Any failure while reading or parsing clears the cache and leaves brand
                        // null, so the badge falls back to a local drawable.
                        BrandCache.currentBrand = null;
                        brand = BrandCache.currentBrand;
                    }
                }

                // A brand-supplied image URL for the offer's kind takes priority over the local
                // drawables.
                String imageUrl = brand == null ? null : brand.offerImageForKind(highestPriorityOffer.getKind());
                if (imageUrl != null) {
                    offerGlideRequest = Glide.with(holder.binding.getRoot()).load(imageUrl)
                            .into(holder.binding.offerBadge);
                } else {
                    String kind = highestPriorityOffer.getKind();
                    // For example, kind app_exclusive gives app_exclusive_badge and club_exclusive
                    // gives crm_badge; any other kind, null included, gives offer_badge.
                    int badgeDrawable = "app_exclusive".equals(kind) ? R.drawable.app_exclusive_badge
                            : "club_exclusive".equals(kind) ? R.drawable.crm_badge : R.drawable.offer_badge;
                    Context context = holder.binding.getRoot().getContext();
                    holder.binding.offerBadge.setImageDrawable(ContextCompat.getDrawable(context, badgeDrawable));
                    // offerGlideRequest serves only as a marker for the null check below.
                    offerGlideRequest = Unit.INSTANCE;
                }
            }
            // Null means there was no highest-priority offer, so the generic offer badge is shown.
            // The original-price visibility set here is decided again by the price comparison that
            // follows.
            if (offerGlideRequest == null) {
                holder.binding.originalPriceText.setVisibility(View.GONE);
                Context context = holder.binding.getRoot().getContext();
                holder.binding.offerBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.offer_badge));
            }
            // The original price appears only when it exceeds the current price. For example,
            // original 10.0 with price 8.0 shows it, and equal prices hide it.
            if (product.getOriginalPrice() <= product.getPrice()) {
                holder.binding.originalPriceText.setVisibility(View.GONE);
            } else {
                holder.binding.originalPriceText.setVisibility(View.VISIBLE);
                // A positive kilogram price switches the suffix from /un to the product's
                // amount-in-kilo string, wrapped in a small tag.
                if (product.getKilogramPrice() > 0.0) {
                    String perKilogramPriceString = PriceFormatter.format(product.getOriginalPrice()) + "<small>/" + product.getAmountInKiloString() + "</small>";
                    holder.binding.originalPriceText.setText(Html.fromHtml(perKilogramPriceString));
                } else {
                    var priceString = PriceFormatter.format(product.getOriginalPrice()) + "<small>/un</small>";
                    holder.binding.originalPriceText.setText(Html.fromHtml(priceString));
                }
            }
            holder.binding.offerBadge.setVisibility(View.VISIBLE);
        } else {
            // This branch covers products that are not an offer, have free delivery, or have a CRM
            // offer. The original price stays INVISIBLE so it keeps its space, the offer badge is
            // removed, and the price takes the app colour.
            holder.binding.originalPriceText.setVisibility(View.INVISIBLE);
            holder.binding.offerBadge.setVisibility(View.GONE);
            holder.binding.priceText.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.app_color));
        }
        // offerCRM, like offerGlideRequest, only marks whether the CRM block ran, so the CRM badge
        // can be hidden afterwards.
        Unit offerCRM;

        if (product.getOfferCRM() == null) {
            offerCRM = null;
        } else {
            // Read the current brand from preferences when it isn't cached yet
            Brand brand = BrandCache.currentBrand;
            // This is the same cached-then-preferences brand lookup as the offer branch above,
            // with the same empty and failure handling.
            if (brand == null) {
                try {
                    Context appContext = AppContext.getContext();
                    SharedPreferences prefs = appContext.getSharedPreferences(
                            appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                    String brandJson = prefs.getString("CURRENT_BRAND_V7", "");
                    if ((brandJson == null ? "" : brandJson).isEmpty()) {
                        brand = null;
                    } else {
                        Gson gson = new GsonBuilder().create();
                        String str = prefs.getString("CURRENT_BRAND_V7", "");
                        if (str == null) {
                            str = "";
                        }
                        brand = (Brand) gson.fromJson(str, Brand.class);
                        BrandCache.currentBrand = brand;
                    }
                } catch (Exception exception) {
                    BrandCache.currentBrand = null;
                    brand = BrandCache.currentBrand;
                }
            }
            if (brand != null) {
                // The CRM badge URL comes from the brand's club_exclusive kind. With no brand or
                // no URL, no image is loaded here.
                var crmBadgeRequest = brand.offerImageForKind("club_exclusive");
                if (crmBadgeRequest != null) {
                    // Clearing first keeps a recycled row from showing the previous product's
                    // image while Glide loads the new one.
                    holder.binding.crmBadge.setImageDrawable((Drawable) null);
                    Glide.with(holder.binding.getRoot()).load(crmBadgeRequest).into(holder.binding.crmBadge);
                }
            }
            holder.binding.crmBadge.setVisibility(View.VISIBLE);
            // The CRM badge takes the offer badge's place. The offer branch above is skipped for
            // CRM products, so the offer badge was already hidden.
            holder.binding.offerBadge.setVisibility(View.GONE);
            offerCRM = Unit.INSTANCE;
        }

        if (offerCRM == null) {
            holder.binding.crmBadge.setVisibility(View.GONE);
        }

        if (product.getHasFreeDelivery()) {
            holder.binding.freeDeliveryIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.freeDeliveryIcon.setVisibility(View.GONE);
        }

        ProductViewHolder.refreshAmount(product, holder);
        // Kilogram-priced products show per-kilo info. The price suffix depends on soldInKg: 1
        // gives the amount-in-kilo suffix, while null or any other value gives /un.
        if (product.getKilogramPrice() > 0.0) {
            Integer kilogramSold = product.getSoldInKg();
            if ((kilogramSold != null) && (kilogramSold == 1)) {
                TextView priceTextView = holder.binding.priceText;

                priceTextView.setText(Html.fromHtml(
                        PriceFormatter.format(product.getPrice()) + "<small>/" + product.getAmountInKiloString() + "</small>"));
            } else {
                holder.binding.priceText.setText(Html.fromHtml(
                        PriceFormatter.format(product.getPrice()) + "<small>/un</small>"));
            }

            holder.binding.amountInKiloTextView.setVisibility(View.VISIBLE);
            holder.binding.priceInKiloText.setVisibility(View.VISIBLE);
            holder.binding.amountInKiloTextView.setText(product.getAmountInKiloString());
            holder.binding.priceInKiloText.setText(
                    holder.binding.getRoot().getContext().getString(
                            R.string.kilogram_price,
                            PriceFormatter.format(
                                    Double.valueOf(product.getKilogramPrice()))
                    )
            );

            // Accessibility services get the formatted kilogram price followed by o Kilograma, not
            // the kilogram_price resource text.
            holder.binding.priceInKiloText.setContentDescription(
                    PriceFormatter.format(product.getKilogramPrice()) + " o Kilograma"
            );

            var category = product.getSectionId();
            // The section's colour string must be one that Color.parseColor accepts, such as
            // #RRGGBB, or parseColor throws. With no section colour, the app colour is used.
            String categoryColor = MixCache.INSTANCE.getCategoryColor(category);
            if (categoryColor != null) {
                var amountInKiloTextViewDrable = holder.binding.amountInKiloTextView.getBackground();
                // The tint is reapplied on each bind so a recycled row takes this product's
                // section colour.
                DrawableTintHelper.applyTint(amountInKiloTextViewDrable, Color.parseColor(categoryColor), PorterDuff.Mode.SRC_ATOP);
            } else {
                Drawable amountInKiloTextViewDrable = holder.binding.amountInKiloTextView.getBackground();
                var context = holder.binding.getRoot().getContext();
                DrawableTintHelper.applyTint(
                        amountInKiloTextViewDrable,
                        ContextCompat.getColor(context, R.color.app_color),
                        PorterDuff.Mode.SRC_ATOP
                );
            }
        } else {
            // Products without a kilogram price use the per-unit suffix and hide both kilo views.
            holder.binding.priceText.setText(Html.fromHtml(
                    PriceFormatter.format(Double.valueOf(product.getPrice())) + "<small>/un</small>"
            ));
            holder.binding.amountInKiloTextView.setVisibility(View.GONE);
            holder.binding.priceInKiloText.setVisibility(View.GONE);
        }
        // Promotions - promotionContainer
        if (product.getPromotionId() != null && (product.getKindForPromotionCalculation() == null || product.getKindForPromotionCalculation() == KindForPromotionCalculation.FULL_PRICE)) {
            // This is reached for products with a promotion id whose calculation kind is null or
            // FULL_PRICE. Other products hide both containers, though list mode below can show the
            // list container again.
            holder.binding.promotionContainer.setVisibility(View.VISIBLE);
            holder.binding.listPromoContainer.setVisibility(View.VISIBLE);
            // These are the five label slots in display order; labels fill them by index.
            List<View> views = Arrays.asList(
                    holder.binding.tvUm,
                    holder.binding.tvDois,
                    holder.binding.tvTres,
                    holder.binding.tvQuatro,
                    holder.binding.tvCinco
            );

            // This promotion kind ignores the product's labels and shows two fixed labels in the
            // first two slots.
            if ("buying_x_product_take_y_product_per_z_price".equals(product.getPromotionKind())) {
                holder.binding.tvUm.setVisibility(View.VISIBLE);
                holder.binding.tvUm.setText("OFERTA");
                TextView tvUmText = holder.binding.tvUm;
                TextStyleHelper.applyStyle(tvUmText);
                holder.binding.tvDois.setVisibility(View.VISIBLE);
                holder.binding.tvDois.setText("LEVE +");
                TextView tvDoisText = holder.binding.tvDois;
                TextStyleHelper.applyStyle(tvDoisText);
                holder.binding.tvTres.setVisibility(View.GONE);
                holder.binding.tvQuatro.setVisibility(View.GONE);
                holder.binding.tvCinco.setVisibility(View.GONE);
            } else {
                // All slots are hidden first so a recycled row keeps none of the previous
                // product's labels.
                for (View view : views) {
                    view.setVisibility(View.GONE);
                }
                Iterable promotionLabels = product.getPromotionLabels();
                if (promotionLabels != null) {
                    // Label n goes to slot n: with labels A, B and C, slots 0 to 2 show them and
                    // slots 3 and 4 stay hidden. The fifth label makes slot 4 visible without
                    // setting its text, because text is written only below index 4. A sixth or
                    // later label makes the array-backed list's get throw
                    // ArrayIndexOutOfBoundsException, which is caught and ignored.
                    int i = 0;
                    for (Object label : promotionLabels) {
                        String promotion = (String) label;
                        try {
                            views.get(i).setVisibility(View.VISIBLE);
                            if (i < 4) {
                                ((TextView) views.get(i)).setText(promotion);
                                TextStyleHelper.applyStyle((TextView) views.get(i));
                            }
                        } catch (ArrayIndexOutOfBoundsException exception) {
                        }
                        i++;
                    }
                }
            }
        } else {
            holder.binding.promotionContainer.setVisibility(View.GONE);
            holder.binding.listPromoContainer.setVisibility(View.GONE);
        }
        // Display mode is applied after the promotion block and overrides the container visibility
        // set there.
        if (displayMode == DisplayMode.LIST) {
            holder.binding.shortDescriptionText.setVisibility(View.GONE);
            holder.binding.listInfoContainer.setVisibility(View.VISIBLE);
            // Code 0 makes this button call onItemClick without an amount refresh.
            holder.binding.listAddButton.setOnClickListener(new ProductActionClickListener(holder, product, 0));
            // In list mode the list container shows for any promotion id, whatever the calculation
            // kind, and the grid container is hidden.
            if (product.getPromotionId() != null) {
                holder.binding.listPromoContainer.setVisibility(View.VISIBLE);
                holder.binding.promotionContainer.setVisibility(View.GONE);
                List<View> views = Arrays.asList(
                        holder.binding.tvUmL,
                        holder.binding.tvDoisL,
                        holder.binding.tvTresL,
                        holder.binding.tvQuatroL,
                        holder.binding.tvCincoL
                );

                // Unlike the grid labels, the second fixed label goes to the third slot, tvTresL,
                // leaving tvDoisL hidden.
                if ("buying_x_product_take_y_product_per_z_price".equals(product.getPromotionKind())) {
                    holder.binding.tvUmL.setVisibility(View.VISIBLE);
                    holder.binding.tvUmL.setText("OFERTA");
                    TextView tvUmLText = holder.binding.tvUmL;
                    TextStyleHelper.applyStyle(tvUmLText);
                    holder.binding.tvTresL.setVisibility(View.VISIBLE);
                    holder.binding.tvTresL.setText("LEVE +");
                    TextView tvTresLText = holder.binding.tvTresL;
                    TextStyleHelper.applyStyle(tvTresLText);
                    holder.binding.tvDoisL.setVisibility(View.GONE);
                    holder.binding.tvQuatroL.setVisibility(View.GONE);
                    holder.binding.tvCincoL.setVisibility(View.GONE);
                } else {

                    // This follows the same fill rule as the grid labels: reset all slots, then
                    // put label n in slot n, with text only below index 4 and any label past the
                    // fifth swallowed.
                    for (View view : views) {
                        view.setVisibility(View.GONE);
                    }
                    Iterable promotionLabels = product.getPromotionLabels();

                    if (promotionLabels != null) {
                        int promotionLabels12 = 0;
                        for (Object label : promotionLabels) {
                            String promotion = (String) label;
                            try {
                                views.get(promotionLabels12).setVisibility(View.VISIBLE);
                                if (promotionLabels12 < 4) {
                                    ((TextView) views.get(promotionLabels12)).setText(promotion);
                                    TextStyleHelper.applyStyle((TextView) views.get(promotionLabels12));
                                }
                            } catch (ArrayIndexOutOfBoundsException exception) {
                            }
                            promotionLabels12++;
                        }
                    }
                }
            } else {
                holder.binding.listPromoContainer.setVisibility(View.GONE);
                holder.binding.promotionContainer.setVisibility(View.GONE);
            }
        } else {
            // Outside list mode the short description shows and both list containers are hidden,
            // while promotionContainer keeps what the promotion block set.
            holder.binding.shortDescriptionText.setVisibility(View.VISIBLE);
            holder.binding.listPromoContainer.setVisibility(View.GONE);
            holder.binding.listInfoContainer.setVisibility(View.GONE);
        }

        // Rows with stock of zero or below are drawn at 40% opacity; the else branch restores full
        // opacity on recycled rows.
        if (product.getStock() <= 0L) {
            holder.binding.getRoot().setAlpha(0.4F);
        } else {
            holder.binding.getRoot().setAlpha(1.0F);
        }

        View sponsoredtextview = holder.binding.sponsoredTextView;

        // The sponsored tag shows only for publicity products when the brand has the ADS module.
        // INVISIBLE rather than GONE keeps its space.
        int openPastVisibility = product.isPublicity()
                && BrandCache.hasModule(Module.ADS) ? View.VISIBLE : View.INVISIBLE;
        sponsoredtextview.setVisibility(openPastVisibility);
        // Row listeners are recreated on each bind so they capture this product; a listener from
        // an earlier bind would act on the product that row showed before.
        holder.binding.getRoot().setOnLongClickListener(new ProductLongClickListener(
                product,
                holder
        ));

        // Codes 1, 2 and 3 select primary-add, add and remove handling in
        // ProductActionClickListener.
        holder.binding.primaryAddButton.setOnClickListener(new ProductActionClickListener(
                holder,
                product,
                1
        ));
        holder.binding.addButton.setOnClickListener(new ProductActionClickListener(
                holder,
                product,
                2
        ));
        holder.binding.removeButton.setOnClickListener(new ProductActionClickListener(
                holder,
                product,
                3
        ));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        // The product id serves as the item id; RecyclerView uses it only when stable ids are
        // enabled.
        return products.get(position).getId();
    }
}
