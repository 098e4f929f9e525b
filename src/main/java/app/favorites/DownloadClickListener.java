/*
 * Holds the fragment and, on each click, resolves the current promo's urlResId through getString
 * and starts an ACTION_VIEW intent for the parsed URI.
 */
package app.favorites;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The promo's download control: opens the link of the promo on show.
 */
public class DownloadClickListener implements View.OnClickListener {

    public final SkinFragment fragment;

    public DownloadClickListener(SkinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The promo is read at click time, so the link follows whatever the carousel arrows last
        // showed.
        String url = fragment.getString(fragment.currentPromo.urlResId);
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
