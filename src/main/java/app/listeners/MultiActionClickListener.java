/*
 * Routes clicks from list rows, detail screens and a payment-type sheet through one listener
 * class. Each constructor records a fixed type code, the object that owns the action (target) and
 * the data it acts on (payload), and onClick casts both back for that code. Most codes just hand
 * the payload to a nullable callback field on a view holder and do nothing while it is unset. The
 * others open the product detail screen from a barcode, toggle the chosen bag in CurrentOrder,
 * copy an order code to the clipboard, or route a chosen payment type to its next sheet.
 */
package app.listeners;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.caltanor.core.activities.ClubOffersDetailActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.enums.MainMenuItem;
import com.caltanor.core.enums.PrivacyMenuItem;
import com.caltanor.core.model.CustomBag;
import com.caltanor.core.model.Flipbook;
import com.caltanor.core.model.MissingItemOption;
import com.caltanor.core.model.OperatingTime;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Banner;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.singletons.CurrentOrder;


import java.util.List;

import app.checkout.BottomSheetFragment;
import app.checkout.CardsOnlinePaymentSheet;
import app.checkout.PaymentFragment;
import app.checkout.PaymentTypeBottomSheet;
import app.checkout.PicPayBottomSheet;
import app.checkout.InstallmentsBottomSheet;

import app.config.AppConfig;
import app.config.AppConfig2;


import ui.adapter.BannerViewHolder;
import ui.adapter.MainMenuViewHolder;
import ui.adapter.CardViewHolder2;
import ui.adapter.ProductCardViewHolder;
import ui.adapter.PaymentTypeViewHolder;
import ui.adapter.PriceByUnitViewHolder;
import ui.adapter.MissingItemViewHolder;
import ui.adapter.PaymentTypeViewHolder2;
import ui.adapter.PrivacyMenuViewHolder;
import ui.adapter.OfferViewHolder;
import ui.adapter.PaymentTypeViewHolder3;
import ui.adapter.CouponViewHolder;
import ui.adapter.CustomBagViewHolder;
import ui.adapter.OperatingTimeViewHolder;
import ui.adapter.FlipbookViewHolder;
import ui.adapter.PaymentInstallmentViewHolder;

