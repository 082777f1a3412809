/*
 * Binds one of eight kinds of list row in a RecyclerView, picked by the type value fixed at
 * construction rather than by the per-position view type. onCreateViewHolder inflates the layout
 * for that type, looks up its required children by ID and throws NullPointerException naming the
 * first one absent, then wraps the views in the matching holder along with the shared callback.
 * onBindViewHolder casts the element at a position to the model for the same type (banner, coupon
 * item, custom bag, flipbook, main menu item, product, missing-item option or privacy menu item)
 * and fills text, images, radio state and click listeners. The custom-bag branch reads the
 * CartManager item count, and the custom-bag and missing-item radio states read the CurrentOrder
 * singleton. Product discounts depend on the CRM company cached in BrandCache.
 */
package ui.adapter;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.RequestBuilder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppContext;
import app.cart.CartManager;
import app.ui.ClickListener;
import com.caltanor.core.enums.CRMCompany;
import com.caltanor.core.enums.CouponType;
import com.caltanor.core.enums.MainMenuItem;
import com.caltanor.core.enums.PrivacyMenuItem;
import com.caltanor.core.model.Coupon;
import com.caltanor.core.model.CustomBag;
import com.caltanor.core.model.Flipbook;
import com.caltanor.core.model.MissingItemOption;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.orders.model.Banner;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.singletons.CurrentOrder;
import app.recommendation.BrandCache;
import app.databinding.order.CheckboxItemBinding;
import app.databinding.order.OfferItemBinding;
import app.databinding.order.RatingItemBinding;
import flipbooks.FlipbookItemBinding;
import androidx.core.graphics.drawable.DrawableCompat;
import com.bumptech.glide.Glide;
import layouts.CountdownFrameBinding;
import app.listeners.MultiActionClickListener;
import menus.CustomReviewBinding;
import pricing.PriceFormatter;
import app.util.AppFonts;
import app.util.text.TextStyleHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * A single adapter class serves several screens; a given instance only ever shows one row kind, so
 * all holders it creates and binds share the same cast target.
 */
public final class MultiItemAdapter extends RecyclerView.Adapter {

    // Selects which kind of list and view holder this adapter serves
    public final int type;
    /**
     * Although declared as a list of Banner, the elements really are whatever model the type
     * selects; each bind branch casts through Object, so a list whose element type does not match
     * the type fails with ClassCastException at bind time.
     */
    public final List<Banner> items;
    /**
     * Passed unchanged to every view holder at creation, and for coupons also wired to the detail
     * button so the owner can toggle expansion.
     */
    public final Function1<Banner, Unit> callback;

