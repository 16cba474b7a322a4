/*
 * Robolectric tests for the new-arrivals list. The first test reaches the list from HomeScreen's
 * button and checks the rows. Each row must be a distinct recipe that Data.names returns for the
 * home screen, and its lock icon must follow the premium state. Tapping a row must open that
 * recipe, and a fresh screen must pick a different list. The other tests cover favourites loaded
 * from DatabaseHandler2 bookmarks and the fab snackbar with the back button.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewArrivalTest {

    @Test
    public void listsTenRandomRecipesAnew() throws Exception {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.new_arrivals).performClick();
        // The real intent from the home screen is reused to build the screen, and it is reused
        // again later for the second pick.
        Intent toNewArrivals = shadowOf(home).getNextStartedActivity();

        NewArrival screen = Robolectric.buildActivity(NewArrival.class, toNewArrivals).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.grid_view);
        ListAdapter adapter = list.getAdapter();
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            FoodItem recipe = (FoodItem) adapter.getItem(i);
            picked.add(recipe.getRecipename());
            // A null convertView makes the adapter inflate a fresh row for each position.
            int lock = adapter.getView(i, null, list).findViewById(R.id.lockback).getVisibility();
            // The lock is VISIBLE only for the exact state "Yes". Any other value gives INVISIBLE,
            // which hides the icon but keeps its space.
            assertEquals(recipe.getPremState().equals("Yes") ? View.VISIBLE : View.INVISIBLE, lock);
        }
        // Ten distinct names means the adapter produced at least ten recipes with no repeated
        // name.
        assertEquals(10, new HashSet<>(picked).size());
        assertTrue(Data.names(home, null, null).containsAll(picked));

        Data.waitASecond();
        adapter.getView(0, null, list).performClick();
        // The first row's click must send that same recipe to the next screen under the "recipie"
        // key.
        assertEquals(picked.get(0), ((FoodItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("recipie")).getRecipename());

        NewArrival again = Robolectric.buildActivity(NewArrival.class, toNewArrivals).setup().get();
        List<String> pickedAgain = new ArrayList<>();
        ListAdapter againAdapter = ((ListView) again.findViewById(R.id.grid_view)).getAdapter();
        for (int i = 0; i < againAdapter.getCount(); i++) {
            pickedAgain.add(((FoodItem) againAdapter.getItem(i)).getRecipename());
        }
        // The lists are compared in order, so the same ten recipes in a different order already
        // count as a new pick.
        assertNotEquals(picked, pickedAgain);
    }

    @Test
    public void favouritesLoadBackAsTheirRecipes() {
        // Robolectric gives each test a fresh application, so the one bookmark added here is the
        // only one stored.
        NewArrival screen = Robolectric.buildActivity(NewArrival.class).setup().get();
        favouriteobject bookmark = new favouriteobject();
        bookmark.setRecipeName("Shakshuka");
        new DatabaseHandler2(screen).addBookmark(bookmark);
        // On this screen loadJSONFromAsset returns the bookmarked recipes: one bookmark named
        // "Shakshuka" gives one FoodItem with that name.
        List<FoodItem> favourites = screen.loadJSONFromAsset();
        assertEquals(1, favourites.size());
        assertEquals("Shakshuka", favourites.get(0).getRecipename());
    }

    @Test
    public void fabShowsItsSnackbarAndBackReturns() {
        NewArrival screen = Robolectric.buildActivity(NewArrival.class).setup().get();
        screen.findViewById(R.id.fab).performClick();
        // Snackbar shows itself through a message on the main looper. Idling the looper runs that
        // message so the view is attached.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasSnackbar((ViewGroup) screen.getWindow().getDecorView()));

        screen.findViewById(R.id.arrivalback).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Searches the view tree depth first and stops at the first SnackbarLayout. A group with no
     * children returns false.
     */
    static boolean hasSnackbar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Snackbar.SnackbarLayout
                    || child instanceof ViewGroup && hasSnackbar((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