public final class MultiActionClickListener
implements View.OnClickListener {
    // Selects which of the bundled click actions runs.
    public final int type;
    /**
     * Owner of the action: an activity, a view holder, a bottom sheet, a bag or, for code 5, a
     * callback. Its class is fixed by the constructor that set type.
     */
    public final Object target;
    /**
     * Data for the action. For codes 5 and 6 this is the view holder rather than model data.
     */
    public final Object payload;

    /**
     * Code 2 opens the product detail screen for an offer's barcode, with extra launch flags.
     */
    public MultiActionClickListener(ClubOffersDetailActivity clubOffersDetailActivity, OfferCRM offerCRM) {
        this.type = 2;
        this.target = clubOffersDetailActivity;
        this.payload = offerCRM;
    }

    /**
     * Code 3 does the same product detail launch for a product's barcode, without extra flags.
     */
    public MultiActionClickListener(ClubOffersDetailActivity clubOffersDetailActivity, Product product) {
        this.type = 3;
        this.target = clubOffersDetailActivity;
        this.payload = product;
    }

    /**
     * Code 6 reverses the usual order: the bag is the target and its holder is the payload, and
     * the holder's callback is read at click time.
     */
    public MultiActionClickListener(CustomBag customBag, CustomBagViewHolder customBagViewHolder) {
        this.type = 6;
        this.target = customBag;
        this.payload = customBagViewHolder;
    }

    /**
     * Code 20 copies code to the clipboard. The activity supplies the clipboard service and the
     * toast context.
     */
    public MultiActionClickListener(OrderDetailActivity orderDetailActivity, String code) {
        this.type = 20;
        this.target = orderDetailActivity;
        this.payload = code;
    }

    /**
     * Code 21 has no case of its own and is handled by the default branch of onClick.
     */
    public MultiActionClickListener(PaymentTypeBottomSheet paymentTypeBottomSheet, PaymentType paymentType) {
        this.type = 21;
        this.target = paymentTypeBottomSheet;
        this.payload = paymentType;
    }

    /**
     * Here the callback is the target and the holder is the payload. The callback gets the
     * holder's getAdapterPosition() result, not the holder.
     */
    public MultiActionClickListener(Function1 onExpandCallback, CouponViewHolder couponViewHolder) {
        this.type = 5;
        this.target = onExpandCallback;
        this.payload = couponViewHolder;
    }

    public MultiActionClickListener(PaymentInstallmentViewHolder paymentInstallmentViewHolder, PaymentType.Installment installment) {
        this.type = 8;
        this.target = paymentInstallmentViewHolder;
        this.payload = installment;
    }

    public MultiActionClickListener(BannerViewHolder bannerViewHolder, Banner banner) {
        this.type = 4;
        this.target = bannerViewHolder;
        this.payload = banner;
    }

    public MultiActionClickListener(MainMenuViewHolder mainMenuViewHolder, MainMenuItem mainMenuItem) {
        this.type = 9;
        this.target = mainMenuViewHolder;
        this.payload = mainMenuItem;
    }

    public MultiActionClickListener(CardViewHolder2 cardViewHolder2, PagarMeCard pagarMeCard) {
        this.type = 16;
        this.target = cardViewHolder2;
        this.payload = pagarMeCard;
    }

    public MultiActionClickListener(ProductCardViewHolder productCardViewHolder, Product product) {
        this.type = 10;
        this.target = productCardViewHolder;
        this.payload = product;
    }

    public MultiActionClickListener(PaymentTypeViewHolder paymentTypeViewHolder, PaymentTypeGroup paymentTypeGroup) {
        this.type = 17;
        this.target = paymentTypeViewHolder;
        this.payload = paymentTypeGroup;
    }

    public MultiActionClickListener(PriceByUnitViewHolder priceByUnitViewHolder, Product product) {
        this.type = 11;
        this.target = priceByUnitViewHolder;
        this.payload = product;
    }

    public MultiActionClickListener(MissingItemViewHolder missingItemViewHolder, MissingItemOption missingItemOption) {
        this.type = 12;
        this.target = missingItemViewHolder;
        this.payload = missingItemOption;
    }

    public MultiActionClickListener(PaymentTypeViewHolder2 paymentTypeViewHolder2, PaymentType paymentType) {
        this.type = 18;
        this.target = paymentTypeViewHolder2;
        this.payload = paymentType;
    }

    public MultiActionClickListener(PrivacyMenuViewHolder privacyMenuViewHolder, PrivacyMenuItem privacyMenuItem) {
        this.type = 19;
        this.target = privacyMenuViewHolder;
        this.payload = privacyMenuItem;
    }

    public MultiActionClickListener(OfferViewHolder offerViewHolder, OfferCRM offerCRM) {
        this.type = 13;
        this.target = offerViewHolder;
        this.payload = offerCRM;
    }

    public MultiActionClickListener(PaymentTypeViewHolder3 paymentTypeViewHolder3, PaymentType paymentType) {
        this.type = 14;
        this.target = paymentTypeViewHolder3;
        this.payload = paymentType;
    }

    public MultiActionClickListener(OperatingTimeViewHolder operatingTimeViewHolder, OperatingTime operatingTime) {
        this.type = 15;
        this.target = operatingTimeViewHolder;
        this.payload = operatingTime;
    }

    public MultiActionClickListener(FlipbookViewHolder flipbookViewHolder, Flipbook flipbook) {
        this.type = 7;
        this.target = flipbookViewHolder;
        this.payload = flipbook;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts target and payload to the types stored by the constructor that set that
        // code. A new constructor therefore needs both a unique code and a matching case. Code 21,
        // and any code without a case, falls to default, which casts to PaymentTypeBottomSheet.
        switch (this.type) {
            case 2: {
                ClubOffersDetailActivity activity = (ClubOffersDetailActivity) this.target;
                OfferCRM offerCRM = (OfferCRM) this.payload;
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                // The shared app config must already be loaded. checkNotNull throws when config is
                // null, so the click fails before any screen opens.
                AppConfig2 appConfig2 = AppConfig.Companion.getInstance().config;
                Intrinsics.checkNotNull(appConfig2);
                // The market id is sent as text, so marketId 12 becomes the extra "12". Together
                // with the barcode it forms the same deeplink extras used by code 3.
                intent.putExtra("deeplink_market_id", String.valueOf(appConfig2.marketId));
                intent.putExtra("deeplink_barcode", offerCRM.getBarcode());
                // Only code 2 adds these launch flags. Code 3 starts the same screen without them.
                intent.addFlags(335544320);
                intent.addFlags(32768);
                // The screen is started from the clicked view's context. The stored activity is
                // used only to build the explicit Intent.
                view.getContext().startActivity(intent);
                return;
            }
            case 3: {
                ClubOffersDetailActivity activity = (ClubOffersDetailActivity) this.target;
                Product product = (Product) this.payload;
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                AppConfig2 appConfig2 = AppConfig.Companion.getInstance().config;
                Intrinsics.checkNotNull(appConfig2);
                intent.putExtra("deeplink_market_id", String.valueOf(appConfig2.marketId));
                intent.putExtra("deeplink_barcode", product.getBarcode());
                view.getContext().startActivity(intent);
                return;
            }
            case 4: {
                BannerViewHolder holder = (BannerViewHolder) this.target;
                Banner banner = (Banner) this.payload;
                // Here and in codes 7 to 19, the callback field is read at click time, not at
                // construction, so a callback assigned after binding still fires. While the field
                // is null the click is ignored.
                Function1<Banner, Unit> onBannerClick = holder.onBannerClick;
                if (onBannerClick != null) {
                    onBannerClick.invoke(banner);
                }
                return;
            }
            case 5: {
                Function1 onExpandCallback = (Function1) this.target;
                CouponViewHolder holder = (CouponViewHolder) this.payload;
                // Only the position reaches the callback. getAdapterPosition() is read at click
                // time, so it reflects moves since binding, and it can be RecyclerView.NO_POSITION
                // (-1) when the holder is no longer bound.
                onExpandCallback.invoke(holder.getAdapterPosition());
                return;
            }
            case 6: {
                CustomBag customBag = (CustomBag) this.target;
                CustomBagViewHolder holder = (CustomBagViewHolder) this.payload;
                // Bags are compared by id, not by reference. With bag 3 selected, tapping bag 3
                // stores null and tapping bag 5 stores bag 5.
                int id = customBag.getId();
                CustomBag currentBag = CurrentOrder.Companion.getInstance().getCustomBag();
                // Tapping the bag that is already chosen clears the choice.
                boolean alreadySelected = currentBag != null && id == currentBag.getId();
                CurrentOrder order = CurrentOrder.Companion.getInstance();
                if (alreadySelected) {
                    order.setCustomBag(null);
                } else {
                    order.setCustomBag(customBag);
                }
                // The callback always receives the tapped bag, even when the tap just cleared it.
                // Listeners must read CurrentOrder to learn whether a bag is now chosen.
                Function1<CustomBag, Unit> onBagSelected = holder.onBagSelected;
                if (onBagSelected != null) {
                    onBagSelected.invoke(customBag);
                }
                return;
            }
            case 7: {
                FlipbookViewHolder holder = (FlipbookViewHolder) this.target;
                Flipbook flipbook = (Flipbook) this.payload;
                Function1<Flipbook, Unit> onFlipbookClick = holder.onFlipbookClick;
                if (onFlipbookClick != null) {
                    onFlipbookClick.invoke(flipbook);
                }
                return;
            }
            case 8: {
                PaymentInstallmentViewHolder holder = (PaymentInstallmentViewHolder) this.target;
                PaymentType.Installment installment = (PaymentType.Installment) this.payload;
                Function1<PaymentType.Installment, Unit> onInstallmentClick = holder.onInstallmentClick;
                if (onInstallmentClick != null) {
                    onInstallmentClick.invoke(installment);
                }
                return;
            }
            case 9: {
                MainMenuViewHolder holder = (MainMenuViewHolder) this.target;
                MainMenuItem mainMenuItem = (MainMenuItem) this.payload;
                Function1<MainMenuItem, Unit> onMenuItemClick = holder.onMenuItemClick;
                if (onMenuItemClick != null) {
                    onMenuItemClick.invoke(mainMenuItem);
                }
                return;
            }
            case 10: {
                ProductCardViewHolder holder = (ProductCardViewHolder) this.target;
                Product product = (Product) this.payload;
                Function1<Product, Unit> onClick = holder.onClick;
                if (onClick != null) {
                    onClick.invoke(product);
                }
                return;
            }
            case 11: {
                PriceByUnitViewHolder holder = (PriceByUnitViewHolder) this.target;
                Product product = (Product) this.payload;
                Function1<Product, Unit> onClick = holder.onClick;
                if (onClick != null) {
                    onClick.invoke(product);
                }
                return;
            }
            case 12: {
                MissingItemViewHolder holder = (MissingItemViewHolder) this.target;
                MissingItemOption missingItemOption = (MissingItemOption) this.payload;
                Function1<MissingItemOption, Unit> onItemClick = holder.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(missingItemOption);
                }
                return;
            }
            case 13: {
                OfferViewHolder holder = (OfferViewHolder) this.target;
                OfferCRM offerCRM = (OfferCRM) this.payload;
                // This click listener feeds the holder's onItemLongClick field, so a plain tap on
                // an offer row runs whatever was assigned there.
                Function1<OfferCRM, Unit> onItemLongClick = holder.onItemLongClick;
                if (onItemLongClick != null) {
                    onItemLongClick.invoke(offerCRM);
                }
                return;
            }
            case 14: {
                PaymentTypeViewHolder3 holder = (PaymentTypeViewHolder3) this.target;
                PaymentType paymentType = (PaymentType) this.payload;
                Function1<PaymentType, Unit> onPaymentTypeClick = holder.onPaymentTypeClick;
                if (onPaymentTypeClick != null) {
                    onPaymentTypeClick.invoke(paymentType);
                }
                return;
            }
            case 15: {
                OperatingTimeViewHolder holder = (OperatingTimeViewHolder) this.target;
                OperatingTime operatingTime = (OperatingTime) this.payload;
                Function1<OperatingTime, Unit> onScheduleClick = holder.onScheduleClick;
                if (onScheduleClick != null) {
                    onScheduleClick.invoke(operatingTime);
                }
                return;
            }
            case 16: {
                CardViewHolder2 holder = (CardViewHolder2) this.target;
                PagarMeCard card = (PagarMeCard) this.payload;
                Function1<PagarMeCard, Unit> onCardClick = holder.onCardClick;
                if (onCardClick != null) {
                    onCardClick.invoke(card);
                }
                return;
            }
            case 17: {
                PaymentTypeViewHolder holder = (PaymentTypeViewHolder) this.target;
                PaymentTypeGroup paymentGroup = (PaymentTypeGroup) this.payload;
                Function1<PaymentTypeGroup, Unit> onClick = holder.onClick;
                if (onClick != null) {
                    onClick.invoke(paymentGroup);
                }
                return;
            }
            case 18: {
                PaymentTypeViewHolder2 holder = (PaymentTypeViewHolder2) this.target;
                PaymentType paymentType = (PaymentType) this.payload;
                Function1<PaymentType, Unit> onPaymentTypeClick = holder.onPaymentTypeClick;
                if (onPaymentTypeClick != null) {
                    onPaymentTypeClick.invoke(paymentType);
                }
                return;
            }
            case 19: {
                PrivacyMenuViewHolder holder = (PrivacyMenuViewHolder) this.target;
                PrivacyMenuItem privacyMenuItem = (PrivacyMenuItem) this.payload;
                Function1<PrivacyMenuItem, Unit> onMenuItemClick = holder.onMenuItemClick;
                if (onMenuItemClick != null) {
                    onMenuItemClick.invoke(privacyMenuItem);
                }
                return;
            }
            case 20: {
                OrderDetailActivity activity = (OrderDetailActivity) this.target;
                String code = (String) this.payload;
                // getSystemService can return null. In that case nothing is copied, and the toast
                // below is shown either way.
                ClipboardManager manager = ContextCompat.getSystemService(activity, ClipboardManager.class);
                ClipData data = ClipData.newPlainText("label", code);
                if (manager != null) {
                    manager.setPrimaryClip(data);
                }
                // A long toast telling the user the code was copied to the clipboard.
                Toast.makeText(activity, "C\u00f3digo copiado para a \u00e1rea de transfer\u00eancia", 1).show();
                return;
            }
            default: {
                // Default serves code 21. It picks the next step for the tapped payment type, and
                // every path dismisses this sheet before returning.
                PaymentTypeBottomSheet bottomSheet = (PaymentTypeBottomSheet) this.target;
                PaymentType paymentType = (PaymentType) this.payload;
                if (!paymentType.isOnlinePayment()) {
                    List<PaymentType.Installment> installmentList = paymentType.getInstallmentList();
                    // A null installment list counts as zero. Only an offline type with two or
                    // more installments, e.g. 3, opens the installments sheet, which is handed the
                    // group and the onSelected callback. The early return skips the routing below.
                    if ((installmentList != null ? installmentList.size() : 0) > 1) {
                        InstallmentsBottomSheet installmentsBottomSheet = new InstallmentsBottomSheet(paymentType.getInstallmentList(), bottomSheet.group, paymentType, bottomSheet.onSelected);
                        installmentsBottomSheet.show(bottomSheet.requireActivity().getSupportFragmentManager(), "Installments Bottom Sheet");
                        bottomSheet.dismiss();
                        return;
                    }
                }
                // From here on, any offline type has at most one installment. Online types whose
                // company matches either of these two codes go to the saved-cards sheet, which
                // also receives all of this sheet's groups.
                if (paymentType.isOnlinePayment() && Intrinsics.areEqual(paymentType.getCompany(), "stone_credit")
                        || paymentType.isOnlinePayment() && Intrinsics.areEqual(paymentType.getCompany(), "stone_debit")) {
                    CardsOnlinePaymentSheet cardsSheet = new CardsOnlinePaymentSheet(bottomSheet.groups, bottomSheet.group, paymentType, bottomSheet.onSelected);
                    cardsSheet.show(bottomSheet.requireActivity().getSupportFragmentManager(), "CARDS_ONLINE_PAYMENT");
                } else if (paymentType.isOnlinePayment() && !Intrinsics.areEqual(paymentType.getCompany(), "picpay")
                        && !Intrinsics.areEqual(paymentType.getCompany(), "stone_pix")) {
                    PaymentFragment paymentFragment = new PaymentFragment(paymentType.getInstallmentList(), bottomSheet.onSelected, bottomSheet.group, paymentType);
                    paymentFragment.show(bottomSheet.requireActivity().getSupportFragmentManager(), "PAYMENT GROUPS BOTTOM SHEET");
                } else if (paymentType.isOnlinePayment() && Intrinsics.areEqual(paymentType.getCompany(), "picpay")) {
                    PicPayBottomSheet picPaySheet = new PicPayBottomSheet(bottomSheet.onSelected, bottomSheet.group, paymentType);
                    picPaySheet.show(bottomSheet.requireActivity().getSupportFragmentManager(), "PicPay Bottom Sheet");
                } else if (paymentType.isOnlinePayment() || !Intrinsics.areEqual(paymentType.getCompany(), "cash")) {
                    Function2<PaymentTypeGroup, PaymentType, Unit> onSelected;
                    // Both arms store the type and its group in CurrentOrder before calling
                    // onSelected, so the callback runs with the choice already recorded.
                    if (paymentType.isOnlinePayment() && Intrinsics.areEqual(paymentType.getCompany(), "stone_pix")) {
                        CurrentOrder.Companion.getInstance().setPaymentType(paymentType);
                        CurrentOrder.Companion.getInstance().setPaymentTypeGroup(bottomSheet.group);
                        onSelected = bottomSheet.onSelected;
                        if (onSelected != null) {
                            onSelected.invoke(bottomSheet.group, paymentType);
                        }
                    } else {
                        CurrentOrder.Companion.getInstance().setPaymentType(paymentType);
                        CurrentOrder.Companion.getInstance().setPaymentTypeGroup(bottomSheet.group);
                        onSelected = bottomSheet.onSelected;
                        if (onSelected != null) {
                            onSelected.invoke(bottomSheet.group, paymentType);
                        }
                    }
                } else {
                    // Only offline types whose company is "cash" reach this form, e.g. an offline
                    // cash type with a null installment list.
                    BottomSheetFragment moneyForm = new BottomSheetFragment(paymentType, bottomSheet.group, bottomSheet.onSelected);
                    moneyForm.show(bottomSheet.requireActivity().getSupportFragmentManager(), "MONEY FORM");
                }
                // Runs after every branch of the chain above, so the sheet closes whether the
                // choice was recorded here or handed on to another sheet.
                bottomSheet.dismiss();
                return;
            }
        }
    }
}
