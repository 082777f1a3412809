package app.config

import androidx.viewpager2.widget.ViewPager2
import com.caltanor.core.TutorialAppActivity

/**
 * Rebinds the skip and next buttons and the hint each time a page is selected, so the controls
 * always match the current page.
 */
class TutorialPageListener(val activity: TutorialAppActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.bindingTutorial.skipText.setOnClickListener(TutorialClickListener(activity, 0))
        val adapter = activity.bindingTutorial.viewPager.adapter as TutorialAppViewPagerAdapter
        // Holders may be missing for pages not yet bound; then only the texts and buttons are
        // updated.
        val holder = adapter.holders[position]
        if (holder != null) {
            // Page 0 uses a different holder type from every other page.
            if (position == 0) {
                (holder as EventParams).start()
            } else {
                (holder as TutorialPageHolder).start()
            }
        }
        when (position) {
            0 -> activity.bindingTutorial.hintText.text = "Pressione e arraste o produto até o carrinho para adicioná-lo"
            1 -> activity.bindingTutorial.hintText.text = "Clique no carrinho para entrar e sair da sua lista de compra"
        }
        // The last page gets action 1; every earlier page gets action 2.
        if (position == activity.screens.size - 1) {
            activity.bindingTutorial.nextButton.text = "Entendi"
            activity.bindingTutorial.nextButton.setOnClickListener(TutorialClickListener(activity, 1))
        } else {
            activity.bindingTutorial.nextButton.text = "Próximo"
            activity.bindingTutorial.nextButton.setOnClickListener(TutorialClickListener(activity, 2))
        }
    }
}
