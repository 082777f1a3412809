/*
 * Copies each page position that ViewPager2 reports as selected into the fragment's sectionIndex
 * field, the only state it touches.
 */
package app.order;

public final class BannerPageListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public final app.order.SectionedProductsFragment $fragment;

    public BannerPageListener(app.order.SectionedProductsFragment fragment) {
        super();
        $fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        $fragment.sectionIndex = position;
    }
}
