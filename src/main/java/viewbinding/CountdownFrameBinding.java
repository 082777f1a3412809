package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltanor.fgl.com.cosmossupermercado.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding of one mix row (mix_recycler_item): a horizontal list of the mix's products and the
 * dot indicator under it. The mix holders take this type; views.CountdownFrameBinding and
 * countdown.CountdownFrameBinding are the same binding under the names their adapters use.
 */
public class CountdownFrameBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public final ScrollingPagerIndicator circleIndicator;

  public CountdownFrameBinding(ConstraintLayout root, RecyclerView recyclerView,
                               ScrollingPagerIndicator circleIndicator) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.circleIndicator = circleIndicator;
  }

  /**
   * Inflated against parent without attaching, so parent only supplies layout params; it must be
   * non-null when attachToParent is true.
   */
  public static CountdownFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.mix_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static CountdownFrameBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.circleIndicator;
      ScrollingPagerIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CountdownFrameBinding((ConstraintLayout) rootView, recyclerView, circleIndicator);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
