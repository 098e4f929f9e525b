/*
 * Shows one skin, chosen by an index from the fragment arguments, with a banner ad, a five-entry
 * promo strip and buttons to save the full picture, add it to favourites and share the app. Three
 * parallel tables hold each skin's name, preview drawable and full-size drawable, and all three
 * are read at selectedIndex. The save button decodes the full drawable, writes it as a PNG under
 * shared external storage, asks the media scanner to index it and counts down a stored counter;
 * when the counter is at one or below, a share prompt opens instead. The favourite button inserts
 * the index as a row in a SQLite table. A DownloadManager completion receiver is registered when
 * the view is built and removed in onDestroyView, and the write-storage permission is requested
 * when it is missing.
 */
package app.favorites;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.barbodan.catsskins.R;
import com.barbodan.catsskins.vzaxkakoibava.MainActivity;
import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.skins.core.data.FavouritesDbHelper;
import app.favorites.promo.Promo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Needs an arguments bundle before onCreateView runs, and most of its methods call getActivity, so
 * they expect the fragment to be attached to an activity.
 */
public class SkinFragment extends Fragment {

    /**
     * Raised by one on each press of the favourite button.
     */
    public int favCount = 0;
    /**
     * Replaced with a newly opened database on each favourite press and closed right after the
     * insert, so between presses it is null or closed.
     */
    public SQLiteDatabase database;
    /**
     * Holds five entries, and the first constructor argument of each equals its position in the
     * array. updateIndicators loops over this length, so the indicator array built in onCreateView
     * must have at least as many views as this array has entries.
     */
    public static final Promo[] promos = new Promo[]{
        new Promo(0, R.mipmap.reklprip1d, R.string.promo_url1),
        new Promo(1, R.mipmap.reklprip2d, R.string.promo_url2),
        new Promo(2, R.mipmap.reklprip3d, R.string.promo_url3),
        new Promo(3, R.mipmap.reklprip4d, R.string.promo_url4),
        new Promo(4, R.mipmap.reklprip5d, R.string.promo_url5),
    };

    /**
     * Stays null until onCreateView finds the banner view in the inflated layout.
     */
    public AdView adView;
    /**
     * Set once in onCreateView. The download and favourite click handlers read it when they run,
     * so it must stay a valid index into all three skin tables.
     */
    public int selectedIndex;

