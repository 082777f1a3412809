/*
 * Inflates the product item layout and wraps its views in one object. inflate looks up 33 child
 * views by id in a fixed order, with each lookup nested inside the previous one, so the first
 * missing view stops the search and is named in a NullPointerException. The constructor is called
 * only when every lookup succeeds. It keeps most views under descriptive field names, then stores
 * 15 of them a second time under their layout-id names, so both names point to the same view
 * object. Three looked-up views must exist but are not kept.
 */
package app.databinding.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Holds the views of the product item layout.
 *
 */
public final class ProductItemBinding {

    /**
     * The card view at the root of the layout.
     *
     */
    public final CardView cardView;

    /**
     * The add button.
     *
     */
    public final ImageButton addButton;

    /**
     * The amount container.
     *
     */
    public final LinearLayout amountContainer;

    /**
     * The amount in kilograms text view.
     *
     */
    public final TextView amountInKiloText;

    /**
     * The amount text view.
     *
     */
    public final TextView amountText;

    /**
     * The CRM badge image view.
     *
     */
    public final ImageView crmBadge;

    /**
     * The description text view.
     *
     */
    public final TextView descriptionText;

    /**
     * The free delivery image view.
     *
     */
    public final ImageView freeDeliveryIcon;

    /**
     * The product image view.
     *
     */
    public final ImageView productImage;

    /**
     * The list add button.
     *
     */
    public final ImageButton listAddButton;

    /**
     * The list info container.
     *
     */
    public final LinearLayout listInfoContainer;

    /**
     * The list promotion container.
     *
     */
    public final LinearLayout listPromoContainer;

    /**
     * The offer badge image view.
     *
     */
    public final ImageView offerBadge;

    /**
     * The original price text view.
     *
     */
    public final TextView originalPriceText;

    /**
     * The price per kilogram text view.
     *
     */
    public final TextView priceInKiloText;

    /**
     * The price text view.
     *
     */
    public final TextView priceText;

    /**
     * The primary add button.
     *
     */
    public final ImageButton primaryAddButton;

    /**
     * The promotion container.
     *
     */
    public final LinearLayout promotionContainer;

    /**
     * The remove button.
     *
     */
    public final ImageButton removeButton;

    /**
     * The short description text view.
     *
     */
    public final TextView shortDescriptionText;

    /**
     * The sponsored text view.
     *
     */
    public final TextView sponsoredText;

    /**
     * The tvCinco image view.
     *
     */
    public final ImageView tvCincoImage;

    /**
     * The tvCincoL image view.
     *
     */
    public final ImageView tvCincoLImage;

    /**
     * The tvDois text view.
     *
     */
    public final TextView tvDoisText;

    /**
     * The tvDoisL text view.
     *
     */
    public final TextView tvDoisLText;

    /**
     * The tvQuatro text view.
     *
     */
    public final TextView tvQuatroText;

    /**
     * The tvQuatroL text view.
     *
     */
    public final TextView tvQuatroLText;

    /**
     * The tvTres text view.
     *
     */
    public final TextView tvTresText;

    /**
     * The tvTresL text view.
     *
     */
    public final TextView tvTresLText;

    /**
     * The tvUm text view.
     *
     */
    public final TextView tvUmText;

    /**
     * The tvUmL text view.
     *
     */
    public final TextView tvUmLText;

