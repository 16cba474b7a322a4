/*
 * Shows the user's bookmarked recipes in a grid and handles an in-app purchase. Bookmark names
 * come from DatabaseHandler2 and are matched case-insensitively against the bundled JSON recipes
 * in loadJSONFromAsset, which also records the matches in the SingeltonPattern instance.
 * setListGridView wraps that result in a ListViewFoodAdapter on the GridView. onResume calls
 * refreshAdapter, which rebuilds mAdapter, and onPause notifies mAdapter. A BillingProcessor
 * delivers purchase events to this activity through the IBillingHandler callbacks.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    ImageView btnBack;
    BillingProcessor bp;
    ImageView premium;
    TextView tvPro;
    LinearLayout textNothing;
    ListView listView;
    int itemIndex;
    int totalinArray;
    /**
     * Created in refreshAdapter, which runs from onResume, and notified in onPause; the lifecycle
     * order sets it before onPause reads it.
     */
    ListViewFoodAdapter mAdapter;

    boolean shouldRefreshOnResume = false;
    /**
     * Bookmarks read in onCreate; refreshAdapter clears this list and then replaces it, so it must
     * already be set before the first onResume.
     */
    List<favouriteobject> fav_recipes;

    int lv_position = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favourite);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        btnBack = (ImageView) findViewById(R.id.favback);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any exception from the back action is shown as a long toast instead of
                // propagating.
                try {
                    onBackPressed();
                } catch (Exception ex) {
                    Toast.makeText(FavouriteActivity.this.getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        premium = (ImageView) findViewById(R.id.premium);
        tvPro = (TextView) findViewById(R.id.tvPro);

        textNothing = (LinearLayout) findViewById(R.id.textNothing);

        DatabaseHandler2 tb1 = new DatabaseHandler2(this);
        fav_recipes = tb1.getAllBookmarks();

        // With no bookmarks, the empty-state panel appears after 500 ms and the grid is rebuilt
        // then. setListGridView also runs at the end of onCreate, so an empty grid is built twice.
        if (fav_recipes.size() < 1) {
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    textNothing.setVisibility(View.VISIBLE);
                    setListGridView();
                }

            };
            handler.postDelayed(r, 500);

        } else {
            textNothing.setVisibility(View.INVISIBLE);
        }



        // This activity is passed as the handler, so the purchase, error and initialisation
        // callbacks below are called here.
        bp = new BillingProcessor(this, "YOUR_BASE64_LICENSE_KEY", this);


        setListGridView();

    }

    @Override
    public void onResume() {
        super.onResume();

        Common.TapAttempt = true;
        // Each time the activity returns to the front, the scroll position is read from the
        // singleton and refreshAdapter reloads bookmarks and recipes.
        lv_position = SingeltonPattern.getInstance().getScrollPosition();
        {
            refreshAdapter();
        }
    }

    @Override
    public void onStop() {

        super.onStop();

    }

    @Override
    public void onPause() {
        Log.e("DEBUG", "OnPause of HomeFragment");
        // onPause runs on the main thread, and the onResume that always precedes it has already
        // created mAdapter.
        runOnUiThread(new Runnable() {
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
        super.onPause();
    }

    public void refreshAdapter() {

        DatabaseHandler2 tb2 = new DatabaseHandler2(this);
        // clear() empties the list object read earlier before the field is pointed at a newly read
        // bookmark list.
        fav_recipes.clear();
        fav_recipes = tb2.getAllBookmarks();
        if (fav_recipes.size() < 1) {
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    textNothing.setVisibility(View.VISIBLE);
                    setListGridView();
                }

            };
            handler.postDelayed(r, 500);

        }
        SingeltonPattern sPattern = SingeltonPattern.getInstance();

        // Each call rereads the resource and overwrites the singleton's favourite total. The first
        // call's list is discarded, and only the second becomes the singleton's food items.
        loadJSONFromAsset();
        sPattern.setFoodItems(loadJSONFromAsset());

        ArrayList<FoodItem> foodItems = sPattern.getFoodItems();

        // secondItems is the same list object as foodItems.
        ArrayList<FoodItem> secondItems = sPattern.getFoodItems();

        Log.d("foodItemsbreak",Integer.toString(foodItems.size()));
        totalinArray=1;
        itemIndex = 0;

        mAdapter = new ListViewFoodAdapter(this, secondItems);
    }

    public ArrayList<FoodItem> loadJSONFromAsset() {
        String json = null;
        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();

        SingeltonPattern sPattern = SingeltonPattern.getInstance();


        try {

            InputStream is = getResources().openRawResource(R.raw.southeren);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


        try {
            JSONObject data = new JSONObject(json);
            JSONArray foodList = data.getJSONArray("Southern");

            DatabaseHandler2 tb1 = new DatabaseHandler2(this);
            List<favouriteobject> favourites = tb1.getAllBookmarks();


            // Match each stored favourite against the recipes by name
            if (favourites != null) {


                // One FoodItem is made per bookmark and filled from the recipe with the same name,
                // so results follow bookmark order rather than resource order. A bookmark with no
                // matching name adds nothing. Names are lowercased with the default locale before
                // comparing, so "Hummus" matches "hummus". If two recipes share a name, the same
                // FoodItem is refilled and added twice.
                for (int ca = 0; ca < favourites.size(); ca++) {


                    FoodItem foodItem = new FoodItem();
                    for (int i = 0; i < foodList.length(); i++) {
                        JSONObject foodObj = foodList.getJSONObject(i);


                        // The JSON key names are read from string resources rather than written
                        // inline as in DinnerFragment.
                        String rec = foodObj.getString(getResources().getString(R.string.RecipeName));

                        if (favourites.get(ca).getRecipeName().toLowerCase(Locale.getDefault()).equals(rec.toLowerCase(Locale.getDefault()))) {

                            String ing = foodObj.getString(getResources().getString(R.string.Ingredients));
                            foodItem.setIngredientsArray(ing.split("\\r?\\n"));
                            foodItem.setRecipename(foodObj.getString(getResources().getString(R.string.RecipeName)));
                            foodItem.setIngredients(foodObj.getString(getResources().getString(R.string.Ingredients)));
                            foodItem.setMethod(foodObj.getString(getResources().getString(R.string.Method)));
                            foodItem.setIngredientType(foodObj.getString(getResources().getString(R.string.IngredientType)));
                            foodItem.setMealType(foodObj.getString(getResources().getString(R.string.MealType)));
                            foodItem.setFoodType(foodObj.getString(getResources().getString(R.string.FoodType)));
                            foodItem.setServings(foodObj.getString(getResources().getString(R.string.NoofServings)));
                            foodItem.setCaloriesBudget(foodObj.getString(getResources().getString(R.string.CalorieBudget)));
                            foodItem.setNutriInfo(foodObj.getString(getResources().getString(R.string.NutritionalInformation)));
                            foodItem.setRecipeImageforEnglish(foodObj.getString(getResources().getString(R.string.RecipeNameImage)));
                            foodItem.setPremState(foodObj.getString(getResources().getString(R.string.premStat)));
                            foodItems.add(foodItem);

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException ends the scan early, but the matches found so far are still stored and
        // returned.
        sPattern.setFavRecipesTotal(foodItems);
        return foodItems;

    }

    /**
     * Each call reparses the resource and gives the grid a fresh adapter; a grid click only
     * notifies a new adapter and does not read the clicked position.
     */
    public void setListGridView() {
        ArrayList<FoodItem> foodItems = loadJSONFromAsset();

        Log.d("foodItemsbreak", Integer.toString(foodItems.size()));
        ListView listView = (ListView) findViewById(R.id.listView);
        totalinArray = 1;
        itemIndex = 0;
        ListViewFoodAdapter adapter = new ListViewFoodAdapter(FavouriteActivity.this, foodItems);

        GridView gridview = (GridView) findViewById(R.id.grid_view);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent,
                                    View v, int position, long id) {
                ListViewFoodAdapter adapter2 = new ListViewFoodAdapter();
                adapter2.notifyDataSetChanged();
            }
        });

    }



    @Override
    public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {
        // After a purchase the favourites are reloaded into a new adapter, which is set only when
        // the listView field holds a view.
        ListViewFoodAdapter adapter = new ListViewFoodAdapter(this, loadJSONFromAsset());

        if (listView != null) {
            listView.setAdapter(adapter);


            listView.invalidate();
        }

        ListViewFoodAdapter adapter2 = new ListViewFoodAdapter();

        adapter2.notifyDataSetChanged();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Every billing error code is logged; only code 102 goes on to request a purchase.
        Log.d("error code :", String.valueOf(errorCode));
        if (errorCode == 102) {
            bp.purchase(null, "milk_shake");
        }


    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The billing processor sees each activity result first; only results it does not handle
        // go to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }

    /**
     * Binds R.id.listView to an adapter over a new empty list, so the favourites loaded here are
     * only logged by size.
     */
    public void setListView() {
        ArrayList<FoodItem> foodItems = loadJSONFromAsset();

        ArrayList<FoodItem> secondItems = new ArrayList<>();

        Log.d("foodItemsbreak", Integer.toString(foodItems.size()));
        ListView listView = (ListView) findViewById(R.id.listView);
        totalinArray = 1;
        itemIndex = 0;

        ListViewFoodAdapter adapter = new ListViewFoodAdapter(FavouriteActivity.this, secondItems);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View listItem,
                                    int position, long id) {
                ListViewFoodAdapter adapter2 = new ListViewFoodAdapter();
                adapter2.notifyDataSetChanged();
            }
        });


    }
    @Override
    protected void onRestart() {
        // The grid is rebuilt before super.onRestart; onStart and onResume follow, so
        // refreshAdapter runs after it.
        setListGridView();
        super.onRestart();
    }

}
