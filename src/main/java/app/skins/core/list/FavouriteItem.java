/*
 * A plain immutable value: imageIndex is the index stored in the Favourites table, kept apart from
 * the drawable and title that are shown.
 */
package app.skins.core.list;

/**
 * One row of the favourites list: the stored skin index with its preview and title.
 */
public class FavouriteItem {

    /**
     * Implemented by the list's owner; the adapter takes it beside AdapterListener.
     */
    public interface ItemClickListener {
    }

    public final int imageIndex;
    public final int imageResId;
    public final String title;

    public FavouriteItem(int imageIndex, int imageResId, String title) {
        this.imageIndex = imageIndex;
        this.imageResId = imageResId;
        this.title = title;
    }
}
