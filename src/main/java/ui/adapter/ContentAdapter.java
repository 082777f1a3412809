/*
 * Shows one of four kinds of lists, fixed by the mode given at construction. onCreateViewHolder
 * inflates a layout for the mode, and in chat mode also for the row kind that getItemViewType
 * returns. It finds each required child with ViewBindings and throws a NullPointerException naming
 * the first child it cannot find. onBindViewHolder casts the holder to the class created for that
 * mode, reads the item at the position and fills the row's views. getItemCount and getItemViewType
 * read the same items list and mode, so every row kind has a matching holder class.
 */
package ui.adapter;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.caltanor.core.chat.model.ChatMessage;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.Review;

import java.util.List;
import java.util.Objects;

import app.config.AppContext;
import bindings.BrandPhotoBinding;
import app.databinding.order.CheckboxItemBinding;
import app.databinding.order.RowBinding;
import app.databinding.order.TextPairBinding;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Serves several lists; viewType picks the mode: 0 cards, 1 chat messages, 2 images, 3 reviews.
 */
public final class ContentAdapter extends RecyclerView.Adapter {

    /**
     * Element type depends on the mode: PagarMeCard in 0, ChatAdapterItem in 1, image URL String
     * in 2 and Review in 3. onBindViewHolder casts to these types, so a list of the wrong type
     * fails with a ClassCastException only when a row is bound.
     */
    public final List<?> items;
    /**
     * Read by every override. Any value other than 0, 1 or 2 takes the review branches when
     * creating and binding rows, so it acts as mode 3, except that the constructor does not check
     * its list.
     */
    public final int viewType;

