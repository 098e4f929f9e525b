/*
 * Immutable carousel slot. position must equal the slot's index in SkinFragment.promos, because
 * the arrows compute the next index from it; urlResId is a string resource read when the link
 * opens.
 */
package app.favorites.promo;

/**
 * One slot of SkinFragment's promo carousel: its place in the carousel, its image and the string
 * that holds its link.
 */
public class Promo {

    public final int position;
    public final int imageResId;
    public final int urlResId;

    public Promo(int position, int imageResId, int urlResId) {
        this.position = position;
        this.imageResId = imageResId;
        this.urlResId = urlResId;
    }
}