    /**
     * Raw List and Function1 are accepted and stored by reference, not copied, so the caller keeps
     * ownership of the list contents.
     */
    public MultiItemAdapter(List items, Function1 callback, int type) {
        this.type = type;
        this.items = items;
        this.callback = callback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Every branch, including default, returns items.size(), so the row count never depends on
        // type; an empty list yields zero rows and no bind calls.
        switch (this.type) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 4:
                return this.items.size();
            case 5:
                return this.items.size();
            case 6:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Dispatch uses this.type, the same switch key as onCreateViewHolder, which is why the
        // holder casts in each branch always match the holder that was created.
        switch (this.type) {
            case 0:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                Banner banner = this.items.get(i);
                AppContext appContext = AppContext.INSTANCE;
                // Glide is started with the application context from AppContext rather than the
                // holder's view context, and loads the banner image URL straight into the bound
                // image view.
                Glide.with(AppContext.getContext()).load(banner.getImage()).into((ImageView) bannerViewHolder.binding.imageView);
                ((LinearLayout) bannerViewHolder.binding.secondaryView).setVisibility(banner.isPublicity() ? 0 : 8);
                ((ImageView) bannerViewHolder.binding.imageView).setOnClickListener(new MultiActionClickListener(bannerViewHolder, banner));
                return;
            case 1:
                CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
                // The coupon row model is a CouponAdapterItem that pairs the Coupon with the
                // isExpanded flag read further down.
                CouponAdapterItem couponAdapterItem = (CouponAdapterItem) (Object) this.items.get(i);
                Function1<Banner, Unit> onExpandCallback = this.callback;
                Coupon coupon = couponAdapterItem.coupon;
                // The copy button and the detail button get separate listeners; the detail
                // listener carries the adapter callback so expansion changes are reported back to
                // the owner.
                couponViewHolder.copyCodeButton.setOnClickListener(new ClickListener(couponViewHolder));
                couponViewHolder.detailButton.setOnClickListener(new MultiActionClickListener(onExpandCallback, couponViewHolder));
                TextView textView = couponViewHolder.titleTopCoupon;
                CouponType discountType = coupon.getDiscountType();
                double discountValue = coupon.getDiscountValue();
                String discountText;
                // Builds the headline from the discount kind, e.g. PERCENTAGE with 15.7 gives "15%
                // de desconto" because the cast to int truncates, while FREE_DELIVERY ignores the
                // value entirely.
                switch (discountType) {
                    case ABSOLUTE:
                        discountText = PriceFormatter.format(discountValue) + " de desconto";
                        break;
                    case PERCENTAGE:
                        discountText = (int) discountValue + "% de desconto";
                        break;
                    case FREE_DELIVERY:
                        discountText = "Frete grátis";
                        break;
                    case FREE_DELIVERY_PLUS_PERCENTAGE:
                        discountText = "Frete grátis + " + ((int) discountValue) + "% de desconto";
                        break;
                    default:
                        // Any enum constant not handled above ends binding with this exception
                        // instead of leaving stale text in a recycled row.
                        throw new NoWhenBranchMatchedException();
                }
                textView.setText(discountText);
                couponViewHolder.titleCoupon.setText(coupon.getTitle());
                couponViewHolder.descriptionCoupon.setText(coupon.getText());
                couponViewHolder.titleCodeCoupon.setText(coupon.getCode());
                // The until string is filled with the coupon's formatted end date from
                // showEndDate.
                couponViewHolder.validatedDate.setText(couponViewHolder.itemView.getContext().getString(R.string.until, coupon.showEndDate()));
                // The validity line always shows the minimum purchase through PriceFormatter, even
                // when it is zero; the zero check below only affects the detail text.
                couponViewHolder.titleCopyCode.setText(couponViewHolder.itemView.getContext().getString(R.string.coupons_validity, PriceFormatter.format(Double.valueOf(coupon.getMinPurchaseValue()))));
                // The detail text is built up line by line, each rule prefixed with a newline and
                // dash, and stays empty when no rule applies.
                String details = "";
                Collection allowedProducts = coupon.getAllowedProducts();
                // A null or empty product collection skips this line; otherwise the collection's
                // toString such as "[Rice, Beans]" has its brackets removed to read "Rice, Beans".
                if (!(allowedProducts == null || allowedProducts.isEmpty())) {
                    String productsText = StringsKt.replace(coupon.getAllowedProducts().toString(), "[", "", false);
                    String productsList = StringsKt.replace(productsText, "]", "", false);
                    details = details + "\n - Válido para pedidos que contenham: " + productsList;
                }
                // A zero minimum leaves the line out; otherwise the German locale renders the
                // value with a comma decimal, e.g. 12.5 becomes "12,50".
                if (!(coupon.getMinPurchaseValue() == 0.0d)) {
                    String format = String.format(Locale.GERMANY, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(coupon.getMinPurchaseValue())}, 1));
                    String minValue = StringsKt.replace(format, ".", ",", false);
                    details = details + "\n - Valor mínimo por produto:  " + minValue;
                }
                // A blank end date omits the expiry line; any other value is shown through
                // showEndDate.
                if (!"".equals(coupon.getEndDate())) {
                    details = details + "\n - Data de validade: até as 23:59 de  " + coupon.showEndDate()
                            + " ou até atingir a quantidade de cupons disponíveis";
                }
                // A per-customer limit of zero is treated as no limit and omits the line, e.g. 2
                // renders "Limite de uso:  2 por cliente".
                if (coupon.getMaxPerCustomer() != 0) {
                    details = details + "\n - Limite de uso:  " + coupon.getMaxPerCustomer() + " por cliente";
                }
                couponViewHolder.promotionDetail.setText(details);
                // Expanded rows get the up arrow, the hide label and a visible detail; collapsed
                // rows get the down arrow, the see-details label and a GONE detail, so both states
                // must be set on every bind because holders are recycled.
                if (couponAdapterItem.isExpanded) {
                    Context expandedContext = couponViewHolder.itemView.getContext();
                    Drawable expandedDrawable = ContextCompat.getDrawable(expandedContext, R.drawable.ic_keyboard_arrow_up_black_24dp);
                    // getDrawable can return null, in which case the button keeps whatever icon it
                    // had and only the label changes.
                    if (expandedDrawable != null) {
                        // The tint is applied to the wrapped drawable in the app color, and the
                        // drawable is placed at the end (right) position of the button.
                        DrawableCompat.wrap(expandedDrawable).setTint(ContextCompat.getColor(couponViewHolder.itemView.getContext(), R.color.app_color));
                        couponViewHolder.detailButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, expandedDrawable, (Drawable) null);
                    }
                    couponViewHolder.detailButton.setText(couponViewHolder.itemView.getContext().getString(R.string.ocult));
                    couponViewHolder.promotionDetail.setVisibility(0);
                    return;
                }
                Context collapsedContext = couponViewHolder.itemView.getContext();
                Drawable collapsedDrawable = ContextCompat.getDrawable(collapsedContext, R.drawable.ic_baseline_keyboard_arrow_down_24);
                if (collapsedDrawable != null) {
                    DrawableCompat.wrap(collapsedDrawable).setTint(ContextCompat.getColor(couponViewHolder.itemView.getContext(), R.color.app_color));
                    couponViewHolder.detailButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, collapsedDrawable, (Drawable) null);
                }
                couponViewHolder.detailButton.setText(couponViewHolder.itemView.getContext().getString(R.string.see_details));
                couponViewHolder.promotionDetail.setVisibility(8);
                return;
            case 2:
                CustomBagViewHolder customBagViewHolder = (CustomBagViewHolder) holder;
                CustomBag customBag = (CustomBag) (Object) this.items.get(i);
                // Math.ceil rounds the cart-to-capacity ratio up so a partly filled bag counts as
                // a whole one; a ratio of 2.5 bags gives 3, and with a bag value of 0.5 the title
                // shows the price of 1.5.
                double ceil = Math.ceil(CartManager.CartManagerHolder.getInstance().getItemsQuantity() / customBag.getItemsCapacity());
                double bagPrice = customBag.getValue() * ceil;
                ((TextView) customBagViewHolder.binding.titleTextView).setText(customBag.getName() + " - " + PriceFormatter.format(Double.valueOf(bagPrice)));
                ((TextView) customBagViewHolder.binding.subtitleTextView).setText((int) ceil + " unidades de " + PriceFormatter.format(Double.valueOf(customBag.getValue())) + " cada");
                RadioButton bagRadioButton = (AppCompatRadioButton) customBagViewHolder.binding.radioButton;
                int customBagId = customBag.getId();
                CustomBag currentCustomBag = CurrentOrder.Companion.getInstance().getCustomBag();
                // Checked only when the current order already has a custom bag and its id equals
                // this row's id; a null bag leaves every row unchecked.
                bagRadioButton.setChecked(currentCustomBag != null && customBagId == currentCustomBag.getId());
                ((AppCompatRadioButton) customBagViewHolder.binding.radioButton).setOnClickListener(new MultiActionClickListener(customBag, customBagViewHolder));
                return;
            case 3:
                FlipbookViewHolder flipbookViewHolder = (FlipbookViewHolder) holder;
                Flipbook flipbook = (Flipbook) (Object) this.items.get(i);
                AppContext flipbookAppContext = AppContext.INSTANCE;
                // The flipbook thumbnail comes from its first image, loaded with the application
                // context like the banner branch.
                Glide.with(AppContext.getContext()).load(flipbook.getFirstImage()).into((ImageView) flipbookViewHolder.binding.imageView);
                ((TextView) flipbookViewHolder.binding.nameView).setText(flipbook.getName());
                ((ConstraintLayout) flipbookViewHolder.binding.root).setOnClickListener(new MultiActionClickListener(flipbookViewHolder, flipbook));
                return;
            case 4:
                MainMenuViewHolder mainMenuViewHolder = (MainMenuViewHolder) holder;
                MainMenuItem mainMenuItem = (MainMenuItem) (Object) this.items.get(i);
                TextView titleTextView = (TextView) mainMenuViewHolder.binding.titleView;
                Context titleContext = ((CardView) mainMenuViewHolder.binding.root).getContext();
                // Display name and icon are resolved from the row's own view context so they
                // follow that context's resources.
                titleTextView.setText(mainMenuItem.getDisplayName(titleContext));
                ((TextView) mainMenuViewHolder.binding.subtitleView).setText(mainMenuItem.getDescriptionText());
                ImageView iconImageView = (ImageView) mainMenuViewHolder.binding.iconView;
                Context iconContext = ((CardView) mainMenuViewHolder.binding.root).getContext();
                iconImageView.setImageDrawable(mainMenuItem.getImage(iconContext));
                ((CardView) mainMenuViewHolder.binding.root).setOnClickListener(new MultiActionClickListener(mainMenuViewHolder, mainMenuItem));
                return;
            case 5:
                PriceByUnitViewHolder priceByUnitViewHolder = (PriceByUnitViewHolder) holder;
                Product product = (Product) (Object) this.items.get(i);
                AppContext productAppContext = AppContext.INSTANCE;
                Context productContext = AppContext.getContext();
                ((RequestBuilder) Glide.with(productContext).load(product.getImageUrl()).placeholder(R.drawable.no_photo)).into((ImageView) priceByUnitViewHolder.binding.productImageView);
                // The current selling price is kept here and used both for the offer label and the
                // discount math below.
                double price = product.getPrice();
                priceByUnitViewHolder.binding.actionView.setOnClickListener(new ProductDetailClickListener(product, 1));
                ((TextView) priceByUnitViewHolder.binding.offerPriceTextView).setVisibility(0);
                ((TextView) priceByUnitViewHolder.binding.descriptionTextView).setText(product.getDescription());
                // A product with a kilo amount shows both the amount and the per-kilogram price;
                // otherwise both views are set to GONE so a recycled row does not keep another
                // product's values.
                if (product.getAmountInKilo() != null) {
                    ((TextView) priceByUnitViewHolder.binding.kiloAmountTextView).setVisibility(0);
                    ((TextView) priceByUnitViewHolder.binding.kiloAmountTextView).setText(product.getAmountInKiloString());
                    ((TextView) priceByUnitViewHolder.binding.kilogramPriceTextView).setVisibility(0);
                    ((TextView) priceByUnitViewHolder.binding.kilogramPriceTextView).setText(priceByUnitViewHolder.binding.getCardView().getContext().getString(R.string.kilogram_price, PriceFormatter.format(Double.valueOf(product.getKilogramPrice()))));
                } else {
                    ((TextView) priceByUnitViewHolder.binding.kiloAmountTextView).setVisibility(8);
                    ((TextView) priceByUnitViewHolder.binding.kilogramPriceTextView).setVisibility(8);
                }
                // The original price is handed to the holder first, before the discount rules
                // decide whether it stays visible.
                priceByUnitViewHolder.showPricePerUnit(product.getOriginalPrice());
                Context priceContext = AppContext.getContext();
                ((TextView) priceByUnitViewHolder.binding.offerPriceTextView).setText(priceContext.getString(R.string.for_y, PriceFormatter.format(Double.valueOf(price))));
                TextView offerPriceTextView = (TextView) priceByUnitViewHolder.binding.offerPriceTextView;
                // Formatting for_y with an empty argument yields only the template text, which is
                // passed to TextStyleHelper with size 12; the currency symbol is then passed with
                // size 14, both against the same offer view.
                String forPrefix = priceContext.getString(R.string.for_y, "");
                TextStyleHelper.applyTextSize(offerPriceTextView, forPrefix, 12);
                TextView offerPriceSymbolTextView = (TextView) priceByUnitViewHolder.binding.offerPriceTextView;
                TextStyleHelper.applyTextSize(offerPriceSymbolTextView, AppFonts.getCurrencySymbol(), 14);
                // When the original price is not above the selling price, e.g. both 10, the
                // original price view is set to GONE.
                if (product.getOriginalPrice() <= product.getPrice()) {
                    ((TextView) priceByUnitViewHolder.binding.originalPriceTextView).setVisibility(8);
                }
                // A missing CRM module gives a null company, which falls into the non-IZIO branch.
                CRMModule crmModule = BrandCache.getCrmModule();
                CRMCompany company = crmModule == null ? null : crmModule.getCompany();
                // Discount percent relative to the original price, e.g. price 8 and original 10
                // give (1 - 0.8) * 100 = 20; the int casts below truncate, so 19.9 shows as 19.
                double discount = (1 - price / product.getOriginalPrice()) * 100;
                // With the IZIO CRM the discount label is always set, whatever its sign; other
                // companies only show it when positive.
                if (company == CRMCompany.IZIO) {
                    ((TextView) priceByUnitViewHolder.binding.discountTextView).setText(productContext.getString(R.string.crm_discount, Integer.valueOf((int) discount)));
                } else {
                    int discountPercent = (int) discount;
                    // A truncated percent of zero or less makes the original price and discount
                    // views INVISIBLE, keeping their space in the layout rather than collapsing
                    // it.
                    if (discountPercent <= 0) {
                        ((TextView) priceByUnitViewHolder.binding.originalPriceTextView).setVisibility(4);
                        ((TextView) priceByUnitViewHolder.binding.discountTextView).setVisibility(4);
                    } else {
                        priceByUnitViewHolder.showPricePerUnit(product.getOriginalPrice());
                        ((TextView) priceByUnitViewHolder.binding.discountTextView).setText(productContext.getString(R.string.crm_discount, Integer.valueOf(discountPercent)));
                    }
                }
                ((TextView) priceByUnitViewHolder.binding.extraTextView).setVisibility(8);
                // The card itself opens the product through the shared listener, separate from the
                // action view listener set above.
                priceByUnitViewHolder.binding.getCardView().setOnClickListener(new MultiActionClickListener(priceByUnitViewHolder, product));
                return;
            case 6:
                MissingItemViewHolder missingItemViewHolder = (MissingItemViewHolder) holder;
                MissingItemOption missingItemOption = (MissingItemOption) (Object) this.items.get(i);
                ((TextView) missingItemViewHolder.binding.subtitleTextView).setVisibility(8);
                ((TextView) missingItemViewHolder.binding.titleTextView).setText(missingItemOption.getDescription());
                RadioButton optionRadioButton = (AppCompatRadioButton) missingItemViewHolder.binding.radioButton;
                int optionId = missingItemOption.getId();
                Integer missingItemsOptionId = CurrentOrder.Companion.getInstance().getMissingItemsOptionId();
                // The current order stores the chosen option as a nullable Integer; null leaves
                // every row unchecked, otherwise only the row whose id matches is checked.
                optionRadioButton.setChecked(missingItemsOptionId != null && optionId == missingItemsOptionId.intValue());
                ((AppCompatRadioButton) missingItemViewHolder.binding.radioButton).setOnClickListener(new MultiActionClickListener(missingItemViewHolder, missingItemOption));
                return;
            default:
                // Any type outside 0 to 6 is treated as a privacy menu row, in both this method
                // and onCreateViewHolder.
                PrivacyMenuViewHolder privacyMenuViewHolder = (PrivacyMenuViewHolder) holder;
                PrivacyMenuItem privacyMenuItem = (PrivacyMenuItem) (Object) this.items.get(i);
                TextView privacyTitleTextView = (TextView) privacyMenuViewHolder.binding.secondaryView;
                Context privacyTitleContext = ((CardView) privacyMenuViewHolder.binding.root).getContext();
                // Title and icon come from the privacy item using the card's context, placed in
                // the views the binding exposes as secondaryView and imageView.
                privacyTitleTextView.setText(privacyMenuItem.getDisplayName(privacyTitleContext));
                ImageView privacyIconImageView = (ImageView) privacyMenuViewHolder.binding.imageView;
                Context privacyIconContext = ((CardView) privacyMenuViewHolder.binding.root).getContext();
                privacyIconImageView.setImageDrawable(privacyMenuItem.getImage(privacyIconContext));
                ((CardView) privacyMenuViewHolder.binding.root).setOnClickListener(new MultiActionClickListener(privacyMenuViewHolder, privacyMenuItem));
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The i view type is ignored; the layout is chosen only by this.type, matching the bind
        // switch.
        switch (this.type) {
            case 0:
                // Inflated with attachToRoot false so the RecyclerView can attach the item itself.
                View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_view_pager_item, viewGroup, false);
                // This ID is updated before each lookup, so when a lookup returns null the thrown
                // message names exactly the child that was missing.
                int bannerMissingId = R.id.bannerImageView;
                ImageView bannerImageView = (ImageView) ViewBindings.findChildViewById(bannerView, R.id.bannerImageView);
                if (bannerImageView != null) {
                    bannerMissingId = R.id.publicityContainer;
                    LinearLayout publicityContainer = (LinearLayout) ViewBindings.findChildViewById(bannerView, R.id.publicityContainer);
                    if (publicityContainer != null) {
                        // The banner holder receives the root, image and publicity container,
                        // which bind uses for the image and the publicity visibility.
                        return new BannerViewHolder(new CountdownFrameBinding((ConstraintLayout) bannerView, bannerImageView, publicityContainer), this.callback);
                    }
                }
                // Reached only when one of the two lookups failed; getResourceName turns the
                // remembered ID into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(bannerView.getResources().getResourceName(bannerMissingId)));
            case 1:
                View couponView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.promotion_item_activity, viewGroup, false);
                // The root itself must be a CardView; it is passed twice to the binding, once as
                // root and once as the card view.
                CardView cardView = (CardView) couponView;
                // Ten children are checked in a fixed order and all must exist before the holder
                // is built; the first null stops the chain and the last ID assigned is the one
                // reported.
                int couponMissingId = R.id.copy_code_button;
                ImageButton copyCodeButton = (ImageButton) ViewBindings.findChildViewById(couponView, R.id.copy_code_button);
                if (copyCodeButton != null) {
                    couponMissingId = R.id.description_coupon_text_view;
                    TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(couponView, R.id.description_coupon_text_view);
                    if (descriptionTextView != null) {
                        couponMissingId = R.id.imageView2;
                        ImageView couponImageView = (ImageView) ViewBindings.findChildViewById(couponView, R.id.imageView2);
                        if (couponImageView != null) {
                            couponMissingId = R.id.layout_button;
                            LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(couponView, R.id.layout_button);
                            if (buttonLayout != null) {
                                couponMissingId = R.id.promotion_detail_text_view;
                                TextView promotionDetailTextView = (TextView) ViewBindings.findChildViewById(couponView, R.id.promotion_detail_text_view);
                                if (promotionDetailTextView != null) {
                                    couponMissingId = R.id.title_code_coupon_text_view;
                                    TextView codeTextView = (TextView) ViewBindings.findChildViewById(couponView, R.id.title_code_coupon_text_view);
                                    if (codeTextView != null) {
                                        couponMissingId = R.id.title_copy_code_button;
                                        TextView copyCodeTitleTextView = (TextView) ViewBindings.findChildViewById(couponView, R.id.title_copy_code_button);
                                        if (copyCodeTitleTextView != null) {
                                            couponMissingId = R.id.title_coupon_text_view;
                                            TextView couponTitleTextView = (TextView) ViewBindings.findChildViewById(couponView, R.id.title_coupon_text_view);
                                            if (couponTitleTextView != null) {
                                                couponMissingId = R.id.title_detail;
                                                Button detailButton = (Button) ViewBindings.findChildViewById(couponView, R.id.title_detail);
                                                if (detailButton != null) {
                                                    couponMissingId = R.id.title_top_coupon;
                                                    TextView topTitleTextView = (TextView) ViewBindings.findChildViewById(couponView, R.id.title_top_coupon);
                                                    if (topTitleTextView != null) {
                                                        couponMissingId = R.id.validated_date;
                                                        TextView validatedDateTextView = (TextView) ViewBindings.findChildViewById(couponView, R.id.validated_date);
                                                        if (validatedDateTextView != null) {
                                                            return new CouponViewHolder(new RatingItemBinding((CardView) couponView, cardView, copyCodeButton, descriptionTextView, couponImageView, buttonLayout, promotionDetailTextView, codeTextView, copyCodeTitleTextView, couponTitleTextView, detailButton, topTitleTextView, validatedDateTextView));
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
                // Thrown only after a failed lookup in the chain above; a complete layout always
                // returns before this line.
                throw new NullPointerException("Missing required view with ID: ".concat(couponView.getResources().getResourceName(couponMissingId)));
            case 2:
                // Custom bags and missing-item options inflate the same checkbox layout through
                // its generated binding, which performs its own child checks.
                CheckboxItemBinding customBagBinding = CheckboxItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                return new CustomBagViewHolder(customBagBinding, (Function1) this.callback);
            case 3:
                View flipbookView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flipbook_item, viewGroup, false);
                // The flipbook root is a ConstraintLayout and is passed as both the root and the
                // clickable container used in bind.
                ConstraintLayout constraintLayout = (ConstraintLayout) flipbookView;
                int flipbookMissingId = R.id.ivEncartePic;
                ImageView flipbookImageView = (ImageView) ViewBindings.findChildViewById(flipbookView, R.id.ivEncartePic);
                if (flipbookImageView != null) {
                    flipbookMissingId = R.id.tvEncarteNome;
                    TextView flipbookNameTextView = (TextView) ViewBindings.findChildViewById(flipbookView, R.id.tvEncarteNome);
                    if (flipbookNameTextView != null) {
                        // Both the thumbnail and the name view must be present before the holder
                        // is created.
                        return new FlipbookViewHolder(new FlipbookItemBinding(constraintLayout, constraintLayout, flipbookImageView, flipbookNameTextView), (Function1) this.callback);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(flipbookView.getResources().getResourceName(flipbookMissingId)));
            case 4:
                View menuView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_menu_recycler_item, viewGroup, false);
                // Four children are required, including an arrow image that bind never touches.
                int menuMissingId = R.id.arrowImageView;
                ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(menuView, R.id.arrowImageView);
                if (arrowImageView != null) {
                    menuMissingId = R.id.iconImageView;
                    ImageView menuIconImageView = (ImageView) ViewBindings.findChildViewById(menuView, R.id.iconImageView);
                    if (menuIconImageView != null) {
                        menuMissingId = R.id.subTitleTextView;
                        TextView subTitleTextView = (TextView) ViewBindings.findChildViewById(menuView, R.id.subTitleTextView);
                        if (subTitleTextView != null) {
                            menuMissingId = R.id.titleTextView;
                            TextView menuTitleTextView = (TextView) ViewBindings.findChildViewById(menuView, R.id.titleTextView);
                            if (menuTitleTextView != null) {
                                // The binding takes the card root plus arrow, icon, subtitle and
                                // title views in that order.
                                return new MainMenuViewHolder(new CustomReviewBinding((CardView) menuView, arrowImageView, menuIconImageView, subTitleTextView, menuTitleTextView), (Function1) this.callback);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(menuView.getResources().getResourceName(menuMissingId)));
            case 5:
                // Product rows use the offer layout binding, whose fields the price branch of bind
                // fills.
                OfferItemBinding offerBinding = OfferItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                return new PriceByUnitViewHolder(offerBinding, (Function1) this.callback);
            case 6:
                CheckboxItemBinding missingItemBinding = CheckboxItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                return new MissingItemViewHolder(missingItemBinding, (Function1) this.callback);
            default:
                View privacyView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.privacy_menu_recycler_item, viewGroup, false);
                // The privacy row needs only the icon and title views, looked up in that order.
                int privacyMissingId = R.id.iconImageView;
                ImageView privacyIconImageView = (ImageView) ViewBindings.findChildViewById(privacyView, R.id.iconImageView);
                if (privacyIconImageView != null) {
                    privacyMissingId = R.id.titleTextView;
                    TextView privacyTitleTextView = (TextView) ViewBindings.findChildViewById(privacyView, R.id.titleTextView);
                    if (privacyTitleTextView != null) {
                        // The privacy row reuses the same binding class as the banner row, with
                        // the card root, icon and title.
                        return new PrivacyMenuViewHolder(new CountdownFrameBinding((CardView) privacyView, privacyIconImageView, privacyTitleTextView), (Function1) this.callback);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(privacyView.getResources().getResourceName(privacyMissingId)));
        }
    }
}
