/*
 * Supports a Pix countdown for SectionedProductsFragment by formatting the time left and hiding
 * the fragment's Pix container.
 */
package app.order;

public final class PixCountdownHelper implements app.pix.PixCallback {
    public final app.order.SectionedProductsFragment $fragment;

    public PixCountdownHelper(app.order.SectionedProductsFragment fragment) {
        super();
        $fragment = fragment;
    }

    @Override
    public String formatCountdown(long millisUntilFinished) {
       // Only whole seconds count, and seconds are padded to two digits: 125400 ms gives 125 s,
       // which is 2 min 5 s, shown as "2:05". Minutes are not padded.
       long totalSeconds = millisUntilFinished / 1000;
       long minutes = totalSeconds / 60;
       long seconds = totalSeconds % 60;
       return new StringBuilder()
                .append(minutes).append(String.valueOf(seconds).length() < 2 ? ":0" : ":")
                .append(seconds).toString();
    }

    @Override
    public void hidePixContainer() {
        app.databinding.order.FragmentOrderDetailBinding fragmentOrderDetailBinding = $fragment.binding;
        android.view.View view2 = fragmentOrderDetailBinding.pixContainer;
        // 8 is View.GONE, so the container also gives up its layout space.
        view2.setVisibility(8);
    }
}