    /**
     * Holds 300 names. Position i here matches previewIds[i] and fullIds[i]. The name is also used
     * as the start of the saved file name, so its spaces appear in file names on disk.
     */
    public static final String[] skinNames = {"Fluffy 1","Fluffy 2","Fluffy 3","Fluffy 4","Fluffy 5","Fluffy 6","Fluffy 7","Fluffy 8","Fluffy 9","Fluffy 10","Fluffy 11","Fluffy 12","Fluffy 13","Fluffy 14","Fluffy 15","Fluffy 16","Fluffy 17","Fluffy 18","Fluffy 19","Fluffy 20","Fluffy 21","Fluffy 22","Fluffy 23","Fluffy 24","Fluffy 25","Fluffy 26","Fluffy 27","Fluffy 28","Fluffy 29","Fluffy 30","Fluffy 31","Fluffy 32","Fluffy 33","Fluffy 34","Fluffy 35","Fluffy 36","Fluffy 37","Fluffy 38","Fluffy 39","Fluffy 40","Fluffy 41","Fluffy 42","Fluffy 43","Fluffy 44","Fluffy 45","Fluffy 46","Fluffy 47","Fluffy 48","Fluffy 49","Fluffy 50","Fluffy 51","Fluffy 52","Fluffy 53","Fluffy 54","Fluffy 55","Fluffy 56","Fluffy 57","Fluffy 58","Fluffy 59","Fluffy 60","Fluffy 61","Fluffy 62","Fluffy 63","Fluffy 64","Fluffy 65","Fluffy 66","Fluffy 67","Fluffy 68","Fluffy 69","Fluffy 70","Fluffy 71","Fluffy 72","Fluffy 73","Fluffy 74","Fluffy 75","Fluffy 76","Fluffy 77","Fluffy 78","Fluffy 79","Fluffy 80","Fluffy 81","Fluffy 82","Fluffy 83","Fluffy 84","Fluffy 85","Fluffy 86","Fluffy 87","Fluffy 88","Fluffy 89","Fluffy 90","Fluffy 91","Fluffy 92","Fluffy 93","Fluffy 94","Fluffy 95","Fluffy 96","Fluffy 97","Fluffy 98","Fluffy 99","Fluffy 100","Fluffy 101","Fluffy 102","Fluffy 103","Fluffy 104","Fluffy 105","Fluffy 106","Fluffy 107","Fluffy 108","Fluffy 109","Fluffy 110","Fluffy 111","Fluffy 112","Fluffy 113","Fluffy 114","Fluffy 115","Fluffy 116","Fluffy 117","Fluffy 118","Fluffy 119","Fluffy 120","Fluffy 121","Fluffy 122","Fluffy 123","Fluffy 124","Fluffy 125","Fluffy 126","Fluffy 127","Fluffy 128","Fluffy 129","Fluffy 130","Fluffy 131","Fluffy 132","Fluffy 133","Fluffy 134","Fluffy 135","Fluffy 136","Fluffy 137","Fluffy 138","Fluffy 139","Fluffy 140","Fluffy 141","Fluffy 142","Fluffy 143","Fluffy 144","Fluffy 145","Fluffy 146","Fluffy 147","Fluffy 148","Fluffy 149","Fluffy 150","Fluffy 151","Fluffy 152","Fluffy 153","Fluffy 154","Fluffy 155","Fluffy 156","Fluffy 157","Fluffy 158","Fluffy 159","Fluffy 160","Fluffy 161","Fluffy 162","Fluffy 163","Fluffy 164","Fluffy 165","Fluffy 166","Fluffy 167","Fluffy 168","Fluffy 169","Fluffy 170","Fluffy 171","Fluffy 172","Fluffy 173","Fluffy 174","Fluffy 175","Fluffy 176","Fluffy 177","Fluffy 178","Fluffy 179","Fluffy 180","Fluffy 181","Fluffy 182","Fluffy 183","Fluffy 184","Fluffy 185","Fluffy 186","Fluffy 187","Fluffy 188","Fluffy 189","Fluffy 190","Fluffy 191","Fluffy 192","Fluffy 193","Fluffy 194","Fluffy 195","Fluffy 196","Fluffy 197","Fluffy 198","Fluffy 199","Fluffy 200","Fluffy 201","Fluffy 202","Fluffy 203","Fluffy 204","Fluffy 205","Fluffy 206","Fluffy 207","Fluffy 208","Fluffy 209","Fluffy 210","Fluffy 211","Fluffy 212","Fluffy 213","Fluffy 214","Fluffy 215","Fluffy 216","Fluffy 217","Fluffy 218","Fluffy 219","Fluffy 220","Fluffy 221","Fluffy 222","Fluffy 223","Fluffy 224","Fluffy 225","Fluffy 226","Fluffy 227","Fluffy 228","Fluffy 229","Fluffy 230","Fluffy 231","Fluffy 232","Fluffy 233","Fluffy 234","Fluffy 235","Fluffy 236","Fluffy 237","Fluffy 238","Fluffy 239","Fluffy 240","Fluffy 241","Fluffy 242","Fluffy 243","Fluffy 244","Fluffy 245","Fluffy 246","Fluffy 247","Fluffy 248","Fluffy 249","Fluffy 250","Fluffy 251","Fluffy 252","Fluffy 253","Fluffy 254","Fluffy 255","Fluffy 256","Fluffy 257","Fluffy 258","Fluffy 259","Fluffy 260","Fluffy 261","Fluffy 262","Fluffy 263","Fluffy 264","Fluffy 265","Fluffy 266","Fluffy 267","Fluffy 268","Fluffy 269","Fluffy 270","Fluffy 271","Fluffy 272","Fluffy 273","Fluffy 274","Fluffy 275","Fluffy 276","Fluffy 277","Fluffy 278","Fluffy 279","Fluffy 280","Fluffy 281","Fluffy 282","Fluffy 283","Fluffy 284","Fluffy 285","Fluffy 286","Fluffy 287","Fluffy 288","Fluffy 289","Fluffy 290","Fluffy 291","Fluffy 292","Fluffy 293","Fluffy 294","Fluffy 295","Fluffy 296","Fluffy 297","Fluffy 298","Fluffy 299","Fluffy 300"};