    /**
     * Modes 1 to 3 pass items through Intrinsics.checkNotNullParameter. Mode 0 does not, and its list may be null.
     */
    public ContentAdapter(List items, int viewType) {
        this.viewType = viewType;
        // The check's argument only names the list in the exception message; the effect is the
        // same in each case: a null list throws here.
        switch (viewType) {
            case 1:
                Intrinsics.checkNotNullParameter(items, "items");
                break;
            case 2:
                Intrinsics.checkNotNullParameter(items, "images");
                break;
            case 3:
                Intrinsics.checkNotNullParameter(items, "reviews");
                break;
            default:
                break;
        }
        // Assigned after the check, so a null list in modes 1 to 3 throws before the adapter keeps
        // it.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Only mode 0 accepts a null list and reports zero rows; the other branches call size
        // directly and need the list to be present.
        switch (this.viewType) {
            case 0:
                List<?> list = this.items;
                if (list == null) {
                    return 0;
                }
                return list.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /** In chat mode: 1 for market messages, 2 for user messages, 3 for headers. */
    @Override
    public int getItemViewType(int i) {
        // The header test runs before the sender test, so an item with both a display date and a
        // message is shown as a header. In every mode except chat the result is 0, and
        // onCreateViewHolder then ignores it.
        switch (this.viewType) {
            case 1:
                ChatAdapterItem item = (ChatAdapterItem) this.items.get(i);
                if (item.getDisplayDate() != null) {
                    return 3;
                }
                ChatMessage chatMessage = item.message;
                // An item with neither a display date nor a message gets 2, the user layout;
                // binding then returns early and leaves that row's text as it was.
                if (chatMessage != null && chatMessage.getFromMarket()) {
                    return 1;
                }
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0: {
                // Mode 0 only ever creates CardViewHolder, so this cast matches the holder.
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                Intrinsics.checkNotNullParameter(cardViewHolder, "holder");
                List<?> list = this.items;
                // With a null list no card is bound, but getItemCount already reports 0 in that
                // case.
                PagarMeCard pagarMeCard = list == null ? null : (PagarMeCard) list.get(i);
                if (pagarMeCard != null) {
                    TextView textView = (TextView) cardViewHolder.binding.titleView;
                    AppContext appContext = AppContext.instance;
                    // The title is the card_digits string resource formatted with the card's last
                    // four digits.
                    textView.setText(AppContext.getContext().getString(R.string.card_digits, pagarMeCard.getLastFourDigits()));
                    TextView textView2 = (TextView) cardViewHolder.binding.iconButton;
                    String type = pagarMeCard.getType();
                    // areEqual also accepts null, so only the exact type "credit" gets the credit
                    // label; any other type, including null, gets the debit label.
                    textView2.setText(Intrinsics.areEqual(type, "credit") ? "Cartão de Crédito" : "Cartão de Débito");
                    String brand = pagarMeCard.getBrand();
                    RequestManager with;
                    int brandIcon;
                    // Brand names are matched exactly, with case; for example "visa" in lower case
                    // matches no case and gets ic_card_no_brand.
                    switch (brand) {
                        case "Maestro":
                            with = Glide.with(AppContext.getContext());
                            brandIcon = R.drawable.ic_card_brand_maestro;
                            break;
                        case "Mastercard":
                            with = Glide.with(AppContext.getContext());
                            brandIcon = R.drawable.ic_card_brand_mastercard;
                            break;
                        case "Elo":
                            with = Glide.with(AppContext.getContext());
                            brandIcon = R.drawable.ic_card_brand_elo;
                            break;
                        case "Amex":
                            with = Glide.with(AppContext.getContext());
                            brandIcon = R.drawable.ic_card_brand_amex;
                            break;
                        case "Visa":
                            with = Glide.with(AppContext.getContext());
                            brandIcon = R.drawable.ic_card_brand_visa;
                            break;
                        default:
                            with = Glide.with(AppContext.getContext());
                            brandIcon = R.drawable.ic_card_no_brand;
                            break;
                    }
                    // The brand icon is loaded into the labelView image through Glide, using the
                    // context from AppContext rather than the row's own view.
                    with.load(brandIcon).into((ImageView) cardViewHolder.binding.labelView);
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(holder, "holder");
                ChatAdapterItem chatAdapterItem = (ChatAdapterItem) this.items.get(i);
                // onCreateViewHolder picks the holder class from the row kind: PlainViewHolder for
                // market messages, BindingViewHolder for user messages and BoundViewHolder for
                // headers. Any other holder is skipped.
                if (holder instanceof PlainViewHolder) {
                    ChatMessage chatMessage = chatAdapterItem.message;
                    if (chatMessage != null) {
                        PlainViewHolder plainViewHolder = (PlainViewHolder) holder;
                        plainViewHolder.binding.titleView.setText(chatMessage.getText());
                        plainViewHolder.binding.valueView.setText(chatMessage.getCreatedAtTime());
                        // Redrawing and re-measuring the root lets a recycled row resize to the
                        // length of the new text.
                        plainViewHolder.binding.getRoot().invalidate();
                        plainViewHolder.binding.getRoot().requestLayout();
                        return;
                    }
                    return;
                } else if (holder instanceof BindingViewHolder) {
                    ChatMessage chatMessage2 = chatAdapterItem.message;
                    if (chatMessage2 != null) {
                        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                        bindingViewHolder.binding.titleView.setText(chatMessage2.getText());
                        bindingViewHolder.binding.valueView.setText(chatMessage2.getCreatedAtTime());
                        bindingViewHolder.binding.getRoot().invalidate();
                        bindingViewHolder.binding.getRoot().requestLayout();
                        return;
                    }
                    return;
                } else if (holder instanceof BoundViewHolder) {
                    // A header row needs a display date; without one the row keeps whatever text
                    // it showed before.
                    String displayDate = chatAdapterItem.getDisplayDate();
                    if (displayDate == null) {
                        return;
                    }
                    BoundViewHolder boundViewHolder = (BoundViewHolder) holder;
                    boundViewHolder.binding.secondText.setText(displayDate);
                    return;
                } else {
                    return;
                }
            }
            case 2: {
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                Intrinsics.checkNotNullParameter(photoViewHolder, "holder");
                // The item is an image URL; a null entry fails the check with an exception naming
                // imageUrl.
                String imageUrl = (String) this.items.get(i);
                Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
                AppContext appContext = AppContext.instance;
                RequestManager with = Glide.with(AppContext.getContext());
                // Glide loads the URL into the PhotoView that is the root of the row.
                with.load(imageUrl).into((PhotoView) photoViewHolder.binding.photoView);
                return;
            }
            default: {
                ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
                Intrinsics.checkNotNullParameter(reviewViewHolder, "holder");
                Review review = (Review) this.items.get(i);
                Intrinsics.checkNotNullParameter(review, "review");
                // Only the review's text is shown in the row's single TextView.
                reviewViewHolder.binding.secondText.setText(review.getText());
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Each child is looked up in order, and id is updated before each lookup, so the
                // exception at the end names the first child that is missing.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_list_item, viewGroup, false);
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                int id = R.id.cardNumberValue;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.descriptionTextView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.extraOptionsButton;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.paymentTypeImageView;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                // The root ConstraintLayout is passed twice: once as the binding
                                // root and once as a child view.
                                return new CardViewHolder(new CheckboxItemBinding(constraintLayout, constraintLayout, textView, textView2, imageView, imageView2));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            case 1: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // i is the row kind from getItemViewType: 1 gives the market layout, 2 the user
                // layout, and any other value the header layout.
                if (i == 1) {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_market_recyclerview_item, viewGroup, false);
                    int id = R.id.messageTextView;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (messageView != null) {
                        id = R.id.timeCreatedAtTextView;
                        TextView timeView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (timeView != null) {
                            return new PlainViewHolder(new RowBinding((ConstraintLayout) view, messageView, timeView, 0));
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                } else if (i == 2) {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_user_recyclerview_item, viewGroup, false);
                    int id = R.id.messageTextView;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (messageView != null) {
                        id = R.id.timeCreatedAtTextView;
                        TextView timeView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (timeView != null) {
                            return new BindingViewHolder(new RowBinding((ConstraintLayout) view, messageView, timeView, 1));
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                } else {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_header, viewGroup, false);
                    // The header layout's root is itself the TextView, so it is passed as both the
                    // root and the text view; the cast fails if the root is of another type.
                    Objects.requireNonNull(view, "rootView");
                    TextView textView = (TextView) view;
                    return new BoundViewHolder(new TextPairBinding(textView, textView, 0));
                }
            }
            case 2: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // The pager item's root is the PhotoView that onBindViewHolder loads the image
                // into.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flipbook_view_pager_item, viewGroup, false);
                Objects.requireNonNull(view, "rootView");
                PhotoView photoView = (PhotoView) view;
                return new PhotoViewHolder(new BrandPhotoBinding(photoView, photoView));
            }
            default: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comment_recycler_item, viewGroup, false);
                Objects.requireNonNull(view, "rootView");
                // As with chat headers, the review layout's root is the TextView that holds the
                // review text.
                TextView textView = (TextView) view;
                return new ReviewViewHolder(new TextPairBinding(textView, textView, 1));
            }
        }
    }
}
