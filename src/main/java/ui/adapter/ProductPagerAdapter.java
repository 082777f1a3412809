/*
 * Adapter for a paged list that runs in one of two modes, fixed by the constructor that was
 * called. It either shows photo pages that load image URLs with Glide, or product detail pages
 * that fill a layout with price, offer, weight and promotion views for each product. The mode
 * field steers getItemCount, onCreateViewHolder and onBindViewHolder through matching switch
 * branches, so each holder type is created and bound by the same branch. Binding reads items by
 * position and casts them and extra by mode. Product binding also reads a current brand through
 * the static field in BrandCache and loads it from preferences when that field is empty.
 */
package ui.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.config.AppContext;
import app.databinding.order.TimerLayoutBinding;
import app.recommendation.BrandCache;
import databinding.BrandPhotoBinding;
import app.ui.ClickListener;
import pricing.PriceFormatter;
import app.util.AppFonts;
import app.util.text.TextStyleHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.caltanor.core.enums.KindForPromotionCalculation;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Offer;
import com.caltanor.core.products.model.Product;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import caltanor.fgl.com.cosmossupermercado.R;

public final class ProductPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: brand photo pages, otherwise product detail pages
    public final int mode;
    /**
     * In mode 0 this holds photo URL strings, otherwise Product objects. Elements are cast per
     * position in onBindViewHolder, so a list of the wrong element type fails with
     * ClassCastException at bind time.
     */
    public final List<?> items;
    /**
     * In mode 0 this is the fallback photo URL shown when items is empty; otherwise it is the
     * Category whose color tints the weight label.
     */
    public final Object extra;

    public ProductPagerAdapter(List products, String originalPhotoUrl) {
        mode = 0;

        // The list is stored as given, not copied, so later changes to it reach the adapter;
        // RecyclerView still needs a notify call before it redraws.
        this.items = products;
        this.extra = originalPhotoUrl;
    }

    /**
     * Product mode. The category is only dereferenced for products whose kilogram price is above
     * zero.
     */
    public ProductPagerAdapter(List products, Category category) {
        mode = 1;

        this.items = products;
        this.extra = category;
    }

    @Override
    public int getItemCount() {
        switch(mode) {
            case 0:
                // Photo mode always reports at least one page, so the fallback URL has somewhere
                // to show: 0 photos give 1 page, and 3 photos give 3 pages.
                return Math.max(this.items.size(), 1);
            default:
                // Product mode has one page per product, and none for an empty list.
                return this.items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the holder class depends only on mode, which matches the casts made
        // in onBindViewHolder.
        switch (mode) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_info_view_pager_item, parent, false);
                int id = R.id.photoImageView;
                // Each required child is looked up by id. A missing one ends in a
                // NullPointerException that names the id, rather than a holder with a null view.
                ImageView photoImageView = ViewBindings.findChildViewById(view, id);
                if (photoImageView != null) {
                    BrandPhotoBinding binding = new BrandPhotoBinding((LinearLayout) view, photoImageView);
                    return new BrandPhotoViewHolder(binding);
                } else {
                    // getResourceName turns the numeric id into its resource name for the error
                    // message.
                    String missingId = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            default:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_viewpager_item, parent, false);
                // id2 is reassigned before every lookup in the chain below. When a lookup returns
                // null and control falls out of the nested ifs, id2 still holds the missing id,
                // and the error at the end names it. Lookups run in a fixed order, so only the
                // first missing view is reported.
                int id2 = R.id.amountInKiloTextView;
                TextView amountInKiloTextView = ViewBindings.findChildViewById(view2, id2);
                if (amountInKiloTextView != null) {
                    id2 = R.id.boxImageView;
                    ImageView boxImageView = ViewBindings.findChildViewById(view2, id2);
                    if (boxImageView != null) {
                        id2 = R.id.crmBadgeImageView;
                        ImageView crmBadgeImageView = ViewBindings.findChildViewById(view2, id2);
                        if (crmBadgeImageView != null) {
                            id2 = R.id.freeDeliveryImageView;
                            ImageView freeDeliveryImageView = ViewBindings.findChildViewById(view2, id2);
                            if (freeDeliveryImageView != null) {
                                id2 = R.id.imageView;
                                ImageView imageView = ViewBindings.findChildViewById(view2, id2);
                                if (imageView != null) {
                                    id2 = R.id.kiloContainer;
                                    ConstraintLayout kiloContainer = ViewBindings.findChildViewById(view2, id2);
                                    if (kiloContainer != null) {
                                        id2 = R.id.offerBadgeImageView;
                                        ImageView offerBadgeImageView = ViewBindings.findChildViewById(view2, id2);
                                        if (offerBadgeImageView != null) {
                                            id2 = R.id.originalPriceTextView;
                                            TextView originalPriceTextView = ViewBindings.findChildViewById(view2, id2);
                                            if (originalPriceTextView != null) {
                                                id2 = R.id.priceContainer;
                                                LinearLayout priceContainer = ViewBindings.findChildViewById(view2, id2);
                                                if (priceContainer != null) {
                                                    id2 = R.id.priceInKiloTextView;
                                                    TextView priceInKiloTextView = ViewBindings.findChildViewById(view2, id2);
                                                    if (priceInKiloTextView != null) {
                                                        id2 = R.id.priceTextView;
                                                        TextView priceTextView = ViewBindings.findChildViewById(view2, id2);
                                                        if (priceTextView != null) {
                                                            id2 = R.id.promotionContainer;
                                                            LinearLayout promotionContainer = ViewBindings.findChildViewById(view2, id2);
                                                            if (promotionContainer != null) {
                                                                id2 = R.id.questionMark;
                                                                CheckBox questionMark = ViewBindings.findChildViewById(view2, id2);
                                                                if (questionMark != null) {
                                                                    id2 = R.id.shortDescriptionTextView;
                                                                    TextView shortDescriptionTextView = ViewBindings.findChildViewById(view2, id2);
                                                                    if (shortDescriptionTextView != null) {
                                                                        id2 = R.id.tvDois;
                                                                        TextView tvDois = ViewBindings.findChildViewById(view2, id2);
                                                                        if (tvDois != null) {
                                                                            id2 = R.id.tvQuatro;
                                                                            TextView tvQuatro = ViewBindings.findChildViewById(view2, id2);
                                                                            if (tvQuatro != null) {
                                                                                id2 = R.id.tvTres;
                                                                                TextView tvTres = ViewBindings.findChildViewById(view2, id2);
                                                                                if (tvTres != null) {
                                                                                    id2 = R.id.tvUm;
                                                                                    TextView tvUm = ViewBindings.findChildViewById(view2, id2);
                                                                                    if (tvUm != null) {
                                                                                        id2 = R.id.unitTextView;
                                                                                        TextView unitTextView = ViewBindings.findChildViewById(view2, id2);
                                                                                        if (unitTextView != null) {
                                                                                            id2 = R.id.wholesalePriceContainer;
                                                                                            LinearLayout wholesalePriceContainer = ViewBindings.findChildViewById(view2, id2);
                                                                                            if (wholesalePriceContainer != null) {
                                                                                                id2 = R.id.wholesalePriceTextView;
                                                                                                TextView wholesalePriceTextView = ViewBindings.findChildViewById(view2, id2);
                                                                                                if (wholesalePriceTextView != null) {
                                                                                                    id2 = R.id.wholesaleUnitTextView;
                                                                                                    TextView wholesaleUnitTextView = ViewBindings.findChildViewById(view2, id2);
                                                                                                    if (wholesaleUnitTextView != null) {
                                                                                                        // Reached only when all 22 looked-up children exist;
                                                                                                        // the inflated root is cast to ConstraintLayout to
                                                                                                        // serve as the binding's root.
                                                                                                        TimerLayoutBinding binding2 = new TimerLayoutBinding((ConstraintLayout) view2, amountInKiloTextView, boxImageView, crmBadgeImageView, freeDeliveryImageView, imageView, kiloContainer, offerBadgeImageView, originalPriceTextView, priceContainer, priceInKiloTextView, priceTextView, promotionContainer, questionMark, shortDescriptionTextView, tvDois, tvQuatro, tvTres, tvUm, unitTextView, wholesalePriceContainer, wholesalePriceTextView, wholesaleUnitTextView);
                                                                                                        return new ProductUnitViewHolder(binding2);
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
                }

                // Reached by falling through any failed check in the chain above.
                String missingId2 = view2.getResources().getResourceName(id2);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (mode) {
            case 0:
                // This cast holds because in mode 0 onCreateViewHolder creates only
                // BrandPhotoViewHolder.
                BrandPhotoViewHolder photoHolder = (BrandPhotoViewHolder) viewHolder;

                String photoUrl;

                // without photos the fallback url is shown on a single page
                if (items.isEmpty()) {
                    photoUrl = (String) extra;
                } else {
                    // With photos present, getItemCount equals the list size, so position always
                    // indexes inside items.
                    photoUrl = (String) items.get(position);
                }

                // Glide is given the application context, so the request is tied to the
                // application lifecycle rather than to an activity.
                Glide.with(AppContext.getAppContext()).load(photoUrl).into(photoHolder.viewBinding.photoImageView);

                return;
            default:
                // Product holders come from the default branch of onCreateViewHolder.
                ProductUnitViewHolder unitHolder = (ProductUnitViewHolder) viewHolder;

                Product product = (Product) items.get(position);

                // The category is cast here but only read further down, in the kilogram branch.
                Category category = (Category) extra;

                // Products with an amount in kilo get the portion label; for other products the
                // unit text is not changed here.
                if (product.getAmountInKilo() != null) {
                    TimerLayoutBinding binding = unitHolder.viewBinding;
                    binding.unitTextView.setText(binding.getRoot().getContext().getString(R.string.portion));
                }

                // The spoken price is the formatted price alone, without the unit suffix that is
                // added to the visible text further down.
                unitHolder.viewBinding.priceTextView.setContentDescription(PriceFormatter.format(product.getPrice()));

                TextView priceTextView = unitHolder.viewBinding.priceTextView;

                TextStyleHelper.setSubstringSize(priceTextView, AppFonts.getCurrencySymbol(), 16);

                unitHolder.viewBinding.shortDescriptionTextView.setText(product.getDescription());

                Integer wholesalePackAmount = product.getWholesalePackAmount();

                // A missing pack amount counts as one unit, which never shows the wholesale row.
                int buyUnits = wholesalePackAmount != null ? wholesalePackAmount.intValue() : 1;

                // The wholesale row needs both a pack of more than one unit and a promotion id. A
                // pack of 6 with a promotion shows box_amount formatted with 6 and the pack price.
                // A pack of 1, a null pack or a missing promotion hides the container.
                if (buyUnits > 1 && product.getPromotionId() != null) {
                    TimerLayoutBinding binding = unitHolder.viewBinding;
                    binding.wholesaleUnitTextView.setText(binding.getRoot().getContext().getString(R.string.box_amount, Integer.valueOf(buyUnits)));

                    TextView wholesaleUnitTextView = unitHolder.viewBinding.wholesaleUnitTextView;

                    String boxText = unitHolder.viewBinding.getRoot().getContext().getString(R.string.box);

                    Locale locale = Locale.getDefault();

                    // The box word is lower-cased with the device's default locale, and that
                    // lower-cased form is the substring sized to 12 inside the unit text.
                    String lowerBoxText = boxText.toLowerCase(locale);

                    TextStyleHelper.setSubstringSize(wholesaleUnitTextView, lowerBoxText, 12);

                    // The pack price is formatted the same way as the unit price, and its currency
                    // symbol is then sized to 12.
                    unitHolder.viewBinding.wholesalePriceTextView.setText(PriceFormatter.format(Double.valueOf(product.getWholesalePackPrice())));
                    TextView wholesalePriceTextView = unitHolder.viewBinding.wholesalePriceTextView;

                    TextStyleHelper.setSubstringSize(wholesalePriceTextView, AppFonts.getCurrencySymbol(), 12);

                    if (product.getPromotionId() != null) {
                        unitHolder.viewBinding.wholesalePriceContainer.setVisibility(View.VISIBLE);
                    } else {
                        unitHolder.viewBinding.wholesalePriceContainer.setVisibility(View.GONE);
                    }
                } else {
                    unitHolder.viewBinding.wholesalePriceContainer.setVisibility(View.GONE);
                }

                ((RequestBuilder) Glide.with(AppContext.getAppContext()).load(product.getImageUrl()).placeholder(R.drawable.no_photo))
                        .into(unitHolder.viewBinding.productImage);

                // The image tap listener is set again on every bind, so it always holds the
                // current holder.
                unitHolder.viewBinding.productImage.setOnClickListener(new ClickListener(unitHolder));

                // Only products flagged as offers get the badge and the struck-through original
                // price; the else branch hides both.
                if (product.isOffer()) {
                    // Only the offer with the highest priority decides which badge image is used.
                    Offer offer = product.getHighestPriorityOffer();

                    ViewTarget<ImageView, Drawable> offerBadgeTarget;

                    // offerBadgeTarget stays null only when the product has no highest-priority
                    // offer; that case falls back to the bundled offer_badge drawable below.
                    if (offer == null) {
                        offerBadgeTarget = null;
                    } else {
                        Brand brand;

                        // the current brand is read once from the default preferences and then cached
                        if (BrandCache.currentBrand == null) {
                            try {
                                Context context = AppContext.getAppContext();

                                // The preferences file is the package name plus "_preferences",
                                // opened with mode 0 (private).
                                SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);

                                String storedBrand = prefs.getString("CURRENT_BRAND_V7", "");
                                if (storedBrand == null) {
                                    storedBrand = "";
                                }

                                // An empty or absent stored value gives no brand and leaves the
                                // cache null, so the next bind reads preferences again. Only a
                                // parsed brand is cached.
                                if (storedBrand.length() == 0) {
                                    brand = null;
                                } else {
                                    Gson gson = new GsonBuilder().create();
                                    String json = prefs.getString("CURRENT_BRAND_V7", "");
                                    if (json == null) {
                                        json = "";
                                    }

                                    // Gson maps the stored JSON onto Brand, and the result is
                                    // stored in the shared cache for later binds.
                                    brand = gson.fromJson(json, Brand.class);
                                    BrandCache.currentBrand = brand;
                                }
                            } catch (Exception e) {
                                // Any failure while reading or parsing clears the cache and goes
                                // on with no brand, so the bind does not stop here.
                                BrandCache.currentBrand = null;
                                brand = BrandCache.currentBrand;
                            }
                        } else {
                            brand = BrandCache.currentBrand;
                        }

                        // Without a brand, the badge URL given to Glide is null.
                        String offerImageKindName = null;
                        if (brand != null) {
                            offerImageKindName = brand.offerImageForKind(offer.getKind());
                        }

                        // Glide is given the binding root view, so the badge request follows the
                        // lifecycle of the screen that holds that view.
                        offerBadgeTarget = Glide.with(unitHolder.viewBinding.getRoot()).load(offerImageKindName).into(unitHolder.viewBinding.offerBadgeImageView);
                    }

                    if (offerBadgeTarget == null) {
                        unitHolder.viewBinding.originalPriceTextView.setVisibility(View.GONE);
                        TimerLayoutBinding binding = unitHolder.viewBinding;
                        ImageView offerBadgeImageView = binding.offerBadgeImageView;
                        Context context = binding.getRoot().getContext();
                        offerBadgeImageView.setImageDrawable(context.getDrawable(R.drawable.offer_badge));
                    }

                    // When the original price is not above the current price it is hidden with
                    // INVISIBLE (4), which keeps its space in the layout. For example, an original
                    // price of 10.0 with a price of 10.0 hides it, while 12.0 with 10.0 shows it.
                    if (product.getOriginalPrice() <= product.getPrice()) {
                        unitHolder.viewBinding.originalPriceTextView.setVisibility(4);
                    } else {
                        double kilogramPrice = product.getKilogramPrice();
                        String originalPriceHtml;
                        // Products priced by weight end the original price with their
                        // amount-in-kilo string, and other products end it with "/un". The suffix
                        // sits in a small tag that Html.fromHtml renders in a smaller size.
                        if (kilogramPrice > 0.0) {
                            originalPriceHtml = PriceFormatter.format(Double.valueOf(product.getOriginalPrice())) + "<small>/"
                                    + product.getAmountInKiloString() + "</small>";
                        } else {
                            originalPriceHtml = PriceFormatter.format(Double.valueOf(product.getOriginalPrice())) + "<small>/un</small>";
                        }

                        unitHolder.viewBinding.originalPriceTextView.setText(Html.fromHtml(originalPriceHtml));
                        unitHolder.viewBinding.originalPriceTextView.setVisibility(View.VISIBLE);
                    }

                    TextView originalPriceTextView = unitHolder.viewBinding.originalPriceTextView;
                    // strike-through flag
                    originalPriceTextView.setPaintFlags(originalPriceTextView.getPaintFlags() | 16);

                    TextStyleHelper.setSubstringSize(unitHolder.viewBinding.originalPriceTextView, AppFonts.getCurrencySymbol(), 12);

                    // The offer badge is made visible for every offer, whichever source its image
                    // came from.
                    unitHolder.viewBinding.offerBadgeImageView.setVisibility(View.VISIBLE);
                } else {
                    // The visibility numbers are the View constants: 0 is VISIBLE, 4 is INVISIBLE
                    // and 8 is GONE. Products that are not offers drop both the price and the
                    // badge from the layout.
                    unitHolder.viewBinding.originalPriceTextView.setVisibility(8);
                    unitHolder.viewBinding.offerBadgeImageView.setVisibility(8);
                }

                // This runs after the offer block so that a CRM offer wins: its badge is shown and
                // the regular offer badge is hidden, even if the offer block has just made it
                // visible.
                if (product.getOfferCRM() != null) {
                    unitHolder.viewBinding.crmBadgeImageView.setVisibility(0);
                    unitHolder.viewBinding.offerBadgeImageView.setVisibility(8);
                } else {
                    unitHolder.viewBinding.crmBadgeImageView.setVisibility(8);
                }

                if (product.getHasFreeDelivery()) {
                    unitHolder.viewBinding.freeDeliveryImageView.setVisibility(0);
                } else {
                    unitHolder.viewBinding.freeDeliveryImageView.setVisibility(8);
                }

                // Products priced by weight (kilogram price above zero) show the help checkbox,
                // the amount and the per-kilo price. Other products hide all three and show a
                // per-unit price.
                if (product.getKilogramPrice() > 0.0) {
                    Integer soldInKg = product.getSoldInKg();

                    // A soldInKg of exactly 1 prices by the amount-in-kilo string and passes 0 to
                    // WeightInfoClickListener; null or any other value prices per unit and passes
                    // 1.
                    if (soldInKg != null && soldInKg.intValue() == 1) {
                        String formattedPrice = PriceFormatter.format(Double.valueOf(product.getPrice()));
                        unitHolder.viewBinding.priceTextView.setText(Html.fromHtml(formattedPrice + "<small>/" + product.getAmountInKiloString() + "</small>"));

                        CheckBox questionMark = unitHolder.viewBinding.questionMark;

                        questionMark.setOnClickListener(new WeightInfoClickListener(unitHolder, product, 0));
                    } else {
                        String formattedPrice = PriceFormatter.format(Double.valueOf(product.getPrice()));
                        unitHolder.viewBinding.priceTextView.setText(Html.fromHtml(formattedPrice + "<small>/un</small>"));

                        CheckBox questionMark = unitHolder.viewBinding.questionMark;

                        questionMark.setOnClickListener(new WeightInfoClickListener(unitHolder, product, 1));
                    }

                    unitHolder.viewBinding.questionMark.setVisibility(View.VISIBLE);
                    unitHolder.viewBinding.amountInKiloTextView.setVisibility(View.VISIBLE);
                    unitHolder.viewBinding.priceInKiloTextView.setVisibility(View.VISIBLE);

                    // The amount label shows the same amount-in-kilo string used in the price
                    // suffix above.
                    unitHolder.viewBinding.amountInKiloTextView.setText(product.getAmountInKiloString());

                    String formattedPricePerKg = PriceFormatter.format(Double.valueOf(product.getKilogramPrice()));
                    // The visible per-kilo text ends in "/Kg", while the spoken description
                    // appends a phrase instead.
                    unitHolder.viewBinding.priceInKiloTextView.setText(formattedPricePerKg + "/Kg");

                    String formattedContentDescription = PriceFormatter.format(product.getKilogramPrice());

                    unitHolder.viewBinding.priceInKiloTextView.setContentDescription(formattedContentDescription + " o Kilograma");

                    Drawable background;
                    int color;
                    // The category color string goes through Color.parseColor, which throws
                    // IllegalArgumentException for a string it cannot parse. Without a color, the
                    // app_color resource is used.
                    if (category.getColor() != null) {
                        unitHolder.viewBinding.amountInKiloTextView.getBackground().setColorFilter(Color.parseColor(category.getColor()), PorterDuff.Mode.SRC_ATOP);
                        background = unitHolder.viewBinding.amountInKiloTextView.getBackground();
                        color = Color.parseColor(category.getColor());
                    } else {
                        background = unitHolder.viewBinding.amountInKiloTextView.getBackground();
                        color = ContextCompat.getColor(unitHolder.viewBinding.getRoot().getContext(), R.color.app_color);
                    }
                    // SRC_ATOP tints only the drawn pixels of the amount label's background with
                    // the chosen color.
                    background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                } else {
                    // For products not priced by weight, the checkbox and both kilo labels are
                    // removed from the layout and only the per-unit price remains.
                    CheckBox questionMark = unitHolder.viewBinding.questionMark;
                    questionMark.setVisibility(8);
                    String formattedPrice = PriceFormatter.format(Double.valueOf(product.getPrice()));
                    unitHolder.viewBinding.priceTextView.setText(Html.fromHtml(formattedPrice + "<small>/un</small>"));
                    unitHolder.viewBinding.amountInKiloTextView.setVisibility(8);
                    unitHolder.viewBinding.priceInKiloTextView.setVisibility(8);
                }

                // Promotion labels show only for products that have a promotion id and whose
                // calculation kind is missing or FULL_PRICE; any other kind hides the container.
                if (product.getPromotionId() != null && (product.getKindForPromotionCalculation() == null
                        || product.getKindForPromotionCalculation() == KindForPromotionCalculation.FULL_PRICE)) {
                    unitHolder.viewBinding.promotionContainer.setVisibility(View.VISIBLE);
                    TextView[] views = new TextView[4];
                    TimerLayoutBinding binding = unitHolder.viewBinding;
                    views[0] = binding.tvUm;
                    views[1] = binding.tvDois;
                    views[2] = binding.tvTres;
                    views[3] = binding.tvQuatro;
                    // The order of this list decides which label lands in which view: tvUm first,
                    // then tvDois, tvTres and tvQuatro.
                    List<TextView> labelViews = CollectionsKt.listOf(views);

                    // All four label views are hidden first, so a recycled holder does not keep
                    // labels from an earlier product.
                    for (TextView labelView : labelViews) {
                        labelView.setVisibility(View.GONE);
                    }

                    Iterable promotionLabels = product.getPromotionLabels();
                    if (promotionLabels != null) {
                        int index = 0;
                        // Labels fill the views in list order, and index counts every label seen.
                        // Two labels show tvUm and tvDois, and the last two views stay hidden.
                        for (Object element : promotionLabels) {
                            String label = (String) element;

                            try {
                                labelViews.get(index).setVisibility(View.VISIBLE);

                                if (index < 4) {
                                    labelViews.get(index).setText(label);
                                }
                            } catch (ArrayIndexOutOfBoundsException ignored) {
                                // more labels than label views
                            }
                            index++;
                        }
                    }
                } else {
                    unitHolder.viewBinding.promotionContainer.setVisibility(8);
                }
                return;
        }
    }
}
