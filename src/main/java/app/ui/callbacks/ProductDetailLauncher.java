/*
 * Opens the product detail screen for a search result. Given a mix and its position, it builds an
 * intent to ProductDetailActivity carrying the mix, the position, the default category and the
 * SEARCHING origin. It then starts that intent from the stored search activity.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;

import java.util.Objects;

/** Callback to start ProductDetailActivity from ProductsSearchActivity. */
public final class ProductDetailLauncher extends Lambda implements Function2 {

  public final ProductsSearchActivity activity;

  public ProductDetailLauncher(ProductsSearchActivity activity) {
    super(2);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    Mix mix = (Mix) obj;
    // The position arrives as any boxed Number and is truncated to an int; a null here throws a
    // NullPointerException.
    int position = ((Number) obj2).intValue();
    Intrinsics.checkNotNullParameter(mix, "mix");
    int requestCode = ProductsSearchActivity.defaultCode;
    Objects.requireNonNull(activity);
    // Every launch from this callback sends the default category, whatever the mix.
    Category category = Category.Companion.defaultCategory();
    Intent intent = new Intent(activity, ProductDetailActivity.class);
    // The extra keys "mix", "position", "category" and "origin" are plain strings, so a rename
    // must be matched wherever these extras are read.
    intent.putExtra("mix", mix);
    intent.putExtra("position", position);
    intent.putExtra("category", category);
    intent.putExtra("origin", OrderItemOrigin.SEARCHING);
    activity.startActivity(intent);
    return Unit.INSTANCE;
  }
}