    // images shown in the preview
    public final int[] previewIds = {R.drawable.fluffy1a, R.drawable.fluffy2a, R.drawable.fluffy3a, R.drawable.fluffy4a, R.drawable.fluffy5a, R.drawable.fluffy6a, R.drawable.fluffy7a, R.drawable.fluffy8a, R.drawable.fluffy9a, R.drawable.fluffy10a, R.drawable.fluffy11a, R.drawable.fluffy12a, R.drawable.fluffy13a, R.drawable.fluffy14a, R.drawable.fluffy15a, R.drawable.fluffy16a, R.drawable.fluffy17a, R.drawable.fluffy18a, R.drawable.fluffy19a, R.drawable.fluffy20a, R.drawable.fluffy21a, R.drawable.fluffy22a, R.drawable.fluffy23a, R.drawable.fluffy24a, R.drawable.fluffy25a, R.drawable.fluffy26a, R.drawable.fluffy27a, R.drawable.fluffy28a, R.drawable.fluffy29a, R.drawable.fluffy30a, R.drawable.fluffy31a, R.drawable.fluffy32a, R.drawable.fluffy33a, R.drawable.fluffy34a, R.drawable.fluffy35a, R.drawable.fluffy36a, R.drawable.fluffy37a, R.drawable.fluffy38a, R.drawable.fluffy39a, R.drawable.fluffy40a, R.drawable.fluffy41a, R.drawable.fluffy42a, R.drawable.fluffy43a, R.drawable.fluffy44a, R.drawable.fluffy45a, R.drawable.fluffy46a, R.drawable.fluffy47a, R.drawable.fluffy48a, R.drawable.fluffy49a, R.drawable.fluffy50a, R.drawable.fluffy51a, R.drawable.fluffy52a, R.drawable.fluffy53a, R.drawable.fluffy54a, R.drawable.fluffy55a, R.drawable.fluffy56a, R.drawable.fluffy57a, R.drawable.fluffy58a, R.drawable.fluffy59a, R.drawable.fluffy60a, R.drawable.fluffy61a, R.drawable.fluffy62a, R.drawable.fluffy63a, R.drawable.fluffy64a, R.drawable.fluffy65a, R.drawable.fluffy66a, R.drawable.fluffy67a, R.drawable.fluffy68a, R.drawable.fluffy69a, R.drawable.fluffy70a, R.drawable.fluffy71a, R.drawable.fluffy72a, R.drawable.fluffy73a, R.drawable.fluffy74a, R.drawable.fluffy75a, R.drawable.fluffy76a, R.drawable.fluffy77a, R.drawable.fluffy78a, R.drawable.fluffy79a, R.drawable.fluffy80a, R.drawable.fluffy81a, R.drawable.fluffy82a, R.drawable.fluffy83a, R.drawable.fluffy84a, R.drawable.fluffy85a, R.drawable.fluffy86a, R.drawable.fluffy87a, R.drawable.fluffy88a, R.drawable.fluffy89a, R.drawable.fluffy90a, R.drawable.fluffy91a, R.drawable.fluffy92a, R.drawable.fluffy93a, R.drawable.fluffy94a, R.drawable.fluffy95a, R.drawable.fluffy96a, R.drawable.fluffy97a, R.drawable.fluffy98a, R.drawable.fluffy99a, R.drawable.fluffy100a, R.drawable.fluffy101a, R.drawable.fluffy102a, R.drawable.fluffy103a, R.drawable.fluffy104a, R.drawable.fluffy105a, R.drawable.fluffy106a, R.drawable.fluffy107a, R.drawable.fluffy108a, R.drawable.fluffy109a, R.drawable.fluffy110a, R.drawable.fluffy111a, R.drawable.fluffy112a, R.drawable.fluffy113a, R.drawable.fluffy114a, R.drawable.fluffy115a, R.drawable.fluffy116a, R.drawable.fluffy117a, R.drawable.fluffy118a, R.drawable.fluffy119a, R.drawable.fluffy120a, R.drawable.fluffy121a, R.drawable.fluffy122a, R.drawable.fluffy123a, R.drawable.fluffy124a, R.drawable.fluffy125a, R.drawable.fluffy126a, R.drawable.fluffy127a, R.drawable.fluffy128a, R.drawable.fluffy129a, R.drawable.fluffy130a, R.drawable.fluffy131a, R.drawable.fluffy132a, R.drawable.fluffy133a, R.drawable.fluffy134a, R.drawable.fluffy135a, R.drawable.fluffy136a, R.drawable.fluffy137a, R.drawable.fluffy138a, R.drawable.fluffy139a, R.drawable.fluffy140a, R.drawable.fluffy141a, R.drawable.fluffy142a, R.drawable.fluffy143a, R.drawable.fluffy144a, R.drawable.fluffy145a, R.drawable.fluffy146a, R.drawable.fluffy147a, R.drawable.fluffy148a, R.drawable.fluffy149a, R.drawable.fluffy150a, R.drawable.fluffy151a, R.drawable.fluffy152a, R.drawable.fluffy153a, R.drawable.fluffy154a, R.drawable.fluffy155a, R.drawable.fluffy156a, R.drawable.fluffy157a, R.drawable.fluffy158a, R.drawable.fluffy159a, R.drawable.fluffy160a, R.drawable.fluffy161a, R.drawable.fluffy162a, R.drawable.fluffy163a, R.drawable.fluffy164a, R.drawable.fluffy165a, R.drawable.fluffy166a, R.drawable.fluffy167a, R.drawable.fluffy168a, R.drawable.fluffy169a, R.drawable.fluffy170a, R.drawable.fluffy171a, R.drawable.fluffy172a, R.drawable.fluffy173a, R.drawable.fluffy174a, R.drawable.fluffy175a, R.drawable.fluffy176a, R.drawable.fluffy177a, R.drawable.fluffy178a, R.drawable.fluffy179a, R.drawable.fluffy180a, R.drawable.fluffy181a, R.drawable.fluffy182a, R.drawable.fluffy183a, R.drawable.fluffy184a, R.drawable.fluffy185a, R.drawable.fluffy186a, R.drawable.fluffy187a, R.drawable.fluffy188a, R.drawable.fluffy189a, R.drawable.fluffy190a, R.drawable.fluffy191a, R.drawable.fluffy192a, R.drawable.fluffy193a, R.drawable.fluffy194a, R.drawable.fluffy195a, R.drawable.fluffy196a, R.drawable.fluffy197a, R.drawable.fluffy198a, R.drawable.fluffy199a, R.drawable.fluffy200a, R.drawable.fluffy201a, R.drawable.fluffy202a, R.drawable.fluffy203a, R.drawable.fluffy204a, R.drawable.fluffy205a, R.drawable.fluffy206a, R.drawable.fluffy207a, R.drawable.fluffy208a, R.drawable.fluffy209a, R.drawable.fluffy210a, R.drawable.fluffy211a, R.drawable.fluffy212a, R.drawable.fluffy213a, R.drawable.fluffy214a, R.drawable.fluffy215a, R.drawable.fluffy216a, R.drawable.fluffy217a, R.drawable.fluffy218a, R.drawable.fluffy219a, R.drawable.fluffy220a, R.drawable.fluffy221a, R.drawable.fluffy222a, R.drawable.fluffy223a, R.drawable.fluffy224a, R.drawable.fluffy225a, R.drawable.fluffy226a, R.drawable.fluffy227a, R.drawable.fluffy228a, R.drawable.fluffy229a, R.drawable.fluffy230a, R.drawable.fluffy231a, R.drawable.fluffy232a, R.drawable.fluffy233a, R.drawable.fluffy234a, R.drawable.fluffy235a, R.drawable.fluffy236a, R.drawable.fluffy237a, R.drawable.fluffy238a, R.drawable.fluffy239a, R.drawable.fluffy240a, R.drawable.fluffy241a, R.drawable.fluffy242a, R.drawable.fluffy243a, R.drawable.fluffy244a, R.drawable.fluffy245a, R.drawable.fluffy246a, R.drawable.fluffy247a, R.drawable.fluffy248a, R.drawable.fluffy249a, R.drawable.fluffy250a, R.drawable.fluffy251a, R.drawable.fluffy252a, R.drawable.fluffy253a, R.drawable.fluffy254a, R.drawable.fluffy255a, R.drawable.fluffy256a, R.drawable.fluffy257a, R.drawable.fluffy258a, R.drawable.fluffy259a, R.drawable.fluffy260a, R.drawable.fluffy261a, R.drawable.fluffy262a, R.drawable.fluffy263a, R.drawable.fluffy264a, R.drawable.fluffy265a, R.drawable.fluffy266a, R.drawable.fluffy267a, R.drawable.fluffy268a, R.drawable.fluffy269a, R.drawable.fluffy270a, R.drawable.fluffy271a, R.drawable.fluffy272a, R.drawable.fluffy273a, R.drawable.fluffy274a, R.drawable.fluffy275a, R.drawable.fluffy276a, R.drawable.fluffy277a, R.drawable.fluffy278a, R.drawable.fluffy279a, R.drawable.fluffy280a, R.drawable.fluffy281a, R.drawable.fluffy282a, R.drawable.fluffy283a, R.drawable.fluffy284a, R.drawable.fluffy285a, R.drawable.fluffy286a, R.drawable.fluffy287a, R.drawable.fluffy288a, R.drawable.fluffy289a, R.drawable.fluffy290a, R.drawable.fluffy291a, R.drawable.fluffy292a, R.drawable.fluffy293a, R.drawable.fluffy294a, R.drawable.fluffy295a, R.drawable.fluffy296a, R.drawable.fluffy297a, R.drawable.fluffy298a, R.drawable.fluffy299a, R.drawable.fluffy300a};

