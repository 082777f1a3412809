/*
 * Observes the fragment's LiveData values; the variant fixed at construction decides how onChanged
 * reads its argument: 0 a loading flag, 1 a list of mixes, 2 a display mode, 3 a capture-up
 * response, 4 a list of banners, and any other value an order response. Each branch writes to
 * views reached through the fragment's binding, so each needs binding set and throws if it is not.
 * Branch 1 builds the list adapter that branch 2 later notifies and that OrderSpanSizeLookup
 * queries. Branch 3 wires CaptureUpClickListener, and the last branch starts the Pix timer and
 * wires PixActionClickListener.
 */
package app.order;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.config.AppContext;
import app.databinding.order.FragmentOrderDetailBinding;
import app.recommendation.MixCache;
import app.tabs.TabPositionStrategy;
import app.ui.tasks.UiTaskRunnable;
import pricing.PriceFormatter;

import com.google.android.material.tabs.TabLayout;
import com.uzairiqbal.circulartimerview.TimeFormatEnum;
import com.caltanor.core.api.responses.CaptureUpResponse;
import com.caltanor.core.model.OnlineBuy;
import com.caltanor.core.model.OrderShowResponse;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import caltanor.fgl.com.cosmossupermercado.R;

import ui.adapter.DisplayMode;
import ui.adapter.ItemSelectionListener;
import ui.adapter.MultiItemAdapter;
import ui.adapter.ProductSectionItem;
import ui.adapter.ProductSectionedAdapter;

public final class OrderStateObserver implements Observer {
    // Selects which observed value this instance handles
    public final int variant;
    public final SectionedProductsFragment fragment;

    public OrderStateObserver(SectionedProductsFragment sectionedProductsFragment, int i) {
        this.variant = i;
        this.fragment = sectionedProductsFragment;
    }

