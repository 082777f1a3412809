/*
 * Reacts to each page change in the tutorial pager. It re-attaches the thirdView listener,
 * restarts the selected page's holder and sets the caption for the first two pages. It also turns
 * secondView into a finishing button on the last page and a "next" button on every other page.
 */
package app.config

import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import base.TutorialPagerAdapter
import com.caltanor.core.TutorialAppActivity

class TutorialPageListener(val activity: TutorialAppActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.binding.thirdView.setOnClickListener(TutorialClickListener(activity, 0))
        val adapter = (activity.binding.sixthView as ViewPager2).adapter as TutorialPagerAdapter
        // A page without a registered holder yields null and is skipped. Page 0 holds a different
        // type than the other pages, so the cast depends on the position.
        val holder = adapter.holders[position]
        if (holder != null) {
            if (position == 0) {
                (holder as EventParams).start()
            } else {
                (holder as TutorialPageHolder).start()
            }
        }
        // Only pages 0 and 1 get a caption, so on any later page fifthView keeps whatever text it
        // last showed.
        when (position) {
            0 -> (activity.binding.fifthView as TextView).text = "Pressione e arraste o produto até o carrinho para adicioná-lo"
            1 -> (activity.binding.fifthView as TextView).text = "Clique no carrinho para entrar e sair da sua lista de compra"
        }
        // With three screens, only position 2 counts as last: it gets the label "Entendi" and
        // listener mode 1. Positions 0 and 1 get "Próximo" and mode 2.
        if (position == activity.screens.size - 1) {
            (activity.binding.secondView as Button).text = "Entendi"
            activity.binding.secondView.setOnClickListener(TutorialClickListener(activity, 1))
        } else {
            (activity.binding.secondView as Button).text = "Próximo"
            activity.binding.secondView.setOnClickListener(TutorialClickListener(activity, 2))
        }
    }
}
