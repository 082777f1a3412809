package app.databinding.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the banner row (banner_view_pager_item): a ConstraintLayout root, the banner image
 * (imageView) and the "publicity" tag container (secondaryView, a LinearLayout).
 */
public class CountdownFrameBinding extends app.databinding.countdown.CountdownFrameBinding {

  public CountdownFrameBinding(ConstraintLayout root, ImageView imageView,
                               LinearLayout secondaryView) {
    super(root, imageView, secondaryView);
  }

  protected CountdownFrameBinding(View root, View imageView, View secondaryView) {
    super(root, imageView, secondaryView);
  }
}
