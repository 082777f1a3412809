package app.order;

public final class BannerPageListener extends androidx.viewpager2.widget.ViewPager2.e_2 {
    public final app.order.SectionedProductsFragment $fragment;

    public BannerPageListener(app.order.SectionedProductsFragment fragment) {
        super();
        $fragment = fragment;
    }

    @Override
    public void c(int position) {
        // Copies each page position it receives into the fragment's sectionIndex.
        $fragment.sectionIndex = position;
    }
}
