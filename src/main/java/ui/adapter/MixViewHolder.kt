/*
 * Shows a mix as a horizontal product list inside a recycled row, and can force the row to a fixed
 * width. The inner RecyclerView is set up only the first time bind finds it without an adapter.
 * Later binds reuse that adapter, update its mix and display mode, and tell it to refresh. The
 * holder keeps the product list it handed to the adapter, and refilling that list in place is how
 * new products reach the reused adapter.
 */
package ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltanor.core.products.model.Mix
import com.caltanor.core.products.model.Product
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import viewbinding.CountdownFrameBinding

internal class MixViewHolder(
  private val viewBinding: CountdownFrameBinding,
  private val width: Int?
) : RecyclerView.ViewHolder(viewBinding.root) {

  // The adapters read the binding from Java as `binding`.
  @JvmField val binding: CountdownFrameBinding = viewBinding

  /**
   * This same list instance is given to ProductListAdapter on first bind. It must be cleared and
   * refilled rather than reassigned, or the adapter would keep showing the old products.
   */
  private val products: MutableList<Product> = mutableListOf()

  fun bind(
    mix: Mix,
    viewPool: RecyclerView.RecycledViewPool,
    displayMode: DisplayMode,
    onMixClick: (Mix, Int) -> Unit,
    onProductClick: (Product) -> Unit,
    onProductLongClick: (Product) -> Unit
  ) {
    width?.let {
      // With a null width the row keeps the width set by its layout.
      viewBinding.root.layoutParams.width= (width)
      viewBinding.root.requestLayout()
    }

    products.clear()
    products.addAll(mix.products)

    with (viewBinding.recyclerView as RecyclerView) {
      // A null adapter means this holder's inner list has never been set up, so all one-time setup
      // happens here.
      if (adapter == null) {
        val mixAdapter = ProductListAdapter(
          products,
          mix,
          displayMode,
          onMixClick,
          onProductClick,
          onProductLongClick
        ).also {
          it.setHasStableIds(true)
        }
        itemAnimator = null
        adapter = mixAdapter
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        isNestedScrollingEnabled = false
        setHasFixedSize(true)
        (viewBinding.circleIndicator as ScrollingPagerIndicator).attachToRecyclerView(this)
        // A pool shared across rows lets product item views be reused between different mixes.
        setRecycledViewPool(viewPool)
      } else {
        (adapter as ProductListAdapter).mix = mix
        (adapter as ProductListAdapter).displayMode = displayMode
        // refresh the reused adapter with the new mix
        adapter?.notifyDataSetChanged()
      }
    }
  }

}
