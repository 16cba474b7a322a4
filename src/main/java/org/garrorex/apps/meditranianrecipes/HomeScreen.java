/*
 * Launcher activity that reads every recipe from the raw "southeren" JSON and shows it in three
 * forms, picked by tab: a ListView with a separator row after every two recipes, a RecyclerView of
 * cards, or a category Fragment. Recipes are loaded again on each onResume, so hearts that changed
 * on other screens show the bookmarks now in DatabaseHandler2. The ListView's scroll position
 * comes from the shared SingeltonPattern. Four buttons each start one of the other screens.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: all recipes as a list and as cards, the category lists as tabs, and the controls
 * that open the other screens.
 */
public class HomeScreen extends AppCompatActivity {

    /**
     * Position decides the view: 0 is the ListView, 1 the cards, and every later position p loads
     * PAGES[p - 2]. For example, tab 4 "Dessert" loads PAGES[2], Dessert.class.
     */
    private static final String[] TABS = {"All", "Cards", "Lunch", "Dinner", "Dessert", "Smoothie", "Waffle"};
    /**
     * Must stay in step with TABS from "Lunch" onward and hold exactly two fewer entries, or a tab
     * would index past the end.
     */
    private static final Class<?>[] PAGES = {LunchFragment.class, DinnerFragment.class, Dessert.class, Smoothie.class, Waffle.class};

    ListView listView;
    RecyclerView recyclerView;
    View fragmentContainer;
    SingeltonPattern sPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The same instance every screen shares; only the scroll position is read from it here.
        sPattern = SingeltonPattern.getInstance();

        listView = (ListView) findViewById(R.id.listView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A RecyclerView lays out nothing until it has a layout manager, so this is set before
        // onResume attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fragmentContainer = findViewById(R.id.fragment_container);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        for (String title : TABS) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Exactly one of the three containers is visible for any position; the same
                // position tests decide both the visibility and whether a fragment is loaded.
                listView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                fragmentContainer.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
                if (position > 1) {
                    // A new Fragment instance is made from the class name on each selection, and
                    // replace drops whatever page was in the container before.
                    Fragment page = Fragment.instantiate(HomeScreen.this, PAGES[position - 2].getName());
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        openOnClick(R.id.favourites, FavouriteActivity.class);
        openOnClick(R.id.shopping_list, ShoppingListActivity.class);
        openOnClick(R.id.new_arrivals, NewArrival.class);
        openOnClick(R.id.go_premium, GoPremiumActivity.class);
    }

    /**
     * The class is final so the anonymous listener can capture it; each click starts a new
     * instance of that screen.
     */
    private void openOnClick(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeScreen.this, screen));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is bound again here, so that it shows hearts changed on other screens.
        ArrayList<FoodItem> foodItems = loadJSONFromAsset();
        recyclerView.setAdapter(new MoviesAdapter(this, foodItems));

        ArrayList<FoodItem> listItems = new ArrayList<>();
        ListViewFoodAdapter adapter = new ListViewFoodAdapter(this, listItems);
        // The loop bound is recipes plus totalinArray, and it grows by one for each separator.
        // Traced with 5 recipes: i=1,2 add recipes 0 and 1, i=3 adds a separator, i=4,5 add
        // recipes 2 and 3, i=6 adds a separator, i=7 adds recipe 4, and the bound of 8 stops the
        // loop.
        int totalinArray = 1;
        int j = 0;
        // a separator row after every two recipes, as the category lists place theirs
        for (int i = 0; i < foodItems.size() + totalinArray; i++) {
            // Every third slot after the first is a separator, so rows fall at indices 2, 5, 8 and
            // so on, and no separator follows the last pair. With no recipes the bound is 1, only
            // i=0 runs, and the get(0) below is never reached.
            if (i % 3 == 0) {
                if (i > 0) {
                    totalinArray++;
                    // A separator carries the first recipe only as a placeholder item; it does not
                    // advance j.
                    adapter.addSeparatorItem(foodItems.get(0));
                }
            } else {
                listItems.add(foodItems.get(j));
                j++;
            }
        }
        listView.setAdapter(adapter);
        // Restores the row last stored in SingeltonPattern, so the list does not jump back to the
        // top on return.
        listView.setSelection(sPattern.getScrollPosition());
    }

    /**
     * Every recipe of the "Southern" array, marked "dislike" where DatabaseHandler2 holds a
     * bookmark of its name.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {
        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();
        String json;
        try {
            // The whole raw resource is read into one buffer and decoded as UTF-8; on IOException
            // the empty list is returned, and onResume then shows no rows.
            InputStream is = getResources().openRawResource(R.raw.southeren);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return foodItems;
        }
        try {
            JSONArray m_jArry = new JSONObject(json).getJSONArray("Southern");
            // Bookmarks are read once per load, not once per recipe.
            ArrayList<favouriteobject> bookmarks = new DatabaseHandler2(this).getAllBookmarks();
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                FoodItem foodItem = new FoodItem();
                // Splits on LF or CRLF, so files with either line ending give the same entries.
                foodItem.setIngredientsArray(jo_inside.getString("Ingredients").split("\\r?\\n"));
                foodItem.setRecipename(jo_inside.getString("Recipe Name"));
                foodItem.setIngredients(jo_inside.getString("Ingredients"));
                foodItem.setMethod(jo_inside.getString("Method"));
                foodItem.setIngredientType(jo_inside.getString("Ingredient Type"));
                foodItem.setMealType(jo_inside.getString("Meal Type"));
                foodItem.setFoodType(jo_inside.getString("Food Type"));
                foodItem.setServings(jo_inside.getString("No. of Servings"));
                foodItem.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
                foodItem.setNutriInfo(jo_inside.getString("Nutritional Information"));
                foodItem.setPremState(jo_inside.getString("isPremium"));
                for (favouriteobject bookmark : bookmarks) {
                    // Matching ignores case, so a bookmark stored as "HUMMUS" still marks
                    // "Hummus"; several matching bookmarks just set the same value again.
                    if (bookmark.getRecipeName().equalsIgnoreCase(foodItem.getRecipename())) {
                        foodItem.setFav("dislike");
                    }
                }
                foodItems.add(foodItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return foodItems;
    }
}
