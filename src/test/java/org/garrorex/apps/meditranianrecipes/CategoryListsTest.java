/*
 * Robolectric tests for the category tabs and their adapters. The first selects each category tab
 * in turn, checks its rows against the recipe data filtered by one JSON field, draws every row,
 * and checks that tapping the last row opens Main2Activity with that recipe. The second checks
 * that DinnerAdapter and WaffleAdapter keep the list each was given, even after more adapters are
 * built over other lists.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {

    @Test
    public void eachTabListsEveryRecipeOfItsCategoryAndOpensThem() throws Exception {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        // Indexed by tab - 2, so the entries follow TABS from "Lunch" on, and each pair is the
        // JSON key and the text the recipe's value must contain.
        String[][] filters = {
                {"Meal Type", "Dessert"}, {"Meal Type", "Snack"}, {"Meal Type", "Snack"},
                {"Food Type", "Smoothie"}, {"Food Type", "Waffle"}};
        for (int tab = 2; tab < tabs.getTabCount(); tab++) {
            tabs.getTabAt(tab).select();
            // Runs the queued fragment commit so the page's view exists before it is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, Data.visibility(home.getWindow().getDecorView(), R.id.listView));
            // Expects the page's first child to be a ListView.
            ListView list = (ListView) ((ViewGroup) home.findViewById(R.id.fragment_container)).getChildAt(0);
            ListAdapter adapter = list.getAdapter();
            String[] filter = filters[tab - 2];
            // Data.rows also checks that a separator stands at every index i with i % 3 == 2.
            assertEquals(filter[1], Data.names(home, filter[0], filter[1]), Data.rows(adapter));

            // every row, ad or separator rows too, can be shown
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getView(i, null, list);
            }
            // A fresh view with a null convertView is clicked, and its listener must start the
            // detail screen on its own.
            adapter.getView(adapter.getCount() - 1, null, list).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(Main2Activity.class.getName(), opened.getComponent().getClassName());
            assertEquals(((FoodItem) adapter.getItem(adapter.getCount() - 1)).getRecipename(),
                    ((FoodItem) opened.getSerializableExtra("recipie")).getRecipename());
        }
    }

    @Test
    public void eachAdapterKeepsItsOwnRecipesAndDrawsAListOfOne() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // A new list holding one recipe, not a view over the full list.
        ArrayList<FoodItem> one = new ArrayList<>(home.loadJSONFromAsset().subList(0, 1));
        DinnerAdapter dinner = new DinnerAdapter(home, one);
        dinner.getView(0, null, new ListView(home));

        WaffleAdapter waffles = new WaffleAdapter(home, one);
        // Building more adapters over full lists must leave the counts of the earlier adapters at
        // one.
        new WaffleAdapter(home, home.loadJSONFromAsset());
        new DinnerAdapter(home, home.loadJSONFromAsset());
        assertEquals(1, waffles.getCount());
        assertEquals(1, dinner.getCount());
    }
}
