package app.databinding.order;

import android.widget.TextView;

public  final class TextPairBinding {

  public final TextView firstText;

  public final TextView secondText;

  public final int layoutVariant;

  /** The header text of a schedule day (ScheduleSectionAdapter): the first text. */
  public final TextView title;


  public TextPairBinding(TextView firstText, TextView secondText, int layoutVariant) {

    // Stored unchecked. Every value, including ones outside the listed cases, stores both views
    // unchanged.
    this.layoutVariant = layoutVariant;
    this.title = firstText;
    switch(layoutVariant) {
      case 1:
      case 2:
      case 3:
      // The default label is what guarantees both final fields are assigned on every path. Without
      // it this does not compile.
      default:
        this.firstText = firstText;
        this.secondText = secondText;
        break;
    }
  }

  /** Root view of this binding, which is a {@link TextView}. */
  public TextView getPrimaryText() {
    switch (layoutVariant){
      case 0:
      case 1:
      default:
        return firstText;
    }
  }

  /** The root view: the same TextView as getPrimaryText(). */
  public TextView getRoot() {
    return getPrimaryText();
  }
}
