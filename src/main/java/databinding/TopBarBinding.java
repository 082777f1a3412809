package databinding;

import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of the products screen's main area (the "topBar" include of products_activity): the
 * app bar with its toolbar and the grid/list toggle, the content area and the loading overlay.
 */
public final class TopBarBinding implements ViewBinding {

  public final CoordinatorLayout root;

  public final CountdownFrameBinding content;

  public final ProgressBinding progress;

  public final ImageButton toogleAlternaVisualizacao;

  public final Toolbar toolbar;

  public final AppBarLayout toolbarLayout;

  public TopBarBinding(CoordinatorLayout root, CountdownFrameBinding content,
                       ProgressBinding progress, ImageButton toogleAlternaVisualizacao,
                       Toolbar toolbar, AppBarLayout toolbarLayout) {
    this.root = root;
    this.content = content;
    this.progress = progress;
    this.toogleAlternaVisualizacao = toogleAlternaVisualizacao;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }
}
