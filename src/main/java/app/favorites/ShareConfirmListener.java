/*
 * Inherits the fragment and preferences from LaterListener. Calling super first writes the counter
 * before shareApp hands control to the chooser.
 */
package app.favorites;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Share button of the share prompt: stores the counter again as Later does, then opens the same
 * share chooser as the shar button.
 */
public class ShareConfirmListener extends LaterListener {

    public ShareConfirmListener(SkinFragment fragment, SharedPreferences sharedPreference) {
        super(fragment, sharedPreference);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        fragment.shareApp();
    }
}
