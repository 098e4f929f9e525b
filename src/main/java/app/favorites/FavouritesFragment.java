/*
 * Shows the saved favourite images as a list with a banner ad, and opens a detail fragment when an
 * entry is tapped. onCreateView reads the distinct image indexes from the Favourites table into
 * imageIndexes. It then uses each index to pick a drawable from imageResIds and a caption from
 * titles, and builds the FavouriteItem list that the adapter displays. The two parallel arrays,
 * together with the index list, are the state the methods share. onActivityCreated runs after
 * onCreateView in the fragment lifecycle and updates the host MainActivity's navigation state and
 * title. A tap pushes a SkinFragment that carries the chosen index onto the back stack.
 */
package app.favorites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.barbodan.catsskins.R;
import com.barbodan.catsskins.vzaxkakoibava.MainActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import app.skins.core.list.FavouriteAdapter;
import app.skins.core.list.FavouriteItem;
import app.skins.core.data.FavouritesDbHelper;

/**
 * Passes itself to the adapter as both the item click listener and the adapter listener. Its host
 * activity must be a MainActivity, because onActivityCreated casts to that type without a check.
 */
public class FavouritesFragment extends Fragment implements FavouriteItem.ItemClickListener, FavouriteAdapter.AdapterListener {

/**
 * Opened in onCreateView and closed again before that method returns, so it holds a closed
 * database at all other times.
 */
public SQLiteDatabase database;
/**
 * Looked up from the inflated layout on each onCreateView, and given a fresh ad request each time.
 */
public AdView adView;
/**
 * Rebuilt on every onCreateView over the items list, so it never outlives the view it was created
 * for.
 */
public FavouriteAdapter adapter;
    /**
     * Has 300 captions that run in parallel with imageResIds. A stored image index selects the
     * entry at the same position in both arrays, so the two arrays must keep the same order and
     * length.
     */
    public final String[] titles = {
            "Fluffy 1",
            "Fluffy 2",
            "Fluffy 3",
            "Fluffy 4",
            "Fluffy 5",
            "Fluffy 6",
            "Fluffy 7",
            "Fluffy 8",
            "Fluffy 9",
            "Fluffy 10",
            "Fluffy 11",
            "Fluffy 12",
            "Fluffy 13",
            "Fluffy 14",
            "Fluffy 15",
            "Fluffy 16",
            "Fluffy 17",
            "Fluffy 18",
            "Fluffy 19",
            "Fluffy 20",
            "Fluffy 21",
            "Fluffy 22",
            "Fluffy 23",
            "Fluffy 24",
            "Fluffy 25",
            "Fluffy 26",
            "Fluffy 27",
            "Fluffy 28",
            "Fluffy 29",
            "Fluffy 30",
            "Fluffy 31",
            "Fluffy 32",
            "Fluffy 33",
            "Fluffy 34",
            "Fluffy 35",
            "Fluffy 36",
            "Fluffy 37",
            "Fluffy 38",
            "Fluffy 39",
            "Fluffy 40",
            "Fluffy 41",
            "Fluffy 42",
            "Fluffy 43",
            "Fluffy 44",
            "Fluffy 45",
            "Fluffy 46",
            "Fluffy 47",
            "Fluffy 48",
            "Fluffy 49",
            "Fluffy 50",
            "Fluffy 51",
            "Fluffy 52",
            "Fluffy 53",
            "Fluffy 54",
            "Fluffy 55",
            "Fluffy 56",
            "Fluffy 57",
            "Fluffy 58",
            "Fluffy 59",
            "Fluffy 60",
            "Fluffy 61",
            "Fluffy 62",
            "Fluffy 63",
            "Fluffy 64",
            "Fluffy 65",
            "Fluffy 66",
            "Fluffy 67",
            "Fluffy 68",
            "Fluffy 69",
            "Fluffy 70",
            "Fluffy 71",
            "Fluffy 72",
            "Fluffy 73",
            "Fluffy 74",
            "Fluffy 75",
            "Fluffy 76",
            "Fluffy 77",
            "Fluffy 78",
            "Fluffy 79",
            "Fluffy 80",
            "Fluffy 81",
            "Fluffy 82",
            "Fluffy 83",
            "Fluffy 84",
            "Fluffy 85",
            "Fluffy 86",
            "Fluffy 87",
            "Fluffy 88",
            "Fluffy 89",
            "Fluffy 90",
            "Fluffy 91",
            "Fluffy 92",
            "Fluffy 93",
            "Fluffy 94",
            "Fluffy 95",
            "Fluffy 96",
            "Fluffy 97",
            "Fluffy 98",
            "Fluffy 99",
            "Fluffy 100",
            "Fluffy 101",
            "Fluffy 102",
            "Fluffy 103",
            "Fluffy 104",
            "Fluffy 105",
            "Fluffy 106",
            "Fluffy 107",
            "Fluffy 108",
            "Fluffy 109",
            "Fluffy 110",
            "Fluffy 111",
            "Fluffy 112",
            "Fluffy 113",
            "Fluffy 114",
            "Fluffy 115",
            "Fluffy 116",
            "Fluffy 117",
            "Fluffy 118",
            "Fluffy 119",
            "Fluffy 120",
            "Fluffy 121",
            "Fluffy 122",
            "Fluffy 123",
            "Fluffy 124",
            "Fluffy 125",
            "Fluffy 126",
            "Fluffy 127",
            "Fluffy 128",
            "Fluffy 129",
            "Fluffy 130",
            "Fluffy 131",
            "Fluffy 132",
            "Fluffy 133",
            "Fluffy 134",
            "Fluffy 135",
            "Fluffy 136",
            "Fluffy 137",
            "Fluffy 138",
            "Fluffy 139",
            "Fluffy 140",
            "Fluffy 141",
            "Fluffy 142",
            "Fluffy 143",
            "Fluffy 144",
            "Fluffy 145",
            "Fluffy 146",
            "Fluffy 147",
            "Fluffy 148",
            "Fluffy 149",
            "Fluffy 150",
            "Fluffy 151",
            "Fluffy 152",
            "Fluffy 153",
            "Fluffy 154",
            "Fluffy 155",
            "Fluffy 156",
            "Fluffy 157",
            "Fluffy 158",
            "Fluffy 159",
            "Fluffy 160",
            "Fluffy 161",
            "Fluffy 162",
            "Fluffy 163",
            "Fluffy 164",
            "Fluffy 165",
            "Fluffy 166",
            "Fluffy 167",
            "Fluffy 168",
            "Fluffy 169",
            "Fluffy 170",
            "Fluffy 171",
            "Fluffy 172",
            "Fluffy 173",
            "Fluffy 174",
            "Fluffy 175",
            "Fluffy 176",
            "Fluffy 177",
            "Fluffy 178",
            "Fluffy 179",
            "Fluffy 180",
            "Fluffy 181",
            "Fluffy 182",
            "Fluffy 183",
            "Fluffy 184",
            "Fluffy 185",
            "Fluffy 186",
            "Fluffy 187",
            "Fluffy 188",
            "Fluffy 189",
            "Fluffy 190",
            "Fluffy 191",
            "Fluffy 192",
            "Fluffy 193",
            "Fluffy 194",
            "Fluffy 195",
            "Fluffy 196",
            "Fluffy 197",
            "Fluffy 198",
            "Fluffy 199",
            "Fluffy 200",
            "Fluffy 201",
            "Fluffy 202",
            "Fluffy 203",
            "Fluffy 204",
            "Fluffy 205",
            "Fluffy 206",
            "Fluffy 207",
            "Fluffy 208",
            "Fluffy 209",
            "Fluffy 210",
            "Fluffy 211",
            "Fluffy 212",
            "Fluffy 213",
            "Fluffy 214",
            "Fluffy 215",
            "Fluffy 216",
            "Fluffy 217",
            "Fluffy 218",
            "Fluffy 219",
            "Fluffy 220",
            "Fluffy 221",
            "Fluffy 222",
            "Fluffy 223",
            "Fluffy 224",
            "Fluffy 225",
            "Fluffy 226",
            "Fluffy 227",
            "Fluffy 228",
            "Fluffy 229",
            "Fluffy 230",
            "Fluffy 231",
            "Fluffy 232",
            "Fluffy 233",
            "Fluffy 234",
            "Fluffy 235",
            "Fluffy 236",
            "Fluffy 237",
            "Fluffy 238",
            "Fluffy 239",
            "Fluffy 240",
            "Fluffy 241",
            "Fluffy 242",
            "Fluffy 243",
            "Fluffy 244",
            "Fluffy 245",
            "Fluffy 246",
            "Fluffy 247",
            "Fluffy 248",
            "Fluffy 249",
            "Fluffy 250",
            "Fluffy 251",
            "Fluffy 252",
            "Fluffy 253",
            "Fluffy 254",
            "Fluffy 255",
            "Fluffy 256",
            "Fluffy 257",
            "Fluffy 258",
            "Fluffy 259",
            "Fluffy 260",
            "Fluffy 261",
            "Fluffy 262",
            "Fluffy 263",
            "Fluffy 264",
            "Fluffy 265",
            "Fluffy 266",
            "Fluffy 267",
            "Fluffy 268",
            "Fluffy 269",
            "Fluffy 270",
            "Fluffy 271",
            "Fluffy 272",
            "Fluffy 273",
            "Fluffy 274",
            "Fluffy 275",
            "Fluffy 276",
            "Fluffy 277",
            "Fluffy 278",
            "Fluffy 279",
            "Fluffy 280",
            "Fluffy 281",
            "Fluffy 282",
            "Fluffy 283",
            "Fluffy 284",
            "Fluffy 285",
            "Fluffy 286",
            "Fluffy 287",
            "Fluffy 288",
            "Fluffy 289",
            "Fluffy 290",
            "Fluffy 291",
            "Fluffy 292",
            "Fluffy 293",
            "Fluffy 294",
            "Fluffy 295",
            "Fluffy 296",
            "Fluffy 297",
            "Fluffy 298",
            "Fluffy 299",
            "Fluffy 300"
    };
    /**
     * Has 300 drawable ids, in step with titles: index 0 gives fluffy1a and "Fluffy 1", and index
     * 299 gives fluffy300a and "Fluffy 300". Any image index read from the database must lie in
     * 0..299, or the lookup in onCreateView throws ArrayIndexOutOfBoundsException.
     */
    public final int imageResIds[] = {
            R.drawable.fluffy1a,
            R.drawable.fluffy2a,
            R.drawable.fluffy3a,
            R.drawable.fluffy4a,
            R.drawable.fluffy5a,
            R.drawable.fluffy6a,
            R.drawable.fluffy7a,
            R.drawable.fluffy8a,
            R.drawable.fluffy9a,
            R.drawable.fluffy10a,
            R.drawable.fluffy11a,
            R.drawable.fluffy12a,
            R.drawable.fluffy13a,
            R.drawable.fluffy14a,
            R.drawable.fluffy15a,
            R.drawable.fluffy16a,
            R.drawable.fluffy17a,
            R.drawable.fluffy18a,
            R.drawable.fluffy19a,
            R.drawable.fluffy20a,
            R.drawable.fluffy21a,
            R.drawable.fluffy22a,
            R.drawable.fluffy23a,
            R.drawable.fluffy24a,
            R.drawable.fluffy25a,
            R.drawable.fluffy26a,
            R.drawable.fluffy27a,
            R.drawable.fluffy28a,
            R.drawable.fluffy29a,
            R.drawable.fluffy30a,
            R.drawable.fluffy31a,
            R.drawable.fluffy32a,
            R.drawable.fluffy33a,
            R.drawable.fluffy34a,
            R.drawable.fluffy35a,
            R.drawable.fluffy36a,
            R.drawable.fluffy37a,
            R.drawable.fluffy38a,
            R.drawable.fluffy39a,
            R.drawable.fluffy40a,
            R.drawable.fluffy41a,
            R.drawable.fluffy42a,
            R.drawable.fluffy43a,
            R.drawable.fluffy44a,
            R.drawable.fluffy45a,
            R.drawable.fluffy46a,
            R.drawable.fluffy47a,
            R.drawable.fluffy48a,
            R.drawable.fluffy49a,
            R.drawable.fluffy50a,
            R.drawable.fluffy51a,
            R.drawable.fluffy52a,
            R.drawable.fluffy53a,
            R.drawable.fluffy54a,
            R.drawable.fluffy55a,
            R.drawable.fluffy56a,
            R.drawable.fluffy57a,
            R.drawable.fluffy58a,
            R.drawable.fluffy59a,
            R.drawable.fluffy60a,
            R.drawable.fluffy61a,
            R.drawable.fluffy62a,
            R.drawable.fluffy63a,
            R.drawable.fluffy64a,
            R.drawable.fluffy65a,
            R.drawable.fluffy66a,
            R.drawable.fluffy67a,
            R.drawable.fluffy68a,
            R.drawable.fluffy69a,
            R.drawable.fluffy70a,
            R.drawable.fluffy71a,
            R.drawable.fluffy72a,
            R.drawable.fluffy73a,
            R.drawable.fluffy74a,
            R.drawable.fluffy75a,
            R.drawable.fluffy76a,
            R.drawable.fluffy77a,
            R.drawable.fluffy78a,
            R.drawable.fluffy79a,
            R.drawable.fluffy80a,
            R.drawable.fluffy81a,
            R.drawable.fluffy82a,
            R.drawable.fluffy83a,
            R.drawable.fluffy84a,
            R.drawable.fluffy85a,
            R.drawable.fluffy86a,
            R.drawable.fluffy87a,
            R.drawable.fluffy88a,
            R.drawable.fluffy89a,
            R.drawable.fluffy90a,
            R.drawable.fluffy91a,
            R.drawable.fluffy92a,
            R.drawable.fluffy93a,
            R.drawable.fluffy94a,
            R.drawable.fluffy95a,
            R.drawable.fluffy96a,
            R.drawable.fluffy97a,
            R.drawable.fluffy98a,
            R.drawable.fluffy99a,
            R.drawable.fluffy100a,
            R.drawable.fluffy101a,
            R.drawable.fluffy102a,
            R.drawable.fluffy103a,
            R.drawable.fluffy104a,
            R.drawable.fluffy105a,
            R.drawable.fluffy106a,
            R.drawable.fluffy107a,
            R.drawable.fluffy108a,
            R.drawable.fluffy109a,
            R.drawable.fluffy110a,
            R.drawable.fluffy111a,
            R.drawable.fluffy112a,
            R.drawable.fluffy113a,
            R.drawable.fluffy114a,
            R.drawable.fluffy115a,
            R.drawable.fluffy116a,
            R.drawable.fluffy117a,
            R.drawable.fluffy118a,
            R.drawable.fluffy119a,
            R.drawable.fluffy120a,
            R.drawable.fluffy121a,
            R.drawable.fluffy122a,
            R.drawable.fluffy123a,
            R.drawable.fluffy124a,
            R.drawable.fluffy125a,
            R.drawable.fluffy126a,
            R.drawable.fluffy127a,
            R.drawable.fluffy128a,
            R.drawable.fluffy129a,
            R.drawable.fluffy130a,
            R.drawable.fluffy131a,
            R.drawable.fluffy132a,
            R.drawable.fluffy133a,
            R.drawable.fluffy134a,
            R.drawable.fluffy135a,
            R.drawable.fluffy136a,
            R.drawable.fluffy137a,
            R.drawable.fluffy138a,
            R.drawable.fluffy139a,
            R.drawable.fluffy140a,
            R.drawable.fluffy141a,
            R.drawable.fluffy142a,
            R.drawable.fluffy143a,
            R.drawable.fluffy144a,
            R.drawable.fluffy145a,
            R.drawable.fluffy146a,
            R.drawable.fluffy147a,
            R.drawable.fluffy148a,
            R.drawable.fluffy149a,
            R.drawable.fluffy150a,
            R.drawable.fluffy151a,
            R.drawable.fluffy152a,
            R.drawable.fluffy153a,
            R.drawable.fluffy154a,
            R.drawable.fluffy155a,
            R.drawable.fluffy156a,
            R.drawable.fluffy157a,
            R.drawable.fluffy158a,
            R.drawable.fluffy159a,
            R.drawable.fluffy160a,
            R.drawable.fluffy161a,
            R.drawable.fluffy162a,
            R.drawable.fluffy163a,
            R.drawable.fluffy164a,
            R.drawable.fluffy165a,
            R.drawable.fluffy166a,
            R.drawable.fluffy167a,
            R.drawable.fluffy168a,
            R.drawable.fluffy169a,
            R.drawable.fluffy170a,
            R.drawable.fluffy171a,
            R.drawable.fluffy172a,
            R.drawable.fluffy173a,
            R.drawable.fluffy174a,
            R.drawable.fluffy175a,
            R.drawable.fluffy176a,
            R.drawable.fluffy177a,
            R.drawable.fluffy178a,
            R.drawable.fluffy179a,
            R.drawable.fluffy180a,
            R.drawable.fluffy181a,
            R.drawable.fluffy182a,
            R.drawable.fluffy183a,
            R.drawable.fluffy184a,
            R.drawable.fluffy185a,
            R.drawable.fluffy186a,
            R.drawable.fluffy187a,
            R.drawable.fluffy188a,
            R.drawable.fluffy189a,
            R.drawable.fluffy190a,
            R.drawable.fluffy191a,
            R.drawable.fluffy192a,
            R.drawable.fluffy193a,
            R.drawable.fluffy194a,
            R.drawable.fluffy195a,
            R.drawable.fluffy196a,
            R.drawable.fluffy197a,
            R.drawable.fluffy198a,
            R.drawable.fluffy199a,
            R.drawable.fluffy200a,
            R.drawable.fluffy201a,
            R.drawable.fluffy202a,
            R.drawable.fluffy203a,
            R.drawable.fluffy204a,
            R.drawable.fluffy205a,
            R.drawable.fluffy206a,
            R.drawable.fluffy207a,
            R.drawable.fluffy208a,
            R.drawable.fluffy209a,
            R.drawable.fluffy210a,
            R.drawable.fluffy211a,
            R.drawable.fluffy212a,
            R.drawable.fluffy213a,
            R.drawable.fluffy214a,
            R.drawable.fluffy215a,
            R.drawable.fluffy216a,
            R.drawable.fluffy217a,
            R.drawable.fluffy218a,
            R.drawable.fluffy219a,
            R.drawable.fluffy220a,
            R.drawable.fluffy221a,
            R.drawable.fluffy222a,
            R.drawable.fluffy223a,
            R.drawable.fluffy224a,
            R.drawable.fluffy225a,
            R.drawable.fluffy226a,
            R.drawable.fluffy227a,
            R.drawable.fluffy228a,
            R.drawable.fluffy229a,
            R.drawable.fluffy230a,
            R.drawable.fluffy231a,
            R.drawable.fluffy232a,
            R.drawable.fluffy233a,
            R.drawable.fluffy234a,
            R.drawable.fluffy235a,
            R.drawable.fluffy236a,
            R.drawable.fluffy237a,
            R.drawable.fluffy238a,
            R.drawable.fluffy239a,
            R.drawable.fluffy240a,
            R.drawable.fluffy241a,
            R.drawable.fluffy242a,
            R.drawable.fluffy243a,
            R.drawable.fluffy244a,
            R.drawable.fluffy245a,
            R.drawable.fluffy246a,
            R.drawable.fluffy247a,
            R.drawable.fluffy248a,
            R.drawable.fluffy249a,
            R.drawable.fluffy250a,
            R.drawable.fluffy251a,
            R.drawable.fluffy252a,
            R.drawable.fluffy253a,
            R.drawable.fluffy254a,
            R.drawable.fluffy255a,
            R.drawable.fluffy256a,
            R.drawable.fluffy257a,
            R.drawable.fluffy258a,
            R.drawable.fluffy259a,
            R.drawable.fluffy260a,
            R.drawable.fluffy261a,
            R.drawable.fluffy262a,
            R.drawable.fluffy263a,
            R.drawable.fluffy264a,
            R.drawable.fluffy265a,
            R.drawable.fluffy266a,
            R.drawable.fluffy267a,
            R.drawable.fluffy268a,
            R.drawable.fluffy269a,
            R.drawable.fluffy270a,
            R.drawable.fluffy271a,
            R.drawable.fluffy272a,
            R.drawable.fluffy273a,
            R.drawable.fluffy274a,
            R.drawable.fluffy275a,
            R.drawable.fluffy276a,
            R.drawable.fluffy277a,
            R.drawable.fluffy278a,
            R.drawable.fluffy279a,
            R.drawable.fluffy280a,
            R.drawable.fluffy281a,
            R.drawable.fluffy282a,
            R.drawable.fluffy283a,
            R.drawable.fluffy284a,
            R.drawable.fluffy285a,
            R.drawable.fluffy286a,
            R.drawable.fluffy287a,
            R.drawable.fluffy288a,
            R.drawable.fluffy289a,
            R.drawable.fluffy290a,
            R.drawable.fluffy291a,
            R.drawable.fluffy292a,
            R.drawable.fluffy293a,
            R.drawable.fluffy294a,
            R.drawable.fluffy295a,
            R.drawable.fluffy296a,
            R.drawable.fluffy297a,
            R.drawable.fluffy298a,
            R.drawable.fluffy299a,
            R.drawable.fluffy300a
    };
    /**
     * Filled in cursor order by onCreateView, one slot per favourite row, and sized from the
     * query's row count. List position p maps back to imageIndexes[p], which is what the click
     * handler relies on.
     */
    public int[] imageIndexes = new int[0];
    /**
     * Set from rowCount each time the view is built. It is 0 when the table is empty or no cursor
     * came back.
     */
    public int favouriteCount = 0;
    /**
     * Cleared and refilled in onCreateView in cursor order. The same list instance goes to the
     * adapter, so the row order on screen matches imageIndexes.
     */
    public List<FavouriteItem> items = new ArrayList<>();
    /**
     * Runs after onCreateView, once the host activity exists. It adjusts the host's navigation and
     * header for this screen.
     */
    @Override
    public void onActivityCreated (Bundle savedInstanceState) {

        // The superclass call comes first so the fragment's own lifecycle work completes before
        // the host is touched.
        super.onActivityCreated(savedInstanceState);
        // The cast fails with ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        // Sets the flag at index 1 of the host's navigation itemStates list to false. The list
        // must already have at least two entries.
        activity.navigation.itemStates.set(1,false);
        // Replaces the host's title text with the lubo_menu string each time the fragment's
        // activity is created.
        activity.titleView.setText (getString(R.string.lubo_menu));
    }
    /**
     * Builds the list view from the database on every call, so returning to a recreated view shows
     * the current favourites. It also starts the banner ad load and wires up taps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)

    {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.kusok_dva, container, false);
        // Logs progress markers 1 to 4 at error level around the database read and the item build.
        Log.e("a","1");
        // A new helper is created per call and used only to open the database for this one query.
        FavouritesDbHelper dbHelper = new FavouritesDbHelper (getActivity());
        // Only reads are done here, so a readable database is enough.
        database = dbHelper.getReadableDatabase();
        // DISTINCT returns an image index once even if several rows store it. There is no ORDER
        // BY, so the list order is whatever SQLite returns.
        String rawQuery = "SELECT DISTINCT imageindex from Favourites";
        // The query has no placeholders, so the selection arguments are null.
        Cursor cursor = database.rawQuery(rawQuery,null);
        int rowCount = 0;
        // When a cursor is returned, the array is sized to its row count before any row is read.
        if (cursor!=null) {
            // With zero rows this gives an empty array, so a later tap position can never index
            // past the filled slots.
            imageIndexes = new int[cursor.getCount()];
            // moveToFirst returns false only when the result set is empty. That case takes the
            // else branch and leaves rowCount at 0.
            if (cursor.moveToFirst()) {
                // Collect every distinct favourite image index
                for (int i =0; ;i++){
                    // Column 0 is the single selected column, imageindex, read as an int.
                    imageIndexes [i] = cursor.getInt(0);
                    rowCount = rowCount+1;
                    // Runs at least once, because moveToFirst already succeeded. The loop stops
                    // after the last row, leaving rowCount equal to the number of rows read.
                    if (!cursor.moveToNext()) {break;}
                }
            }
            else {
                // The table has no favourites, so the user is shown the nichegolubo message and
                // the list stays empty.
                MainActivity.showMessage(getActivity(), getString(R.string.nichegolubo));

            }
        }
        else {
            // No cursor came back, so the nilubo message is shown instead. rowCount stays 0.
            MainActivity.showMessage(getActivity(), getString(R.string.nilubo));
        }
        // Records how many indexes were actually copied, which the item loop below uses as its
        // bound.
        favouriteCount = rowCount;
        // Every value is already copied into imageIndexes, so the cursor and then the database can
        // be closed before the list is built.
        cursor.close();
        database.close();
        Log.e("a","2");
        // Clearing first keeps a second onCreateView on the same fragment instance from appending
        // duplicate rows to the old list.
        items.clear();
       // Bounded by rowCount rather than by the array length, so only slots filled from the cursor
       // are turned into items.
       for (int i =0; i<rowCount; i++){

           Log.e("a","3");
                // Each stored index picks both the drawable and the caption. For example, index 4
                // becomes an item with fluffy5a and "Fluffy 5", and the raw index is kept on the
                // item as well.
                items.add(new FavouriteItem (imageIndexes[i], imageResIds[imageIndexes[i]], titles[imageIndexes[i]]));        }
        Log.e("a","4");

        // this is passed twice, once as the item click listener and once as the adapter listener,
        // so callbacks from both come back to this fragment.
        adapter = new FavouriteAdapter(getActivity(), items, this, this);
        ListView listView = layout.findViewById(R.id.fav_list);
        // The list shows the items in the order they were added, which keeps tap positions aligned
        // with imageIndexes.
        listView.setAdapter(adapter);
        // The banner view must exist in the layout under adView4, or findViewById returns null and
        // loadAd below throws.
        adView = layout.findViewById(R.id.adView4);
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle extras = new Bundle();
        // Setting the npa extra to "1" for the AdMob adapter asks for non-personalized ads.
        extras.putString("npa", "1");
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        // Loading runs asynchronously, so the view is returned without waiting for the ad.
        adView.loadAd(builder.build());
        // An anonymous listener reads imageIndexes when each tap happens, not when the listener is
        // set up, so it always sees the array from the latest build.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new  Bundle ();
               // The detail fragment receives the database image index under the key "imageIndex",
               // not the list position. For example, a tap on row 0 whose stored index is 17 sends
               // 17.
               bundle.putInt("imageIndex", imageIndexes[position]);
               // A new detail fragment is created for each tap and gets its input only through the
               // arguments bundle.
               Fragment fragment = new SkinFragment();
               fragment.setArguments(bundle);
               FragmentManager manager = getFragmentManager();
               FragmentTransaction transaction = manager.beginTransaction();
               // The back stack entry is named with the priva_menu string. Pressing back pops the
               // transaction and removes the SkinFragment again.
               transaction.addToBackStack(getResources().getString(R.string.priva_menu));
               // add, not replace, keeps this fragment in R.id.frame under the new one, so its
               // view is not torn down while the skin is shown.
               transaction.add(R.id.frame, fragment, null);
               // commit schedules the transaction to run later on the main thread rather than
               // running it during this click.
               transaction.commit();
            }
        });
        // The inflated layout, now holding the filled list and the loading ad, becomes this
        // fragment's view.
        return layout;
    }
}