    // images saved by the download button
    public final int[] fullIds = {R.drawable.fluffy1aa, R.drawable.fluffy2aa, R.drawable.fluffy3aa, R.drawable.fluffy4aa, R.drawable.fluffy5aa, R.drawable.fluffy6aa, R.drawable.fluffy7aa, R.drawable.fluffy8aa, R.drawable.fluffy9aa, R.drawable.fluffy10aa, R.drawable.fluffy11aa, R.drawable.fluffy12aa, R.drawable.fluffy13aa, R.drawable.fluffy14aa, R.drawable.fluffy15aa, R.drawable.fluffy16aa, R.drawable.fluffy17aa, R.drawable.fluffy18aa, R.drawable.fluffy19aa, R.drawable.fluffy20aa, R.drawable.fluffy21aa, R.drawable.fluffy22aa, R.drawable.fluffy23aa, R.drawable.fluffy24aa, R.drawable.fluffy25aa, R.drawable.fluffy26aa, R.drawable.fluffy27aa, R.drawable.fluffy28aa, R.drawable.fluffy29aa, R.drawable.fluffy30aa, R.drawable.fluffy31aa, R.drawable.fluffy32aa, R.drawable.fluffy33aa, R.drawable.fluffy34aa, R.drawable.fluffy35aa, R.drawable.fluffy36aa, R.drawable.fluffy37aa, R.drawable.fluffy38aa, R.drawable.fluffy39aa, R.drawable.fluffy40aa, R.drawable.fluffy41aa, R.drawable.fluffy42aa, R.drawable.fluffy43aa, R.drawable.fluffy44aa, R.drawable.fluffy45aa, R.drawable.fluffy46aa, R.drawable.fluffy47aa, R.drawable.fluffy48aa, R.drawable.fluffy49aa, R.drawable.fluffy50aa, R.drawable.fluffy51aa, R.drawable.fluffy52aa, R.drawable.fluffy53aa, R.drawable.fluffy54aa, R.drawable.fluffy55aa, R.drawable.fluffy56aa, R.drawable.fluffy57aa, R.drawable.fluffy58aa, R.drawable.fluffy59aa, R.drawable.fluffy60aa, R.drawable.fluffy61aa, R.drawable.fluffy62aa, R.drawable.fluffy63aa, R.drawable.fluffy64aa, R.drawable.fluffy65aa, R.drawable.fluffy66aa, R.drawable.fluffy67aa, R.drawable.fluffy68aa, R.drawable.fluffy69aa, R.drawable.fluffy70aa, R.drawable.fluffy71aa, R.drawable.fluffy72aa, R.drawable.fluffy73aa, R.drawable.fluffy74aa, R.drawable.fluffy75aa, R.drawable.fluffy76aa, R.drawable.fluffy77aa, R.drawable.fluffy78aa, R.drawable.fluffy79aa, R.drawable.fluffy80aa, R.drawable.fluffy81aa, R.drawable.fluffy82aa, R.drawable.fluffy83aa, R.drawable.fluffy84aa, R.drawable.fluffy85aa, R.drawable.fluffy86aa, R.drawable.fluffy87aa, R.drawable.fluffy88aa, R.drawable.fluffy89aa, R.drawable.fluffy90aa, R.drawable.fluffy91aa, R.drawable.fluffy92aa, R.drawable.fluffy93aa, R.drawable.fluffy94aa, R.drawable.fluffy95aa, R.drawable.fluffy96aa, R.drawable.fluffy97aa, R.drawable.fluffy98aa, R.drawable.fluffy99aa, R.drawable.fluffy100aa, R.drawable.fluffy101aa, R.drawable.fluffy102aa, R.drawable.fluffy103aa, R.drawable.fluffy104aa, R.drawable.fluffy105aa, R.drawable.fluffy106aa, R.drawable.fluffy107aa, R.drawable.fluffy108aa, R.drawable.fluffy109aa, R.drawable.fluffy110aa, R.drawable.fluffy111aa, R.drawable.fluffy112aa, R.drawable.fluffy113aa, R.drawable.fluffy114aa, R.drawable.fluffy115aa, R.drawable.fluffy116aa, R.drawable.fluffy117aa, R.drawable.fluffy118aa, R.drawable.fluffy119aa, R.drawable.fluffy120aa, R.drawable.fluffy121aa, R.drawable.fluffy122aa, R.drawable.fluffy123aa, R.drawable.fluffy124aa, R.drawable.fluffy125aa, R.drawable.fluffy126aa, R.drawable.fluffy127aa, R.drawable.fluffy128aa, R.drawable.fluffy129aa, R.drawable.fluffy130aa, R.drawable.fluffy131aa, R.drawable.fluffy132aa, R.drawable.fluffy133aa, R.drawable.fluffy134aa, R.drawable.fluffy135aa, R.drawable.fluffy136aa, R.drawable.fluffy137aa, R.drawable.fluffy138aa, R.drawable.fluffy139aa, R.drawable.fluffy140aa, R.drawable.fluffy141aa, R.drawable.fluffy142aa, R.drawable.fluffy143aa, R.drawable.fluffy144aa, R.drawable.fluffy145aa, R.drawable.fluffy146aa, R.drawable.fluffy147aa, R.drawable.fluffy148aa, R.drawable.fluffy149aa, R.drawable.fluffy150aa, R.drawable.fluffy151aa, R.drawable.fluffy152aa, R.drawable.fluffy153aa, R.drawable.fluffy154aa, R.drawable.fluffy155aa, R.drawable.fluffy156aa, R.drawable.fluffy157aa, R.drawable.fluffy158aa, R.drawable.fluffy159aa, R.drawable.fluffy160aa, R.drawable.fluffy161aa, R.drawable.fluffy162aa, R.drawable.fluffy163aa, R.drawable.fluffy164aa, R.drawable.fluffy165aa, R.drawable.fluffy166aa, R.drawable.fluffy167aa, R.drawable.fluffy168aa, R.drawable.fluffy169aa, R.drawable.fluffy170aa, R.drawable.fluffy171aa, R.drawable.fluffy172aa, R.drawable.fluffy173aa, R.drawable.fluffy174aa, R.drawable.fluffy175aa, R.drawable.fluffy176aa, R.drawable.fluffy177aa, R.drawable.fluffy178aa, R.drawable.fluffy179aa, R.drawable.fluffy180aa, R.drawable.fluffy181aa, R.drawable.fluffy182aa, R.drawable.fluffy183aa, R.drawable.fluffy184aa, R.drawable.fluffy185aa, R.drawable.fluffy186aa, R.drawable.fluffy187aa, R.drawable.fluffy188aa, R.drawable.fluffy189aa, R.drawable.fluffy190aa, R.drawable.fluffy191aa, R.drawable.fluffy192aa, R.drawable.fluffy193aa, R.drawable.fluffy194aa, R.drawable.fluffy195aa, R.drawable.fluffy196aa, R.drawable.fluffy197aa, R.drawable.fluffy198aa, R.drawable.fluffy199aa, R.drawable.fluffy200aa, R.drawable.fluffy201aa, R.drawable.fluffy202aa, R.drawable.fluffy203aa, R.drawable.fluffy204aa, R.drawable.fluffy205aa, R.drawable.fluffy206aa, R.drawable.fluffy207aa, R.drawable.fluffy208aa, R.drawable.fluffy209aa, R.drawable.fluffy210aa, R.drawable.fluffy211aa, R.drawable.fluffy212aa, R.drawable.fluffy213aa, R.drawable.fluffy214aa, R.drawable.fluffy215aa, R.drawable.fluffy216aa, R.drawable.fluffy217aa, R.drawable.fluffy218aa, R.drawable.fluffy219aa, R.drawable.fluffy220aa, R.drawable.fluffy221aa, R.drawable.fluffy222aa, R.drawable.fluffy223aa, R.drawable.fluffy224aa, R.drawable.fluffy225aa, R.drawable.fluffy226aa, R.drawable.fluffy227aa, R.drawable.fluffy228aa, R.drawable.fluffy229aa, R.drawable.fluffy230aa, R.drawable.fluffy231aa, R.drawable.fluffy232aa, R.drawable.fluffy233aa, R.drawable.fluffy234aa, R.drawable.fluffy235aa, R.drawable.fluffy236aa, R.drawable.fluffy237aa, R.drawable.fluffy238aa, R.drawable.fluffy239aa, R.drawable.fluffy240aa, R.drawable.fluffy241aa, R.drawable.fluffy242aa, R.drawable.fluffy243aa, R.drawable.fluffy244aa, R.drawable.fluffy245aa, R.drawable.fluffy246aa, R.drawable.fluffy247aa, R.drawable.fluffy248aa, R.drawable.fluffy249aa, R.drawable.fluffy250aa, R.drawable.fluffy251aa, R.drawable.fluffy252aa, R.drawable.fluffy253aa, R.drawable.fluffy254aa, R.drawable.fluffy255aa, R.drawable.fluffy256aa, R.drawable.fluffy257aa, R.drawable.fluffy258aa, R.drawable.fluffy259aa, R.drawable.fluffy260aa, R.drawable.fluffy261aa, R.drawable.fluffy262aa, R.drawable.fluffy263aa, R.drawable.fluffy264aa, R.drawable.fluffy265aa, R.drawable.fluffy266aa, R.drawable.fluffy267aa, R.drawable.fluffy268aa, R.drawable.fluffy269aa, R.drawable.fluffy270aa, R.drawable.fluffy271aa, R.drawable.fluffy272aa, R.drawable.fluffy273aa, R.drawable.fluffy274aa, R.drawable.fluffy275aa, R.drawable.fluffy276aa, R.drawable.fluffy277aa, R.drawable.fluffy278aa, R.drawable.fluffy279aa, R.drawable.fluffy280aa, R.drawable.fluffy281aa, R.drawable.fluffy282aa, R.drawable.fluffy283aa, R.drawable.fluffy284aa, R.drawable.fluffy285aa, R.drawable.fluffy286aa, R.drawable.fluffy287aa, R.drawable.fluffy288aa, R.drawable.fluffy289aa, R.drawable.fluffy290aa, R.drawable.fluffy291aa, R.drawable.fluffy292aa, R.drawable.fluffy293aa, R.drawable.fluffy294aa, R.drawable.fluffy295aa, R.drawable.fluffy296aa, R.drawable.fluffy297aa, R.drawable.fluffy298aa, R.drawable.fluffy299aa, R.drawable.fluffy300aa};

