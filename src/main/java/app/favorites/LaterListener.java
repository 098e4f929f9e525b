/*
 * Holds the fragment and the preferences it writes. On click it parses the share_skip_count string
 * resource and saves it under key_download_click_count with apply, which writes to disk in the
 * background.
 */
package app.favorites;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.barbodan.catsskins.R;

/**
 * Later button of the share prompt: stores share_skip_count again as the download counter, so
 * the prompt comes back after that many more saves. The dialog closes by itself.
 */
public class LaterListener implements DialogInterface.OnClickListener {

    public final SkinFragment fragment;
    public final SharedPreferences sharedPreference;

    public LaterListener(SkinFragment fragment, SharedPreferences sharedPreference) {
        this.fragment = fragment;
        this.sharedPreference = sharedPreference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The resource must hold a plain integer; any other text makes parseInt throw
        // NumberFormatException inside the click.
        int count = Integer.parseInt(fragment.getString(R.string.share_skip_count));
        sharedPreference.edit().putInt("key_download_click_count", count).apply();
    }
}
