/*
 * Holds the views of a panel with a title, subtitle, image and button under a ConstraintLayout
 * root, built from views the caller has already found. The two constructors differ only in
 * parameter order, image first or title first, and the argument types choose between them.
 */
package app.databinding.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonPanelBinding  {


  public final TextView titleView;

  public final ImageView imageView;

  public final Button button;

  public final TextView subtitleView;

  /**
   * 1 for the title-first constructor and 0 for the image-first one; no method of this class reads
   * it.
   */
  public final int layoutVariant;



  public final ConstraintLayout root;

  public ButtonPanelBinding(ConstraintLayout root, TextView titleView, Button button,
                            ImageView imageView, TextView subtitleView) {
    this.layoutVariant = 1;

    this.root = root;
    this.titleView = titleView;
    this.button = button;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
  }

  public ButtonPanelBinding(ConstraintLayout root, ImageView imageView, Button button,
      TextView titleView, TextView subtitleView) {
    this.layoutVariant = 0;
    this.root = root;
    this.imageView = imageView;
    this.button = button;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