    /**
     * Tracks the promo that showPromo last put on screen.
     */
    public Promo currentPromo;

    /**
     * The framework recreates fragments through a public no-argument constructor, so setup that
     * needs arguments happens in onCreateView. Starting with promos[0] means currentPromo is never
     * null.
     */
    public SkinFragment() {
        currentPromo = promos[0];
    }

    /**
     * Changes the field and the picture together so they stay in step. A promoIndex outside 0 to 4
     * throws ArrayIndexOutOfBoundsException on the first line, before either of them changes.
     */
    public final void showPromo(int promoIndex, ImageView iv_promo) {
        currentPromo = promos[promoIndex];
        iv_promo.setImageResource(promos[promoIndex].imageResId);
    }

    /**
     * Gives the filled dot to the slot whose index equals currentIndex and the outlined dot to
     * every other slot. For example, currentIndex 2 fills indicators[2] and outlines indicators 0,
     * 1, 3 and 4. If currentIndex is outside 0 to 4, every slot is outlined. The loop runs to
     * promos.length, not to indicators.length.
     */
    public final void updateIndicators(int currentIndex, ImageView[] indicators) {
        for (int i = 0; i < promos.length; i++) {
            if (i == currentIndex) {
                indicators[i].setImageResource(R.drawable.dot_background);
            } else {
                indicators[i].setImageResource(R.drawable.worm_dot_stroke_background);
            }
        }
    }