    /**
     * obj is cast to the type its branch expects, so a value of another type throws
     * ClassCastException. Shared locals: i starts at 8 (View.GONE) for branch 0, and
     * itemSelectionListener stays null unless branch 2 finds a matching adapter.
     */
    @Override
    public final void onChanged(Object obj) {
        ViewGroup viewGroup;
        int i = 8;
        ItemSelectionListener itemSelectionListener = null;
        switch (this.variant) {
            case 0:
                SectionedProductsFragment this$0 = this.fragment;
                Boolean loading = (Boolean) obj;
                int i2 = SectionedProductsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null loading value fails this check and throws instead of hiding the progress
                // view.
                Intrinsics.checkNotNullExpressionValue(loading, "isLoading");
                boolean booleanValue = loading.booleanValue();
                FragmentOrderDetailBinding fragmentOrderDetailBinding = this$0.binding;
                // true sets i to 0 (View.VISIBLE); false keeps 8, so the progress container is
                // hidden. Both paths act on the same container.
                if (booleanValue) {
                    if (fragmentOrderDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewGroup = fragmentOrderDetailBinding.progressContainer;
                    i = 0;
                } else {
                    if (fragmentOrderDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewGroup = fragmentOrderDetailBinding.progressContainer;
                }
                viewGroup.setVisibility(i);
                return;
            case 1:
                SectionedProductsFragment this$02 = this.fragment;
                Iterable currentMixes = (List) obj;
                int i3 = SectionedProductsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullExpressionValue(currentMixes, "currentMixes");
                // Flat row list for the sectioned adapter, in this order: the sponsored block, the
                // highlights block, then one header and its mixes for each section found among the
                // regular mixes.
                ArrayList items = new ArrayList<>();
                // The display mode is read once when the adapter is built; later mode changes
                // reach the adapter through branch 2.
                Object displayModeValue = this$02.getViewModel().getDisplayMode().getValue();
                // Throws if the display-mode LiveData holds no value yet, so a mode must be set
                // before mixes are delivered.
                Intrinsics.checkNotNull(displayModeValue);
                DisplayMode displayMode = (DisplayMode) displayModeValue;
                MixCache mixCache = MixCache.INSTANCE;
                // Section categories come from the shared MixCache, not from the observed list.
                Iterable categories = MixCache.categories;
                Objects.requireNonNull(Category.Companion);
                AppContext appContext = AppContext.INSTANCE;
                String sponsoredTitle = AppContext.getContext().getString(R.string.sponsored);
                // Sponsored category with id -5 and a localized title. No mixes are passed here,
                // so its header and grouped row appear only if getMixes() returns a non-empty
                // list.
                Category sponsoredCategory = new Category(-5, null, sponsoredTitle, null, null, false, null, 122, null);
                if (!sponsoredCategory.getMixes().isEmpty()) {
                    // Header rows are built as (category, null, null, 6). The sponsored mixes go
                    // into one row holding the whole list, built with 3.
                    items.add(new ProductSectionItem(sponsoredCategory, null, null, 6));
                    List<Mix> sponsoredMixes = sponsoredCategory.getMixes();
                    items.add(new ProductSectionItem(null, null, sponsoredMixes, 3));
                }
                // Highlights category with id -1. Unlike the sponsored block, each of its mixes
                // becomes its own row, built as (null, mix, null, 5).
                Category highlightsCategory = new Category(-1, null, "Destaques", null, null, false, null, 122, null);
                if (!highlightsCategory.getMixes().isEmpty()) {
                    items.add(new ProductSectionItem(highlightsCategory, null, null, 6));
                    List<Mix> highlightMixes = highlightsCategory.getMixes();
                    ArrayList highlightItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(highlightMixes, 10));
                    for (Mix mix : highlightMixes) {
                        highlightItems.add(new ProductSectionItem(null, mix, null, 5));
                    }
                    items.addAll(highlightItems);
                }
                // Mixes whose thumb product is not highlighted
                ArrayList regularMixes = new ArrayList<>();
                for (Object mixObject : currentMixes) {
                    Product thumbProduct = ((Mix) mixObject).getThumbProduct();
                    // A mix with no thumb product counts as regular and is kept.
                    if (!(thumbProduct != null && thumbProduct.isHighlight())) {
                        regularMixes.add(mixObject);
                    }
                }
                ArrayList sectionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(regularMixes, 10));
                for (Mix mix : (ArrayList<Mix>) regularMixes) {
                    Product thumbProduct = mix.getThumbProduct();
                    // A null thumb product adds a null section id, which never matches a category
                    // below.
                    sectionIds.add(thumbProduct == null ? null : Integer.valueOf(thumbProduct.getSectionId()));
                }
                // toSet drops repeats and keeps first-seen order, so each section appears once, in
                // the order of its first mix. For section ids [7, 3, 7, null] the loop visits 7, 3
                // and null.
                for (Iterator sectionIterator = CollectionsKt.toList(CollectionsKt.toSet(sectionIds)).iterator(); sectionIterator.hasNext();) {
                    Integer sectionId = (Integer) sectionIterator.next();
                    Category matchingCategory = null;
                    // Linear search for the first cached category whose id equals the section id.
                    // A section with no cached category adds no rows.
                    for (Object categoryObject : categories) {
                        if (sectionId != null && ((Category) categoryObject).getId() == sectionId.intValue()) {
                            matchingCategory = (Category) categoryObject;
                            break;
                        }
                    }
                    if (matchingCategory != null) {
                        items.add(new ProductSectionItem(matchingCategory, null, null, 6));
                        // Rows list the cached category's own mixes, not the filtered
                        // currentMixes, so a highlighted mix of that section can still appear
                        // here.
                        List<Mix> categoryMixes = matchingCategory.getMixes();
                        ArrayList categoryItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryMixes, 10));
                        for (Mix mix : categoryMixes) {
                            categoryItems.add(new ProductSectionItem(null, mix, null, 5));
                        }
                        items.addAll(categoryItems);
                    }
                }
                // A new adapter is built on each emission, holding the rows, the display mode and
                // three action objects bound to the fragment.
                RecyclerView.Adapter<RecyclerView.ViewHolder> sectionedAdapter = new ProductSectionedAdapter(items, displayMode,
                        new MixAddToCartAction(this$02), new ProductSelectAction(this$02), new ProductOpenAction(this$02));
                // setHasStableIds must run before the adapter is attached; RecyclerView throws
                // IllegalStateException if it is called once the adapter has observers.
                sectionedAdapter.setHasStableIds(true);
                FragmentOrderDetailBinding fragmentOrderDetailBinding1 = this$02.binding;
                if (fragmentOrderDetailBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Swapping in the new adapter replaces every row. OrderSpanSizeLookup and branch 2
                // both read this adapter back from the RecyclerView.
                fragmentOrderDetailBinding1.recyclerView.setAdapter(sectionedAdapter);
                return;
            case 2:
                SectionedProductsFragment this$03 = this.fragment;
                DisplayMode mode = (DisplayMode) obj;
                int i4 = SectionedProductsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The layout manager changes only when getActivity() is non-null. The adapter below
                // is told of the new mode either way.
                FragmentActivity activity = this$03.getActivity();
                if (activity != null) {
                    FragmentOrderDetailBinding fragmentOrderDetailBinding2 = this$03.binding;
                    if (fragmentOrderDetailBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = fragmentOrderDetailBinding2.recyclerView;
                    Intrinsics.checkNotNullExpressionValue(mode, "displayMode");
                    LinearLayoutManager layoutManager;
                    // GRID gives three columns, with OrderSpanSizeLookup widening chosen rows. Any
                    // other mode gives a vertical, non-reversed linear list (orientation 1).
                    if (mode == DisplayMode.GRID) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                        layoutManager = gridLayoutManager;
                        gridLayoutManager.setSpanSizeLookup(new OrderSpanSizeLookup(this$03));
                    } else {
                        layoutManager = new LinearLayoutManager(activity, 1, false);
                    }
                    recyclerView.setLayoutManager(layoutManager);
                }
                FragmentOrderDetailBinding fragmentOrderDetailBinding4 = this$03.binding;
                if (fragmentOrderDetailBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = fragmentOrderDetailBinding4.recyclerView.getAdapter();
                // Only an adapter implementing ItemSelectionListener hears the new mode; a null
                // adapter or any other type is skipped without error.
                if (adapter instanceof ItemSelectionListener) {
                    itemSelectionListener = (ItemSelectionListener) adapter;
                }
                if (itemSelectionListener != null) {
                    Intrinsics.checkNotNullExpressionValue(mode, "displayMode");
                    itemSelectionListener.onSelected(mode);
                    return;
                }
                return;
            case 3:
                SectionedProductsFragment this$04 = this.fragment;
                CaptureUpResponse captureUpResponse = (CaptureUpResponse) obj;
                int i5 = SectionedProductsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Only a non-null response with status "pending" shows the capture-up panel. Any
                // other status does nothing here and leaves the panel as it was.
                if (captureUpResponse != null && Intrinsics.areEqual(captureUpResponse.getStatus(), "pending")) {
                    FragmentOrderDetailBinding fragmentOrderDetailBinding5 = this$04.binding;
                    if (fragmentOrderDetailBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View captureUpContainer = fragmentOrderDetailBinding5.captureUpContainer;
                    Intrinsics.checkNotNullExpressionValue(captureUpContainer, "binding.captureUpContainer");
                    // 0 is View.VISIBLE; both the capture-up container and the shared
                    // Pix/capture-up container are shown.
                    captureUpContainer.setVisibility(0);
                    FragmentOrderDetailBinding fragmentOrderDetailBinding6 = this$04.binding;
                    if (fragmentOrderDetailBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View pixAndCaptureUpContainer = fragmentOrderDetailBinding6.pixAndCaptureUpContainer;
                    Intrinsics.checkNotNullExpressionValue(pixAndCaptureUpContainer, "binding.pixAndCaptureUpContainer");
                    pixAndCaptureUpContainer.setVisibility(0);
                    FragmentOrderDetailBinding fragmentOrderDetailBinding7 = this$04.binding;
                    if (fragmentOrderDetailBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = fragmentOrderDetailBinding7.orderNumberText;
                    AppContext appContext2 = AppContext.INSTANCE;
                    // The order number is read as a string from preferences under
                    // "LAST_ORDER_NUMBER_V2" and rendered as bold HTML.
                    textView.setText(Html.fromHtml("<b>Pedido N\u00ba " + AppContext.getPreferences().getString("LAST_ORDER_NUMBER_V2") + "<b>"));
                    FragmentOrderDetailBinding fragmentOrderDetailBinding8 = this$04.binding;
                    if (fragmentOrderDetailBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The order value is formatted by PriceFormatter and wrapped in bold tags. It
                    // is then passed as the format argument of the capture_up_price string before
                    // HTML parsing.
                    fragmentOrderDetailBinding8.capturePriceText.setText(Html.fromHtml(this$04.getString(R.string.capture_up_price, "<b>" + PriceFormatter.format(Double.valueOf(captureUpResponse.getOrderValue())) + "</b>")));
                    FragmentOrderDetailBinding fragmentOrderDetailBinding9 = this$04.binding;
                    if (fragmentOrderDetailBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Deny gets variant 0 and accept gets variant 1. Both listeners keep this same
                    // response for their follow-up action.
                    fragmentOrderDetailBinding9.deniedButton.setOnClickListener(new CaptureUpClickListener(this$04, captureUpResponse, 0));
                    FragmentOrderDetailBinding fragmentOrderDetailBinding10 = this$04.binding;
                    if (fragmentOrderDetailBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentOrderDetailBinding10.acceptedButton.setOnClickListener(new CaptureUpClickListener(this$04, captureUpResponse, 1));
                    return;
                }
                return;
            case 4:
                SectionedProductsFragment this$05 = this.fragment;
                Collection banners = (List) obj;
                int i6 = SectionedProductsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullExpressionValue(banners, "banners");
                // An empty banner list hides the whole top container instead of setting an
                // adapter.
                if (!banners.isEmpty()) {
                    // Banners are shown in the order set by BannerPositionComparator, not in the
                    // order received.
                    List sortedBanners = CollectionsKt.sortedWith(banners, new BannerPositionComparator());
                    BannerClickHandler listener = new BannerClickHandler(this$05);
                    MultiItemAdapter multiItemAdapter = new MultiItemAdapter(sortedBanners, listener, 0);
                    FragmentOrderDetailBinding fragmentOrderDetailBinding11 = this$05.binding;
                    if (fragmentOrderDetailBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentOrderDetailBinding11.bannerPager.setAdapter(multiItemAdapter);
                    FragmentOrderDetailBinding fragmentOrderDetailBinding12 = this$05.binding;
                    if (fragmentOrderDetailBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewPager2 bannerPager = fragmentOrderDetailBinding12.bannerPager;
                    // Each emission with banners registers another page-change callback on the
                    // same pager.
                    bannerPager.registerOnPageChangeCallback(new BannerPageListener(this$05));
                    FragmentOrderDetailBinding fragmentOrderDetailBinding13 = this$05.binding;
                    if (fragmentOrderDetailBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TabLayout tabLayout = fragmentOrderDetailBinding13.bannerTabs;
                    FragmentOrderDetailBinding fragmentOrderDetailBinding14 = this$05.binding;
                    if (fragmentOrderDetailBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The mediator is attached only after the pager has its adapter, because
                    // attach throws IllegalStateException when the ViewPager2 has none. Each page
                    // gets a tab configured by TabPositionStrategy.
                    new TabLayoutMediator(tabLayout, fragmentOrderDetailBinding14.bannerPager, TabPositionStrategy.INSTANCE).attach();
                    Looper mainLooper = Looper.getMainLooper();
                    // UiTaskRunnable runs once on the main thread, 5000 ms (5 s) after the banners
                    // are set.
                    new Handler(mainLooper).postDelayed(new UiTaskRunnable(this$05), 5000L);
                    return;
                }
                FragmentOrderDetailBinding fragmentOrderDetailBinding15 = this$05.binding;
                if (fragmentOrderDetailBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View topContainer = fragmentOrderDetailBinding15.topContainer;
                Intrinsics.checkNotNullExpressionValue(topContainer, "binding.topContainer");
                topContainer.setVisibility(8);
                return;
            default:
                SectionedProductsFragment this$06 = this.fragment;
                // The order response is used without a null check, so a null emission throws
                // NullPointerException at getPaymentType.
                OrderShowResponse orderResponse = (OrderShowResponse) obj;
                int i7 = SectionedProductsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                PaymentType paymentType = orderResponse.getPaymentType();
                // Only orders whose payment type's company equals the literal compared here are
                // handled. A null payment type or any other company leaves the views untouched.
                if (Intrinsics.areEqual(paymentType == null ? null : paymentType.getCompany(), "stone_pix")) {
                    // A waiting Pix order shows the Pix panel and starts its countdown. Any other
                    // status for such an order hides the Pix container further down.
                    if (Intrinsics.areEqual(orderResponse.getStatus(), "waiting")) {
                        FragmentOrderDetailBinding fragmentOrderDetailBinding16 = this$06.binding;
                        if (fragmentOrderDetailBinding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View pixContainer = fragmentOrderDetailBinding16.pixContainer;
                        Intrinsics.checkNotNullExpressionValue(pixContainer, "binding.pixContainer");
                        // The Pix panel and the shared outer container are both made visible
                        // before the timer is set up.
                        pixContainer.setVisibility(0);
                        FragmentOrderDetailBinding fragmentOrderDetailBinding17 = this$06.binding;
                        if (fragmentOrderDetailBinding17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View pixAndCaptureUpContainer2 = fragmentOrderDetailBinding17.pixAndCaptureUpContainer;
                        Intrinsics.checkNotNullExpressionValue(pixAndCaptureUpContainer2, "binding.pixAndCaptureUpContainer");
                        pixAndCaptureUpContainer2.setVisibility(0);
                        OnlineBuy onlineBuy2 = orderResponse.getOnlineBuy();
                        Integer expiresIn = onlineBuy2 != null ? onlineBuy2.getExpiresIn() : null;
                        // expiresIn is in seconds and is turned into minutes as a double: 900
                        // gives 15.0, and a missing value gives 0.
                        double intValue = (expiresIn != null ? expiresIn.intValue() : 0.0d) / 60;
                        FragmentOrderDetailBinding fragmentOrderDetailBinding18 = this$06.binding;
                        if (fragmentOrderDetailBinding18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentOrderDetailBinding18.timer.setStrokeWidthDimension(5.0f);
                        FragmentOrderDetailBinding fragmentOrderDetailBinding19 = this$06.binding;
                        if (fragmentOrderDetailBinding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The timer runs for the whole minutes of the window, truncated by the
                        // long cast, so 930 s (15.5 min) becomes 15, with an interval argument of
                        // 1.
                        fragmentOrderDetailBinding19.timer.setCircularTimerListener(new PixCountdownHelper(this$06), (long) intValue, TimeFormatEnum.MINUTES, 1L);
                        FragmentOrderDetailBinding fragmentOrderDetailBinding20 = this$06.binding;
                        if (fragmentOrderDetailBinding20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The timer starts before the expiry check, so an expired order still
                        // starts it just before it is hidden.
                        fragmentOrderDetailBinding20.timer.startTimer();
                        OnlineBuy onlineBuy3 = orderResponse.getOnlineBuy();
                        Date expiresAt = onlineBuy3 != null ? onlineBuy3.getExpiresAt() : null;
                        OnlineBuy onlineBuy4 = orderResponse.getOnlineBuy();
                        Integer expiresIn2 = onlineBuy4 != null ? onlineBuy4.getExpiresIn() : null;
                        // Here the full window stays in seconds for the progress ratio; a missing
                        // expiresIn gives 0.0.
                        double intValue2 = expiresIn2 != null ? expiresIn2.intValue() : 0.0d;
                        Date date = new Date();
                        // Milliseconds left until expiresAt. A null expiresAt gives 0, which
                        // counts as expired.
                        long time = expiresAt != null ? expiresAt.getTime() - date.getTime() : 0L;
                        // Remaining time in whole seconds, truncated: 600 900 ms gives 600.
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(time);
                        // At or after expiry, the timer, its text and the Pix container are
                        // hidden. The code below still fills the texts and sets both button
                        // listeners.
                        if (time <= 0) {
                            FragmentOrderDetailBinding fragmentOrderDetailBinding21 = this$06.binding;
                            if (fragmentOrderDetailBinding21 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View timer = fragmentOrderDetailBinding21.timer;
                            Intrinsics.checkNotNullExpressionValue(timer, "binding.timer");
                            timer.setVisibility(8);
                            FragmentOrderDetailBinding fragmentOrderDetailBinding22 = this$06.binding;
                            if (fragmentOrderDetailBinding22 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView timerText = fragmentOrderDetailBinding22.timerText;
                            Intrinsics.checkNotNullExpressionValue(timerText, "binding.timerText");
                            timerText.setVisibility(8);
                            FragmentOrderDetailBinding fragmentOrderDetailBinding23 = this$06.binding;
                            if (fragmentOrderDetailBinding23 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View pixContainer2 = fragmentOrderDetailBinding23.pixContainer;
                            Intrinsics.checkNotNullExpressionValue(pixContainer2, "binding.pixContainer");
                            pixContainer2.setVisibility(8);
                        } else {
                            // Share of the payment window already elapsed
                            double d = (intValue2 - seconds) / intValue2;
                            FragmentOrderDetailBinding fragmentOrderDetailBinding24 = this$06.binding;
                            if (fragmentOrderDetailBinding24 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // setProgress takes a percentage. With expiresIn 900 and 600 s left, d
                            // is (900 - 600) / 900 = 0.333, so the progress is 33.3.
                            fragmentOrderDetailBinding24.timer.setProgress(d * 100);
                        }
                        String number = orderResponse.getNumber();
                        orderResponse.getTotalPrice();
                        OnlineBuy onlineBuy5 = orderResponse.getOnlineBuy();
                        Integer expiresIn3 = onlineBuy5 != null ? onlineBuy5.getExpiresIn() : null;
                        // Minutes are computed again for the label and cast to int, so 930 s shows
                        // as 15 minutes.
                        double intValue3 = (expiresIn3 != null ? expiresIn3.intValue() : 0.0d) / 60;
                        FragmentOrderDetailBinding fragmentOrderDetailBinding25 = this$06.binding;
                        if (fragmentOrderDetailBinding25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentOrderDetailBinding25.orderNumberPixText.setText(Html.fromHtml("<b>Pedido N\u00ba " + number + "</b>"));
                        FragmentOrderDetailBinding fragmentOrderDetailBinding26 = this$06.binding;
                        if (fragmentOrderDetailBinding26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The label and the minute count are bolded HTML arguments of the
                        // payment_timer_normal string.
                        fragmentOrderDetailBinding26.timerText.setText(Html.fromHtml(this$06.getString(R.string.payment_timer_normal, "<b>Tempo para o pagamento:</b><br/>", "<b>" + ((int) intValue3) + " minutos</b>")));
                        FragmentOrderDetailBinding fragmentOrderDetailBinding27 = this$06.binding;
                        if (fragmentOrderDetailBinding27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Button button = fragmentOrderDetailBinding27.pixCodeButton;
                        OnlineBuy onlineBuy6 = orderResponse.getOnlineBuy();
                        String pixQrCode = onlineBuy6 != null ? onlineBuy6.getPixQrCode() : null;
                        // A missing Pix code leaves the button with empty text rather than null.
                        if (pixQrCode == null) {
                            pixQrCode = "";
                        }
                        button.setText(pixQrCode);
                        FragmentOrderDetailBinding fragmentOrderDetailBinding28 = this$06.binding;
                        if (fragmentOrderDetailBinding28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Argument order picks the listener variant: (fragment, order) copies the
                        // code, and (order, fragment) opens the Pix bottom sheet.
                        fragmentOrderDetailBinding28.copyPixButton.setOnClickListener(new PixActionClickListener(this$06, orderResponse));
                        FragmentOrderDetailBinding fragmentOrderDetailBinding29 = this$06.binding;
                        if (fragmentOrderDetailBinding29 != null) {
                            fragmentOrderDetailBinding29.showPixDetailsButton.setOnClickListener(new PixActionClickListener(orderResponse, this$06));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Reached for a Pix order whose status is not "waiting".
                    FragmentOrderDetailBinding fragmentOrderDetailBinding30 = this$06.binding;
                    if (fragmentOrderDetailBinding30 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View pixContainer3 = fragmentOrderDetailBinding30.pixContainer;
                    Intrinsics.checkNotNullExpressionValue(pixContainer3, "binding.pixContainer");
                    pixContainer3.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
