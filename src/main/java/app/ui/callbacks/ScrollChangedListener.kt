/*
 * Scroll listener with two modes chosen by the constructor. On the information screen, it closes
 * the soft keyboard when the scroll view moves away from the root layout's offset. In a scrollable
 * bottom sheet, it enables and tints the button only once the content has been scrolled to its
 * end, and disables and greys it otherwise.
 */
package app.ui.callbacks

import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.caltanor.core.activities.InformationActivity
import caltanor.fgl.com.cosmossupermercado.R

class ScrollChangedListener private constructor(
    val action: Int,
    val target: Any
) : ViewTreeObserver.OnScrollChangedListener {

    constructor(activity: InformationActivity) : this(0, activity)
    constructor(fragment: app.checkout.ScrollableBottomSheetFragment) : this(1, fragment)

    override fun onScrollChanged() {
        when (action) {
            0 -> {
                val activity = target as InformationActivity
                // The keyboard is hidden whenever the two offsets differ, for example root 0 and
                // scroll view 120. Being called on every scroll event, it can run many times
                // during a single fling.
                if (activity.binding.rootLayout.scrollY != activity.binding.informationsScrollView.getScrollY()) {
                    val view = activity.binding.informationsScrollView
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE, and flags 0 in
                    // the next call ask for no special hiding behaviour.
                    val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
                }
            }
            1 -> {
                val fragment = target as app.checkout.ScrollableBottomSheetFragment
                // The button is only enabled once the content has been scrolled to its end.
                var scrollY = fragment.binding.scrollView.getChildAt(0).bottom
                val height = fragment.binding.scrollView.height
                // The end counts as reached when the child's bottom is within the visible height
                // plus the current offset. With bottom 1500 and height 1000, an offset of 500
                // enables the button and 499 disables it. Content shorter than the view enables it
                // at once.
                if (scrollY <= height + fragment.binding.scrollView.scrollY) {
                    fragment.binding.button.isEnabled = true
                    val drawable = fragment.binding.button.background
                    // The tint is set on the shared background drawable on every scroll event,
                    // even when the enabled state has not changed.
                    scrollY = ContextCompat.getColor(fragment.cachedContext, R.color.app_color)
                    drawable.setTint(scrollY)
                } else {
                    fragment.binding.button.isEnabled = false
                    val drawable = fragment.binding.button.background
                    scrollY = ContextCompat.getColor(fragment.cachedContext, R.color.gray)
                    drawable.setTint(scrollY)
                }
            }
        }
    }
}
