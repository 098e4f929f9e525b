/*
 * Binds FavouriteItem objects to rows of R.layout.favourite_row for a ListView. ArrayAdapter keeps
 * the list and does the position lookup, while getView fills each row's image and title itself.
 */
package app.skins.core.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.barbodan.catsskins.R;

import java.util.List;

/**
 * Shows each favourite as a row with its preview image and title.
 */
public class FavouriteAdapter extends ArrayAdapter<FavouriteItem> {

    /**
     * Implemented by the list's owner; the adapter takes it beside ItemClickListener.
     */
    public interface AdapterListener {
    }

    public final FavouriteItem.ItemClickListener itemClickListener;
    public final AdapterListener adapterListener;

    public FavouriteAdapter(Context context, List<FavouriteItem> items,
                            FavouriteItem.ItemClickListener itemClickListener, AdapterListener adapterListener) {
        // The layout id given to ArrayAdapter does not bind anything, because getView below
        // inflates and fills the row on its own.
        super(context, R.layout.favourite_row, items);
        this.itemClickListener = itemClickListener;
        this.adapterListener = adapterListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView offers one. Both views are set on every call, so
        // a reused row never keeps an old image or title.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.favourite_row, parent, false);
        FavouriteItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.row_image)).setImageResource(item.imageResId);
        ((TextView) row.findViewById(R.id.row_title)).setText(item.title);
        return row;
    }
}
