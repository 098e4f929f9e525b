/*
 * Sets the main layout and keeps the title view so other screens can set it. On first creation it
 * puts a FavouritesFragment into R.id.frame; showMessage is a short-toast helper.
 */
package com.barbodan.catsskins.vzaxkakoibava;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.barbodan.catsskins.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.favorites.FavouritesFragment;

/**
 * The launcher: a title view over R.id.frame, which opens on the favourites list.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Holds whether each navigation item is enabled; item 1 is the favourites list.
     */
    public static class Navigation {
        /**
         * Copied into an ArrayList so the list can also grow or shrink, which the fixed-size
         * Arrays.asList view refuses. Both items start enabled.
         */
        public final List<Boolean> itemStates = new ArrayList<>(Arrays.asList(true, true));
    }

    public TextView titleView;
    public final Navigation navigation = new Navigation();

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleView = findViewById(R.id.title);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already in the frame, and adding another would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, new FavouritesFragment())
                    .commit();
        }
    }
}
