package app.databinding.countdown;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a small row made of a root, an image and one secondary view. Here it is the privacy
 * menu row (privacy_menu_recycler_item): a CardView root, the item icon and its title.
 * The banner row (app.databinding.banner) and the generic three-view binding (layouts) extend
 * this class, so a binding built under either name is accepted by the holders typed with this one.
 */
public class CountdownFrameBinding implements ViewBinding {

  /** The row root; a CardView in the privacy menu row. */
  public final View root;

  public final View imageView;

  /** A TextView in the privacy menu row. */
  public final View secondaryView;

  /** Privacy menu row: CardView root, icon, title. */
  public CountdownFrameBinding(CardView root, ImageView imageView, TextView secondaryView) {
    this((View) root, imageView, secondaryView);
  }

  protected CountdownFrameBinding(View root, View imageView, View secondaryView) {
    this.root = root;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
