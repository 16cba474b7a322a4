/*
 * Activity that lists recipes loaded from the raw JSON resource "southeren". onCreate wires the
 * toolbar, the back image and the floating button, then calls setListView. setListView takes a
 * random selection of recipes from randomLoadJSONFromAsset and fills the list adapter of the
 * grid_view ListView. Both loaders parse the same "Southern" array into FoodItem objects and store
 * their result in the SingeltonPattern instance through setFavRecipesTotal, so each call replaces
 * what the last call stored. loadJSONFromAsset builds its list instead from the bookmarks in
 * DatabaseHandler2.
 */
package org.garrorex.apps.meditranianrecipes;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewArrival extends AppCompatActivity
 {


    ListView lv;
    ImageView arrivalback;
    Button btn_all;
    DatabaseHandler2 db;
    /**
     * Starts as "All Recipes".
     */
    String type = "All Recipes";
    BillingProcessor bp;
    SingeltonPattern sPattern;

    /**
     * setListView is called last, after setContentView, because it looks up views from that
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newarrival);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        arrivalback = (ImageView)findViewById(R.id.arrivalback);
        arrivalback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Any exception thrown while going back is shown to the user as a long Toast
                // instead of crashing the activity.
                try
                {
                    onBackPressed();
                }
                catch(Exception e)
                {
                    Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_LONG).show();
                }

            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        setListView();


    }
    /**
     * Parses the recipe file and returns ten recipes, chosen by the index array from
     * SingeltonPattern.getRandomReipes. It tells the singleton the recipe count first, so the
     * indices are drawn from that range. It returns null if the resource cannot be read. On a JSON
     * error it returns whatever was added before the failure.
     */
    public ArrayList<FoodItem> randomLoadJSONFromAsset()

    {
        String json = null;
        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();
        SingeltonPattern sPattern = SingeltonPattern.getInstance();
        try {
            InputStream is = getResources().openRawResource(R.raw.southeren);
            // The buffer is sized from available(), and one read fills it; the whole resource is
            // then decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("Southern");
            sPattern.setRecipeCount(m_jArry.length());
            // The loop reads arr[0] to arr[9], so it needs at least ten indices, each less than
            // the array length.
            int [] arr = sPattern.getRandomReipes();
            for(int i=0;i<10;i++)
            {
                FoodItem foods = new FoodItem();
                JSONObject jo_inside = m_jArry.getJSONObject(arr[i]);
                String recipieingre = jo_inside.getString(getResources().getString(R.string.Ingredients));
                // This splits one ingredient line per entry, with or without a carriage return.
                // For example, "2 eggs\r\n1 cup milk" becomes ["2 eggs", "1 cup milk"].
                String delimiter = "\\r?\\n";
                String[] ingreSteps = recipieingre.split(delimiter);
                foods.setIngredientsArray(ingreSteps);
                foods.setRecipename(jo_inside.getString("Recipe Name"));
                foods.setIngredients(jo_inside.getString("Ingredients"));
                foods.setMethod(jo_inside.getString("Method"));
                foods.setIngredientType(jo_inside.getString("Ingredient Type"));
                foods.setMealType(jo_inside.getString("Meal Type"));
                foods.setFoodType(jo_inside.getString("Food Type"));
                foods.setServings(jo_inside.getString("No. of Servings"));
                foods.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
                foods.setNutriInfo(jo_inside.getString("Nutritional Information"));
                foods.setPremState(jo_inside.getString("isPremium"));
                // Only when the device language starts with "ru" is an image name stored, read
                // from the key named by R.string.RecipeNameImage.
                if(Locale.getDefault().getLanguage().startsWith("ru"))
                {
                    foods.setRecipeImageforNonEnglish(jo_inside.getString(getResources().getString(R.string.RecipeNameImage)));
                }
                foodItems.add(foods);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sPattern.setFavRecipesTotal(foodItems);
        return foodItems;

    }

    /**
     * Builds FoodItems for the bookmarked recipes stored in DatabaseHandler2. It matches each
     * bookmark against every recipe and returns null if the resource cannot be read.
     */
    public ArrayList<FoodItem> loadJSONFromAsset()
        {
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
        } catch (IOException ex) {
            ex.printStackTrace();
                return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("Southern");
            DatabaseHandler2 mydb = new DatabaseHandler2(this);

            ArrayList<favouriteobject> favFoods = mydb.getAllBookmarks();
            if (favFoods != null) {
                for (int i1 = 0; i1 < favFoods.size(); i1++) {
                    // Each favourite gets one FoodItem, added once per matching recipe. A later
                    // match fills the same FoodItem again.
                    FoodItem foodItem = new FoodItem();
                    for (int i = 0; i < m_jArry.length(); i++) {
                        JSONObject jo_inside = m_jArry.getJSONObject(i);
                        String recname = jo_inside.getString(getResources().getString(R.string.RecipeName));

                        // Matching ignores case and checks whether the bookmark name contains the
                        // recipe name. A bookmark "Lemon Chicken Soup" therefore matches both
                        // "Chicken Soup" and "Lemon Chicken Soup".
                        if (favFoods.get(i1).getRecipeName().toLowerCase(Locale.getDefault()).contains(recname.toLowerCase(Locale.getDefault()))) {
                            String recipieingre = jo_inside.getString("Ingredients");
                            String delimiter = "\\r?\\n";
                            String[] ingreSteps = recipieingre.split(delimiter);
                            foodItem.setIngredientsArray(ingreSteps);
                            foodItem.setRecipename(jo_inside.getString("Recipe Name"));
                            foodItem.setIngredients(jo_inside.getString("Ingredients"));
                            foodItem.setMethod(jo_inside.getString("Method"));
                            foodItem.setIngredientType(jo_inside.getString("Ingredient Type"));
                            foodItem.setMealType(jo_inside.getString("Meal Type"));
                            foodItem.setFoodType(jo_inside.getString("Food Type"));
                            foodItem.setServings(jo_inside.getString("No. of Servings"));
                            foodItem.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
                            foodItem.setNutriInfo(jo_inside.getString("Nutritional Information"));
                            foodItem.setPremState(jo_inside.getString(getResources().getString(R.string.premStat)));
                            foodItems.add(foodItem);


                        }

                    }

                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        sPattern.setFavRecipesTotal(foodItems);
        return foodItems;

    }
    /**
     * Copies the randomly chosen recipes, in order, into the list given to the
     * ListViewFoodAdapter. It then attaches that adapter to grid_view.
     */
    public void setListView()
    {

        ArrayList<FoodItem> foodItems = randomLoadJSONFromAsset();
        ArrayList<FoodItem> foodItemsAdapter = new ArrayList<FoodItem>();
        Log.d("foodItemsbreak",Integer.toString(foodItems.size()));
        ListView lvRecipes = (ListView)findViewById(R.id.listView);
        // These fields are reset on each call, so calling it again starts over from the first
        // recipe.
        totalinArray = 1;
        j = 0;
        // The adapter gets foodItemsAdapter while it is still empty, and the loop below adds the
        // recipes to that same list.
        final ListViewFoodAdapter adapter = new ListViewFoodAdapter(this, foodItemsAdapter);
        // Odd slots take recipes; even slots past the first are placeholder slots that widen the range
        for(int i =0;i<foodItems.size()+totalinArray;i++)
        {
            // The bound grows by one at every even i above 0, and a recipe is taken at every odd
            // i, so the loop takes each recipe once and then stops. With 10 recipes, i runs to 19,
            // and the check 20 < 10 + 10 fails at i = 20. With 0 recipes it stops at i = 1.
            if((i%2)==0)
            {
                if(i>0)
                {
                    totalinArray++;
                }


            }
            else
            {
                foodItemsAdapter.add(foodItems.get(j));
                j++;

            }

        }

        ListView gridview = (ListView) findViewById(R.id.grid_view);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListViewFoodAdapter adapter = new ListViewFoodAdapter();
                adapter.notifyDataSetChanged();
            }
        });

    }
/**
 * Loop state for setListView: totalinArray is the growing extra part of its bound, and j is the
 * next recipe index to copy.
 */
int totalinArray;
    int j,lv_position;

}
