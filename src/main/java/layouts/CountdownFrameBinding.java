package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The three-view row binding under its generic name. It covers three layouts, told apart by
 * layoutVariant:
 * <ul>
 *   <li>0: banner row (ConstraintLayout root, banner image, publicity LinearLayout);</li>
 *   <li>1: privacy menu row (CardView root, icon, title);</li>
 *   <li>2: delivery time slot (CardView root that is also timeCard, and the slot text timeText).</li>
 * </ul>
 * It extends the banner and privacy-menu bindings, so holders typed with either accept it.
 */
public final class CountdownFrameBinding extends app.databinding.banner.CountdownFrameBinding {

  public final int layoutVariant;

  /** The time slot card (variant 2), else null. */
  public final CardView timeCard;

  /** The time slot label (variant 2), else null. */
  public final TextView timeText;

  /** Variant 0, the banner row. */
  public CountdownFrameBinding(ConstraintLayout root, ImageView imageView,
                               LinearLayout secondaryView) {
    super(root, imageView, secondaryView);
    this.layoutVariant = 0;
    this.timeCard = null;
    this.timeText = null;
  }

  /** Variant 1, the privacy menu row. */
  public CountdownFrameBinding(CardView root, ImageView imageView, TextView secondaryView) {
    super((View) root, imageView, secondaryView);
    this.layoutVariant = 1;
    this.timeCard = null;
    this.timeText = null;
  }

  /** Variant 2, a delivery time slot: timeCard is the root card, timeText its label. */
  public CountdownFrameBinding(CardView root, CardView timeCard, TextView timeText) {
    super(root, timeCard, timeText);
    this.layoutVariant = 2;
    this.timeCard = timeCard;
    this.timeText = timeText;
  }
}
