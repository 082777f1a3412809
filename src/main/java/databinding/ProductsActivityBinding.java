package databinding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * Binding of products_activity: the drawer (which is also the root), the side navigation and the
 * top bar include.
 */
public final class ProductsActivityBinding implements ViewBinding {

  public final DrawerLayout rootView;

  public final DrawerLayout drawerLayout;

  public final NavigationView sideNavigationView;

  public final TopBarBinding topBar;

  public ProductsActivityBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
                                 NavigationView sideNavigationView, TopBarBinding topBar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.sideNavigationView = sideNavigationView;
    this.topBar = topBar;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }
}
