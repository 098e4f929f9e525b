/*
 * Reads the fragment's current promo position, adds the step modulo the number of promos, then has
 * the fragment show that promo and redraw the dots in that order.
 */
package app.favorites;

import android.view.View;
import android.widget.ImageView;

/**
 * Right arrow of the promo carousel: shows the next promo, wrapping from the last to the first.
 */
public class PromoNextListener implements View.OnClickListener {

    public final SkinFragment fragment;
    public final ImageView iv_promo;
    public final ImageView[] indicators;
    /**
     * How far one click moves from the promo on show: 1 here, -1 for PromoPrevListener.
     */
    public final int step;

    public PromoNextListener(SkinFragment fragment, ImageView iv_promo, ImageView[] indicators) {
        this(fragment, iv_promo, indicators, 1);
    }

    /**
     * Package-private, so only classes in this package, such as PromoPrevListener, can choose
     * another step.
     */
    PromoNextListener(SkinFragment fragment, ImageView iv_promo, ImageView[] indicators, int step) {
        this.fragment = fragment;
        this.iv_promo = iv_promo;
        this.indicators = indicators;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        int count = SkinFragment.promos.length;
        // Adding count keeps the sum non-negative before the modulo. With count 5, a step of -1
        // from 0 gives (0 - 1 + 5) % 5 = 4, and a step of 1 from 4 gives 0.
        int target = (fragment.currentPromo.position + step + count) % count;
        fragment.showPromo(target, iv_promo);
        fragment.updateIndicators(target, indicators);
    }
}