    /**
     * Inflates the product item layout and binds its views.
     *
     * @param inflater the inflater used to create the layout.
     *
     * @param parent the parent the layout is created for.
     *
     * @param addParent whether the inflated layout is added to the parent.
     *
     * @return the binding of the inflated layout.
     *
     * @throws NullPointerException if a required view is missing from the layout.
     */
    public static ProductItemBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean addParent) {
        // The view is inflated with attachToRoot false even when addParent is true: passing parent
        // still lets the inflater build layout params that suit that parent, and the attach is
        // done by hand below. If addParent is true, parent must not be null, because addView is
        // called on it directly.
        View root = inflater.inflate(R.layout.product_item_view_pager_item, parent, false);
        // Adding to parent happens before any lookup, so when a required view is missing and the
        // method throws, root is already attached to parent.
        if (addParent) {
            parent.addView(root);
        }
        // i holds the id of the lookup being tried. It is set before each findChildViewById so
        // that, when a lookup returns null, the fall-through to the throw at the end names exactly
        // that id. Its first value matches the first lookup.
        int i = R.id.addButton;
        // findChildViewById searches root's children and their descendants. Because of the cast, a
        // view found under this id with an incompatible type throws ClassCastException instead of
        // the NullPointerException at the end.
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.addButton);
        // Each if nests the next lookup, so one null result skips every later lookup and control
        // falls out of all the blocks to the throw. For example, if addButton and amountContainer
        // are found but amountInKiloTextView is not, i was last set to R.id.amountInKiloTextView
        // and the message names that id. A view missing later in the order is not reported.
        if (imageButton != null) {
            i = R.id.amountContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.amountContainer);
            if (linearLayout != null) {
                i = R.id.amountInKiloTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.amountInKiloTextView);
                if (textView != null) {
                    i = R.id.amountTextView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.amountTextView);
                    if (textView2 != null) {
                        i = R.id.constraintLayout2;
                        // constraintLayout2 must exist for inflation to succeed. The constructor
                        // takes it as cartContainer but stores it in no field, so it is checked
                        // and then dropped.
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.constraintLayout2);
                        if (constraintLayout != null) {
                            i = R.id.crmBadgeImageView;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.crmBadgeImageView);
                            if (imageView != null) {
                                i = R.id.descriptionTextView;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(root, R.id.descriptionTextView);
                                if (textView3 != null) {
                                    i = R.id.freeDeliveryImageView;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root, R.id.freeDeliveryImageView);
                                    if (imageView2 != null) {
                                        i = R.id.imageView;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(root, R.id.imageView);
                                        if (imageView3 != null) {
                                            i = R.id.lbelsContainer;
                                            // lbelsContainer is also required but not kept: it
                                            // reaches the constructor as listButtonContainer,
                                            // which no field stores.
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.lbelsContainer);
                                            if (linearLayout2 != null) {
                                                i = R.id.listAddButton;
                                                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(root, R.id.listAddButton);
                                                if (imageButton2 != null) {
                                                    i = R.id.listInfoContainer;
                                                    // This view, found as listInfoContainer, is passed
                                                    // to the constructor's listCart parameter and stored
                                                    // in the listInfoContainer field.
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.listInfoContainer);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.listPromoContainer;
                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.listPromoContainer);
                                                        if (linearLayout4 != null) {
                                                            i = R.id.offerBadgeImageView;
                                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(root, R.id.offerBadgeImageView);
                                                            if (imageView4 != null) {
                                                                i = R.id.originalPriceTextView;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(root, R.id.originalPriceTextView);
                                                                if (textView4 != null) {
                                                                    i = R.id.priceInKiloTextView;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(root, R.id.priceInKiloTextView);
                                                                    if (textView5 != null) {
                                                                        i = R.id.priceTextView;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(root, R.id.priceTextView);
                                                                        if (textView6 != null) {
                                                                            i = R.id.primaryAddButton;
                                                                            // primaryAddButton reaches the constructor as
                                                                            // productAddButton and ends up in the
                                                                            // primaryAddButton field, separate from the
                                                                            // addButton and listAddButton lookups above.
                                                                            ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(root, R.id.primaryAddButton);
                                                                            if (imageButton3 != null) {
                                                                                i = R.id.promotionContainer;
                                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.promotionContainer);
                                                                                if (linearLayout5 != null) {
                                                                                    i = R.id.removeButton;
                                                                                    ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(root, R.id.removeButton);
                                                                                    if (imageButton4 != null) {
                                                                                        i = R.id.shortDescriptionTextView;
                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(root, R.id.shortDescriptionTextView);
                                                                                        if (textView7 != null) {
                                                                                            i = R.id.sponsoredTextView;
                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(root, R.id.sponsoredTextView);
                                                                                            if (textView8 != null) {
                                                                                                i = R.id.tvCinco;
                                                                                                // tvCinco and tvCincoL are cast to ImageView, while
                                                                                                // every other tv id is cast to TextView. If the
                                                                                                // layout changes either type, the cast throws.
                                                                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(root, R.id.tvCinco);
                                                                                                if (imageView5 != null) {
                                                                                                    i = R.id.tvCincoL;
                                                                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(root, R.id.tvCincoL);
                                                                                                    if (imageView6 != null) {
                                                                                                        i = R.id.tvDois;
                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(root, R.id.tvDois);
                                                                                                        if (textView9 != null) {
                                                                                                            i = R.id.tvDoisL;
                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(root, R.id.tvDoisL);
                                                                                                            if (textView10 != null) {
                                                                                                                i = R.id.tvQuatro;
                                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(root, R.id.tvQuatro);
                                                                                                                if (textView11 != null) {
                                                                                                                    i = R.id.tvQuatroL;
                                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(root, R.id.tvQuatroL);
                                                                                                                    if (textView12 != null) {
                                                                                                                        i = R.id.tvTres;
                                                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(root, R.id.tvTres);
                                                                                                                        if (textView13 != null) {
                                                                                                                            i = R.id.tvTresL;
                                                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(root, R.id.tvTresL);
                                                                                                                            if (textView14 != null) {
                                                                                                                                i = R.id.tvUm;
                                                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(root, R.id.tvUm);
                                                                                                                                if (textView15 != null) {
                                                                                                                                    i = R.id.tvUmL;
                                                                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(root, R.id.tvUmL);
                                                                                                                                    if (textView16 != null) {
                                                                                                                                        i = R.id.weightAmountTextView;
                                                                                                                                        // weightAmountTextView is the last required view.
                                                                                                                                        // Like the two containers above, the constructor
                                                                                                                                        // receives it but keeps no field for it.
                                                                                                                                        TextView textView17 = (TextView) ViewBindings.findChildViewById(root, R.id.weightAmountTextView);
                                                                                                                                        if (textView17 != null) {
                                                                                                                                            // Reached only when all 33 lookups returned
                                                                                                                                            // non-null. root is cast to CardView, so the
                                                                                                                                            // layout's top-level view must be a CardView. The
                                                                                                                                            // arguments follow the constructor's parameter order
                                                                                                                                            // exactly; many neighbouring parameters share a
                                                                                                                                            // type, so a swap here would still compile.
                                                                                                                                            return new ProductItemBinding((CardView) root, imageButton, linearLayout, textView, textView2, constraintLayout, imageView, textView3, imageView2, imageView3, linearLayout2, imageButton2, linearLayout3, linearLayout4, imageView4, textView4, textView5, textView6, imageButton3, linearLayout5, imageButton4, textView7, textView8, imageView5, imageView6, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17);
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
        // Reached when any lookup returns null. getResourceName turns the numeric id in i into its
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Constructor of the class. Views without a field here are not kept.
     *
     * @param cardView the card view at the root of the layout.
     *
     * @param addButton the add button.
     *
     * @param amountContainer the amount container.
     *
     * @param amountInKiloText the amount in kilograms text view.
     *
     * @param amountText the amount text view.
     *
     * @param cartContainer the constraint layout of the item.
     *
     * @param crmBadge the CRM badge image view.
     *
     * @param descriptionText the description text view.
     *
     * @param freeDeliveryIcon the free delivery image view.
     *
     * @param productImage the product image view.
     *
     * @param listButtonContainer the labels container.
     *
     * @param listAddButton the list add button.
     *
     * @param listCart the list info container.
     *
     * @param listPromotionContainer the list promotion container.
     *
     * @param offerBadgeImageView the offer badge image view.
     *
     * @param originalPriceTextView the original price text view.
     *
     * @param priceInKiloTextView the price per kilogram text view.
     *
     * @param priceTextView the price text view.
     *
     * @param productAddButton the primary add button.
     *
     * @param promotionContainer the promotion container.
     *
     * @param removeButton the remove button.
     *
     * @param shortDescriptionText the short description text view.
     *
     * @param sponsoredText the sponsored text view.
     *
     * @param tvCinco the tvCinco image view.
     *
     * @param tvCincoL the tvCincoL image view.
     *
     * @param tvDois the tvDois text view.
     *
     * @param tvDoisL the tvDoisL text view.
     *
     * @param tvQuatro the tvQuatro text view.
     *
     * @param tvQuatroL the tvQuatroL text view.
     *
     * @param tvTres the tvTres text view.
     *
     * @param tvTresL the tvTresL text view.
     *
     * @param tvUm the tvUm text view.
     *
     * @param tvUmL the tvUmL text view.
     *
     * @param weightAmountTextView the weight amount text view.
     */
    public ProductItemBinding(CardView cardView, ImageButton addButton,
                              LinearLayout amountContainer, TextView amountInKiloText,
                              TextView amountText, ConstraintLayout cartContainer,
                              ImageView crmBadge, TextView descriptionText,
                              ImageView freeDeliveryIcon, ImageView productImage,
                              LinearLayout listButtonContainer, ImageButton listAddButton,
                              LinearLayout listCart, LinearLayout listPromotionContainer,
                              ImageView offerBadgeImageView, TextView originalPriceTextView,
                              TextView priceInKiloTextView, TextView priceTextView,
                              ImageButton productAddButton, LinearLayout promotionContainer,
                              ImageButton removeButton, TextView shortDescriptionText,
                              TextView sponsoredText, ImageView tvCinco,
                              ImageView tvCincoL, TextView tvDois,
                              TextView tvDoisL, TextView tvQuatro,
                              TextView tvQuatroL, TextView tvTres,
                              TextView tvTresL, TextView tvUm,
                              TextView tvUmL, TextView weightAmountTextView) {
        // Each parameter is assigned as given with no null check, so a binding built directly
        // rather than through inflate can hold null fields.
        this.cardView = cardView;
        this.addButton = addButton;
        this.amountContainer = amountContainer;
        this.amountInKiloText = amountInKiloText;
        this.amountText = amountText;
        this.crmBadge = crmBadge;
        this.descriptionText = descriptionText;
        this.freeDeliveryIcon = freeDeliveryIcon;
        this.productImage = productImage;
        // Several parameters fill fields with different names: listCart goes to listInfoContainer
        // and listPromotionContainer to listPromoContainer.
        this.listAddButton = listAddButton;
        this.listInfoContainer = listCart;
        this.listPromoContainer = listPromotionContainer;
        // The next five assignments also rename: offerBadgeImageView to offerBadge,
        // originalPriceTextView to originalPriceText, priceInKiloTextView to priceInKiloText,
        // priceTextView to priceText, and productAddButton to primaryAddButton.
        this.offerBadge = offerBadgeImageView;
        this.originalPriceText = originalPriceTextView;
        this.priceInKiloText = priceInKiloTextView;
        this.priceText = priceTextView;
        this.primaryAddButton = productAddButton;
        this.promotionContainer = promotionContainer;
        this.removeButton = removeButton;
        this.shortDescriptionText = shortDescriptionText;
        this.sponsoredText = sponsoredText;
        // The tv parameters are stored in fields that add an Image or Text suffix matching their
        // type, for example tvCinco to tvCincoImage and tvDois to tvDoisText.
        this.tvCincoImage = tvCinco;
        this.tvCincoLImage = tvCincoL;
        this.tvDoisText = tvDois;
        this.tvDoisLText = tvDoisL;
        this.tvQuatroText = tvQuatro;
        this.tvQuatroLText = tvQuatroL;
        this.tvTresText = tvTres;
        this.tvTresLText = tvTresL;
        this.tvUmText = tvUm;
        this.tvUmLText = tvUmL;
        // From here each view is stored a second time under its layout-id name, and no new object
        // is created. root is the same CardView as cardView, imageView the same as productImage,
        // and tvUm the same TextView as tvUmText. Changing text or visibility through either name
        // changes the one view. These fields are final, so they must be assigned in this
        // constructor.
        this.root = cardView;
        this.imageView = productImage;
        this.amountTextView = amountText;
        this.amountInKiloTextView = amountInKiloText;
        this.sponsoredTextView = sponsoredText;
        // The parameter tvUm shadows the field of the same name, which is why this. is needed. The
        // ten tv aliases get the same objects that were just stored in the suffixed fields.
        this.tvUm = tvUm;
        this.tvDois = tvDois;
        this.tvTres = tvTres;
        this.tvQuatro = tvQuatro;
        this.tvCinco = tvCinco;
        this.tvUmL = tvUmL;
        this.tvDoisL = tvDoisL;
        this.tvTresL = tvTresL;
        this.tvQuatroL = tvQuatroL;
        this.tvCincoL = tvCincoL;
    }

    // The same views once more, under their layout ids: the names ProductListAdapter,
    // ProductViewHolder and ProductLongClickListener read.
    public final CardView root;
    /**
     * imageView is the same object as productImage; the next three aliases mirror amountText,
     * amountInKiloText and sponsoredText.
     */
    public final ImageView imageView;
    public final TextView amountTextView;
    public final TextView amountInKiloTextView;
    public final TextView sponsoredTextView;
    public final TextView tvUm;
    public final TextView tvDois;
    public final TextView tvTres;
    public final TextView tvQuatro;
    /**
     * tvCinco and tvCincoL are ImageView aliases, matching their casts in inflate.
     */
    public final ImageView tvCinco;
    public final TextView tvUmL;
    public final TextView tvDoisL;
    public final TextView tvTresL;
    public final TextView tvQuatroL;
    public final ImageView tvCincoL;

    /**
     * Returns the same CardView as cardView: the view inflate created and, when addParent was
     * true, added to the parent.
     */
    public CardView getRoot() {
        return root;
    }
}
