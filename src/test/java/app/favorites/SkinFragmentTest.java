/*
 * Robolectric tests of the skin screen opened from the favourites list. Each test goes through
 * open, which seeds one favourite, starts MainActivity and taps row 0 using FavouritesTest's
 * helpers. click idles the main looper after each tap so posted work has run. The download counter
 * is read from the activity's own preferences, where -1 means it was never written.
 */
package app.favorites;

import static app.favorites.FavouritesTest.addFavourites;
import static app.favorites.FavouritesTest.start;
import static app.favorites.FavouritesTest.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.barbodan.catsskins.R;
import com.barbodan.catsskins.vzaxkakoibava.MainActivity;
import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import app.skins.core.data.FavouritesDbHelper;

@RunWith(RobolectricTestRunner.class)
public class SkinFragmentTest {

    MainActivity activity;

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down after every test keeps one test's
        // loads and caches out of the next.
        Glide.tearDown();
    }

    /** Starts the app with one favourite, skin index, and opens it from the list. */
    SkinFragment open(int index) {
        addFavourites(index);
        activity = start();
        SkinFragment skin = (SkinFragment) tapRow(activity, 0);
        // Only what the test's own clicks start is checked: the permission request is left out.
        shadowOf(activity).clearNextStartedActivities();
        return skin;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int shownResId(int id) {
        // Robolectric's shadow records which resource a drawable was made from, so shown images
        // are compared by resource id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    void assertPromo(int position) {
        int[] indicators = {R.id.indicator_1, R.id.indicator_2, R.id.indicator_3, R.id.indicator_4, R.id.indicator_5};
        // The big image must be promos[position]'s, and only the dot at position is filled while
        // the other four show the stroke background.
        assertEquals(SkinFragment.promos[position].imageResId, shownResId(R.id.iv_promo));
        for (int i = 0; i < indicators.length; i++) {
            assertEquals(i == position ? R.drawable.dot_background : R.drawable.worm_dot_stroke_background,
                    shownResId(indicators[i]));
        }
    }

    int downloadCounter() {
        return activity.getPreferences(Context.MODE_PRIVATE).getInt("key_download_click_count", -1);
    }

    /**
     * Unwraps a chooser: the outer intent must be ACTION_CHOOSER wrapping an ACTION_SEND, whose
     * EXTRA_TEXT is returned.
     */
    String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void skinScreenShowsNamePreviewAdAndFirstPromo() throws InterruptedException {
        open(11);
        assertEquals("Fluffy 12", ((TextView) activity.findViewById(R.id.skinname)).getText().toString());
        ImageView preview = activity.findViewById(R.id.imageView);
        // The preview loads asynchronously, so this polls up to 200 times 10 ms apart (about two
        // seconds), idling the main looper each time so a finished load reaches the view.
        for (int i = 0; i < 200 && preview.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(preview.getDrawable());
        AdView adView = activity.findViewById(R.id.adView5);
        assertEquals("1", adView.request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertPromo(0);
    }

    @Test
    public void promoArrowsMoveAndWrapAround() {
        open(0);
        // Trace with five promos: right, right goes 0, 1, 2; left three times goes 1, 0, then
        // wraps to 4; one more right wraps 4 to 0.
        click(R.id.iv_right);
        click(R.id.iv_right);
        assertPromo(2);
        click(R.id.iv_left);
        click(R.id.iv_left);
        click(R.id.iv_left);
        assertPromo(4);
        click(R.id.iv_right);
        assertPromo(0);
    }

    @Test
    public void promoDownloadOpensLinkOfPromoOnShow() {
        open(0);
        click(R.id.iv_right);
        // One right arrow shows promo 1, whose link is promo_url2: resource names count from one
        // while positions count from zero.
        click(R.id.iv_download);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.promo_url2), intent.getDataString());
    }

    @Test
    public void downloadSavesPngAndCountsDownToSharePrompt() throws IOException {
        open(11);
        click(R.id.download);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "A2 Skins ").listFiles();
        assertEquals(1, saved.length);
        // The file is named after the skin, plus an underscore and one to four digits.
        assertTrue(saved[0].getName().matches("Fluffy 12_\\d{1,4}\\.png"));
        byte[] signature = Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 4);
        // Compares the first four bytes with the PNG signature, so the file must really hold PNG
        // data and not just a .png name.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, signature);
        assertEquals(activity.getString(R.string.obyavkask), ShadowToast.getTextOfLatestToast());
        int skip = Integer.parseInt(activity.getString(R.string.share_skip_count));
        // The first save counts down from share_skip_count, leaving skip - 1.
        assertEquals(skip - 1, downloadCounter());
        // Saves 2 to skip - 1 are skip - 2 more clicks, taking the counter to 1; with skip 5 it
        // goes 4, then 3, 2, 1.
        for (int save = 2; save < skip; save++) {
            click(R.id.download);
        }
        assertEquals(1, downloadCounter());
        assertNull(ShadowDialog.getLatestDialog());
        click(R.id.download);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The save that meets counter 1 shows the share prompt and leaves the counter at 1 rather
        // than taking it to 0.
        assertEquals(1, downloadCounter());
    }

    @Test
    public void downloadThatCannotWriteShowsNoSuccessAndCountsNothing() throws IOException {
        open(11);
        // A plain file where the skins folder belongs: the image cannot be written.
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        assertTrue(new File(storage, "A2 Skins ").createNewFile());
        click(R.id.download);
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // -1 is the default, so a failed save never wrote the counter at all.
        assertEquals(-1, downloadCounter());
    }

    @Test
    public void sharePromptButtonsStoreTheCountAgain() {
        open(0);
        // A counter of 1 makes the next download show the prompt straight away.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("key_download_click_count", 1).apply();
        int skip = Integer.parseInt(activity.getString(R.string.share_skip_count));

        click(R.id.download);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Later, the negative button, stores share_skip_count again and starts nothing.
        assertEquals(skip, downloadCounter());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Set back to 1 so the second download prompts again, this time for Share.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("key_download_click_count", 1).apply();
        click(R.id.download);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(skip, downloadCounter());
        // Share, the positive button, stores the same count and starts a chooser whose text ends
        // with the package name.
        assertTrue(sharedText(shadowOf(activity).getNextStartedActivity()).endsWith(activity.getPackageName()));
    }

    @Test
    public void favButtonAddsRowAndShowsMessage() {
        // open already added index 5 once, so the favourite button makes a second row with the
        // same index.
        open(5);
        click(R.id.fav);
        assertEquals(activity.getString(R.string.dobavkalubo), ShadowToast.getTextOfLatestToast());
        SQLiteDatabase db = new FavouritesDbHelper(activity).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT imageindex FROM Favourites", null);
        assertEquals(2, cursor.getCount());
        cursor.moveToLast();
        assertEquals(5, cursor.getInt(0));
        cursor.close();
        db.close();
    }

    @Test
    public void shareButtonOpensChooserWithStoreLink() {
        open(0);
        click(R.id.shar);
        // The shared text is exactly the store listing URL for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                sharedText(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void storagePermissionIsAskedAndOnlyDenialOfCode112ShowsMessage() {
        SkinFragment skin = open(0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Clears earlier toasts, so any message read next comes from the permission results alone.
        ShadowToast.reset();
        // Called directly on the fragment with code 113, a denial shows no message.
        skin.onRequestPermissionsResult(113, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowToast.getTextOfLatestToast());
        // Sent through the activity with the request code the fragment used, so the result reaches
        // the fragment and a denial shows the message.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to write to your storage"));
    }

    @Test
    public void downloadReceiverLivesWithTheView() {
        SkinFragment skin = open(0);
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // Matched by identity against the fragment's onComplete receiver, which stays registered
        // while the skin screen is up and is gone after Back.
        assertTrue(application.getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == skin.onComplete));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(application.getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == skin.onComplete));
    }
}
