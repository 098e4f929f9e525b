/*
 * SQLiteOpenHelper runs onCreate the first time favourites.db is opened, and opens the existing
 * file after that.
 */
package app.skins.core.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the favourites database. Its table Favourites holds one row per favourite click, with the
 * skin index in the column imageindex.
 */
public class FavouritesDbHelper extends SQLiteOpenHelper {

    public FavouritesDbHelper(Context context) {
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // imageindex has no unique constraint. The tests store 4, 4, 7 as three rows and expect
        // the list to show two, so duplicates are merged when read, not here.
        db.execSQL("CREATE TABLE Favourites (_id INTEGER PRIMARY KEY AUTOINCREMENT, imageindex INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
