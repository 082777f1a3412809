/*
 * Subtype of the shared mix row binding that adds no fields. Its inflate runs the parent class's
 * inflate and wraps the same three views in this type. Callers that expect this name get it, while
 * the views and their lookup stay those of viewbinding.CountdownFrameBinding.
 */
package views;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * The mix row binding as the mix adapter names it; see viewbinding.CountdownFrameBinding.
 */
public final class CountdownFrameBinding extends viewbinding.CountdownFrameBinding {

  public CountdownFrameBinding(ConstraintLayout root, RecyclerView recyclerView,
                               ScrollingPagerIndicator circleIndicator) {
    super(root, recyclerView, circleIndicator);
  }

  public static CountdownFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
    viewbinding.CountdownFrameBinding binding =
        viewbinding.CountdownFrameBinding.inflate(inflater, parent, attachToParent);
    // Once its views are copied, the parent-class binding object is discarded. Both objects point
    // at the same view instances.
    return new CountdownFrameBinding(binding.root, binding.recyclerView, binding.circleIndicator);
  }
}
