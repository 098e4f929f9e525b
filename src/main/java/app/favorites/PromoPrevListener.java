/*
 * Only passes -1 to the package-private constructor; the modulo in onClick does the wrapping.
 */
package app.favorites;

import android.widget.ImageView;

/**
 * Left arrow of the promo carousel: shows the previous promo, wrapping from the first to the last.
 */
public class PromoPrevListener extends PromoNextListener {

    public PromoPrevListener(SkinFragment fragment, ImageView iv_promo, ImageView[] indicators) {
        super(fragment, iv_promo, indicators, -1);
    }
}
