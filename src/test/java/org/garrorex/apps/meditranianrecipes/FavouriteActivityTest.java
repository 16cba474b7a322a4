/*
 * Robolectric tests of FavouriteActivity's grid. With no bookmarks the empty text shows and the
 * back control finishes the screen. Hearts tapped on HomeScreen appear in the grid in the order
 * they were tapped, and a tap on an existing bookmark removes it after HomeScreen resumes.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    /**
     * Reads the names shown in the grid, in adapter order.
     */
    static List<String> grid(FavouriteActivity screen) {
        ListAdapter adapter = ((GridView) screen.findViewById(R.id.grid_view)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((FoodItem) adapter.getItem(i)).getRecipename());
        }
        return names;
    }

    @Test
    public void showsTheEmptyTextWithNoFavourites() {
        FavouriteActivity screen = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        // Lets work queued on the main looper for up to 1.1 s run before the screen is read.
        Data.waitASecond();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textNothing).getVisibility());
        assertTrue(grid(screen).isEmpty());

        screen.findViewById(R.id.favback).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void showsTheRecipesWhoseHeartsWereTapped() {
        ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class).setup();
        ListView list = (ListView) home.get().findViewById(R.id.listView);
        // Row 3 comes before row 0, and row 2 is skipped because it is a separator.
        list.getAdapter().getView(3, null, list).findViewById(R.id.fav_icon).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.fav_icon).performClick();
        String firstName = ((FoodItem) list.getAdapter().getItem(0)).getRecipename();
        String secondName = ((FoodItem) list.getAdapter().getItem(3)).getRecipename();

        FavouriteActivity screen = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        Data.waitASecond();
        // secondName belongs to row 3, tapped first, so the grid lists bookmarks in the order they
        // were added.
        assertEquals(Arrays.asList(secondName, firstName), grid(screen));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.textNothing).getVisibility());

        // back on HomeScreen, the recipe's heart now reads "dislike" and a tap removes it
        home.pause().resume();
        list.getAdapter().getView(0, null, list).findViewById(R.id.fav_icon).performClick();
        screen = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        assertEquals(Arrays.asList(secondName), grid(screen));
    }
}