    /**
     * Builds the screen in this order: ad request, skin index, preview and labels, button
     * listeners, initial promo state, permission request, receiver registration. The registration
     * must stay matched with onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        View skin = inflater.inflate(R.layout.kusok_tri, container, false);

        adView = skin.findViewById(R.id.adView5); // find our AdView

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        Bundle bundle = new Bundle();
        // With the value "1", the "npa" network extra asks AdMob for non-personalized ads. The
        // bundle only takes effect because the next line attaches it under the AdMobAdapter class.
        bundle.putString("npa", "1");
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        adView.loadAd(adRequestBuilder.build()); // load an ad into our AdView

        // index of the skin to show, passed in the fragment's arguments
        selectedIndex = getArguments().getInt("imageIndex");

        final ImageView imageView = skin.findViewById(R.id.imageView);
        final TextView textView = skin.findViewById(R.id.skinname);
        // Throws ArrayIndexOutOfBoundsException if selectedIndex is outside 0 to 299. getInt
        // returns 0 when the key is absent, and index 0 shows the first skin.
        textView.setText(skinNames[selectedIndex]);
        final Button download = skin.findViewById(R.id.download);
        // This one activity reference serves both Glide and the permission check further down.
        FragmentActivity activity = getActivity();
        // The preview image comes from previewIds; the full-size fullIds image is decoded only
        // when the download button is pressed. Glide.with throws NullPointerException when the
        // fragment has no activity.
        Glide.with(activity).load(previewIds[selectedIndex]).into(imageView);
        // The handler decodes the full drawable, writes it as a PNG file, reports the result and
        // then updates the share-prompt counter. The counter changes only after a successful
        // write.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size resource is decoded again on each press and is not cached. If it
                // cannot be decoded, bitmap is null, and the compress call inside the try below
                // throws into the same catch as a failed write.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), fullIds[selectedIndex]);

                // The folder sits directly under the shared external storage root, and its name
                // ends with a space that becomes part of the path on disk.
                String strDirectory = Environment.getExternalStorageDirectory().toString();
                File directory = new File(strDirectory + "/A2 Skins ");
                    // mkdirs also creates any missing parents. Its result is not checked, so a
                    // folder that cannot be created shows up as the FileOutputStream error handled
                    // in the catch below.
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }


                    // A new Random is built on each press.
                    Random random = new Random();
                    // nextInt(10000) yields 0 to 9999, and it is appended to the name after an
                    // underscore. For example, "Fluffy 12" with 4821 gives "Fluffy 12_4821.png".
                    int suffix = random.nextInt(10000); //random picture name

                    String fileName = skinNames[selectedIndex] + "_" + suffix + ".png";

                    // java.io.File resolves the leading slash in the child name under directory,
                    // so the file still lands inside the skins folder.
                    File file = new File(directory, "/" + fileName);
                    Log.i("File", " " + file);
                    // Each skin has only 10000 possible suffixes, so a name can repeat. When it
                    // does, the older file with that name is deleted and replaced by the new one.
                    if (file.exists())
                        file.delete();
                // Any exception in this block, including the one thrown for an unwritten PNG,
                // takes the single failure path below.
                try {
                    // Throws FileNotFoundException when the file cannot be created, for example
                    // when the folder is missing or the app may not write there.
                    FileOutputStream out = new FileOutputStream(file);
                    // Quality 100 is ignored for PNG, which is lossless.
                    boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);  // write the bitmap as a PNG image
                    out.flush();
                    out.close();
                    // compress reports a failure by returning false rather than by throwing.
                    // Turning that into an IOException sends it down the same catch as the other
                    // write errors.
                    if (!written) throw new IOException("PNG not written: " + file);
                } catch (Exception e) {
                    // A failed write is logged and reported. The media scan, the success message
                    // and the counter update below are skipped.
                    e.printStackTrace();
                    MainActivity.showMessage(getActivity(), getString(R.string.save_failed));
                    return;
                }


                Log.e("path", file.getPath());
                // Asks the media scanner to index the new file so gallery apps can list it. The
                // null MIME type lets the scanner infer the type from the .png extension.
                MediaScannerConnection.scanFile(getActivity(), new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });


                // Reached only when the write succeeded.
                MainActivity.showMessage(getActivity(), getString(R.string.obyavkask));
                // getPreferences gives a preferences file private to the hosting activity, so any
                // other code in that activity that uses the same key shares this counter.
                SharedPreferences sharedPreference = getActivity().getPreferences(Context.MODE_PRIVATE);
                String preferenceKey = "key_download_click_count";
                // The default applies only while the key has never been stored. parseInt throws
                // NumberFormatException if the resource text is not an integer.
                int defaultValue = Integer.parseInt(getString(R.string.share_skip_count));
                int count = sharedPreference.getInt(preferenceKey, defaultValue);

                // Example with a default of 3: the first save reads 3 and stores 2, the second
                // reads 2 and stores 1, and the third reads 1 and opens the prompt without
                // changing the stored value here.
                if (count > 1) {
                   count--;
                   sharedPreference.edit().putInt(preferenceKey, count).apply();
               } else {
                  // Each button listener receives the fragment and the same preferences object.
                  // What happens to the counter after the prompt is decided in those listener
                  // classes.
                  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(R.string.text_dialog_message_share));
                   builder.setPositiveButton(getString(R.string.text_button_share),
                           new ShareConfirmListener(SkinFragment.this, sharedPreference));
                   builder.setNegativeButton(getString(R.string.text_button_later),
                           new LaterListener(SkinFragment.this, sharedPreference));
                    builder.create().show();
                }
            }
            });

                // Each press stores the current skin index as a favourite and shows a confirmation
                // message.
                Button favouriteButton = skin.findViewById(R.id.fav);
                favouriteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        favCount++;
                        // A helper and a database connection are opened on each press and closed
                        // right after the insert, so no connection stays open between presses.
                        database = new FavouritesDbHelper(getActivity()).getWritableDatabase();
                        ContentValues values = new ContentValues();
                        // Only the index is stored. The three skin tables must keep their order,
                        // or saved favourites will point at different skins.
                        values.put("imageindex", selectedIndex);
                        database.insert("Favourites", null, values);
                        database.close();
                        MainActivity.showMessage(getActivity(), getString(R.string.dobavkalubo));
                    }
               });
               // Calls the same shareApp method that the share prompt's Share button calls.
               Button shareButton = skin.findViewById(R.id.shar);
               shareButton.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       shareApp();
                   }
              });

              // There are five views, in the same order as the promo positions. updateIndicators
              // indexes this array up to promos.length.
              ImageView[] indicators = new ImageView[]{
                      skin.findViewById(R.id.indicator_1),
                      skin.findViewById(R.id.indicator_2),
                      skin.findViewById(R.id.indicator_3),
                      skin.findViewById(R.id.indicator_4),
                      skin.findViewById(R.id.indicator_5)
              };

        // Initial state: promo 0 is shown and its indicator filled. The arrow listeners below
        // start from this state.
        final ImageView iv_promo = skin.findViewById(R.id.iv_promo);
        showPromo(0, iv_promo);
        updateIndicators(0, indicators);


        // The previous and next listeners get this fragment, the same promo view and the same
        // indicator array that were set up above.
        ImageView iv_left = skin.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new PromoPrevListener(this, iv_promo, indicators));
        ImageView iv_right = skin.findViewById(R.id.iv_right);
        iv_right.setOnClickListener(new PromoNextListener(this, iv_promo, indicators));
        // This separate download icon gets its own listener object, built around this fragment. It
        // is not the save button wired earlier.
        ImageView iv_download = skin.findViewById(R.id.iv_download);
        iv_download.setOnClickListener(new DownloadClickListener(this));

        // The handler for request code 112 is onRequestPermissionsResult below.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The request goes through the fragment, so the answer arrives in this fragment's
            // onRequestPermissionsResult. The view is returned without waiting for that answer, so
            // the buttons work before the user has replied.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        }

        // Each registration made when the view is built must be matched by the unregister in
        // onDestroyView. Unregistering a receiver that is not registered throws
        // IllegalArgumentException, so these two calls must stay paired.
        getActivity().registerReceiver(onComplete,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        return skin;
    }


    /**
     * Receives the DownloadManager completion broadcasts for as long as it is registered, from
     * when the view is built until onDestroyView runs.
     */
    public BroadcastReceiver onComplete = new BroadcastReceiver() {

        // Reads the id of the finished download from the broadcast; getLongExtra returns -1 when
        // the broadcast carries no id.
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // read the id of the finished download
            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        }

    };


    /**
     * Opens the chooser that shares the app's store link. The shar button and the Share button of
     * the share prompt both call it.
     */
    public void shareApp() {
        // The text is a store link built from the running app's package name, so it stays correct
        // if the package is renamed. getActivity must be non-null, so the fragment has to be
        // attached when this runs.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        // createChooser makes the system show its app picker with the title "Share" each time,
        // even if the user has chosen a default app for this kind of text.
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * The receiver is removed here because it was registered in onCreateView. The activity is
     * still attached when onDestroyView runs, so getActivity is non-null at this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(onComplete);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                   String permissions[], int[] grantResults) {
        // Only request code 112, the one sent from onCreateView, is handled. Any other code falls
        // through and nothing happens.
        switch (requestCode) {
            case 112: {

                // An empty grantResults array, which is returned when the request is interrupted,
                // counts as a denial just like an explicit refusal.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Denial only shows a message. Nothing asks for the permission again, so the
                    // request runs again only the next time onCreateView runs and the permission
                    // is still missing.
                    MainActivity.showMessage(getActivity(), "The app was not allowed to write to your storage. Hence, gtrvh cannot function properly. Please consider granting gtrvh this permission");
                }
            }
        }

    }

}
