/*
 * Robolectric tests of the favourites list, driving the real MainActivity. The static helpers are
 * shared with SkinFragmentTest: addFavourites writes rows straight into the database, start builds
 * the activity, and tapRow clicks a list row. start and tapRow idle the main looper, so fragment
 * transactions and posted work finish before assertions run. Rows must be added before start,
 * since the list is read when the activity starts.
 */
package app.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.barbodan.catsskins.R;
import com.barbodan.catsskins.vzaxkakoibava.MainActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.skins.core.data.FavouritesDbHelper;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    static void addFavourites(int... indexes) {
        // Uses the app's own helper, so the table gets the same schema the app reads.
        SQLiteDatabase db = new FavouritesDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int index : indexes) {
            ContentValues values = new ContentValues();
            values.put("imageindex", index);
            db.insert("Favourites", null, values);
        }
        db.close();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Taps the list's row at position and returns the fragment then on top. */
    static Fragment tapRow(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.fav_list);
        // performItemClick needs a row view, so a fresh one is built from the adapter; the
        // position is also passed as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return top(activity);
    }

    static String rowTitle(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.row_title)).getText().toString();
    }

    @Test
    public void startOpensFavouritesListUnderItsTitle() {
        MainActivity activity = start();
        assertTrue(top(activity) instanceof FavouritesFragment);
        assertEquals(activity.getString(R.string.lubo_menu), activity.titleView.getText().toString());
        // Item 1, the favourites entry, is expected off once the list is on screen.
        assertFalse(activity.navigation.itemStates.get(1));
    }

    @Test
    public void listShowsEachDistinctFavouriteWithPreviewAndRequestsNonPersonalizedAd() {
        // Index 4 is saved twice, yet only two rows are expected: each distinct index shows once,
        // and titles read as index plus one (7 gives Fluffy 8).
        addFavourites(4, 4, 7);
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.fav_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Fluffy 5", rowTitle(list, 0));
        assertEquals("Fluffy 8", rowTitle(list, 1));
        ImageView preview = list.getAdapter().getView(1, null, list).findViewById(R.id.row_image);
        assertEquals(R.drawable.fluffy8a, shadowOf(preview.getDrawable()).getCreatedFromResId());
        AdView adView = activity.findViewById(R.id.adView4);
        // The stub AdView keeps its last request, so the AdMobAdapter extras can be checked for
        // npa set to "1".
        assertEquals("1", adView.request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void emptyTableShowsNothingSavedMessage() {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.nichegolubo), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.fav_list)).getAdapter().getCount());
    }

    @Test
    public void moreThanSixtyFavouritesAllList() {
        // Indexes 0, 4, ..., 240 give 61 distinct rows; the last, index 240, is titled Fluffy 241,
        // so no row is dropped past sixty.
        int[] indexes = new int[61];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = i * 4;
        }
        addFavourites(indexes);
        ListView list = start().findViewById(R.id.fav_list);
        assertEquals(61, list.getAdapter().getCount());
        assertEquals("Fluffy 241", rowTitle(list, 60));
    }

    @Test
    public void tappingRowOpensItsSkinAndBackReturnsToList() {
        addFavourites(3, 9);
        MainActivity activity = start();
        Fragment skin = tapRow(activity, 1);
        assertTrue(skin instanceof SkinFragment);
        // The argument carries the stored index, not the row position: row 1 holds index 9.
        assertEquals(9, skin.getArguments().getInt("imageIndex"));
        assertEquals("Fluffy 10", ((TextView) activity.findViewById(R.id.skinname)).getText().toString());
        // Back pops the skin screen. The looper must idle before the frame shows the list again
        // and the skin fragment is detached.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof FavouritesFragment);
        assertFalse(skin.isAdded());
    }
}
