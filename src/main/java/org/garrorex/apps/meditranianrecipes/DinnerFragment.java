/*
 * Builds the dinner list screen from a bundled JSON recipe resource. onCreateView first calls
 * loadJSONFromAsset, which parses the resource, keeps the "Southern" entries whose meal type
 * contains "Snack" and hands the resulting FoodItems to the SingeltonPattern instance. The view
 * then reads that list back through getDinnerItems, so the load has to come first. The items are
 * copied into a second list with separators inserted, and a DinnerAdapter over that list backs the
 * ListView.
 */
package org.garrorex.apps.meditranianrecipes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DinnerFragment extends Fragment {
    /**
     * Loop state for onCreateView: itemIndex is the next food item to copy, and totalinArray is
     * one more than the number of separators added so far.
     */
    int itemIndex;
    int totalinArray;
    SingeltonPattern sPattern;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_one, container, false);


        loadJSONFromAsset();
        sPattern = SingeltonPattern.getInstance();
        ArrayList<FoodItem> foodItems = sPattern.getDinnerItems();
        Log.d("foodItems",Integer.toString(foodItems.size()));
        ListView listView = (ListView) rootView.findViewById(R.id.listView);


        ArrayList<FoodItem> secondItems = new ArrayList<>();
        // The adapter is built over secondItems while that list is still empty; the loop below
        // fills it and adds separators through the adapter.
        DinnerAdapter adapter = new DinnerAdapter(getActivity(), secondItems);

        Log.d("foodItemsbreak",Integer.toString(foodItems.size()));
        // Each separator raises totalinArray and so the loop bound, which leaves room for every
        // food item. With 4 items the bound starts at 5. At i=1 and i=2 items 0 and 1 are copied.
        // At i=3 a separator is added and the bound becomes 6. At i=4 and i=5 items 2 and 3 are
        // copied, and the loop ends with itemIndex 4.
        totalinArray=1;
        itemIndex = 0;

        // Every third position (after the first) gets a separator; the others take the next item
        for(int i =0;i<foodItems.size()+totalinArray;i++)
        {

            if(i%3==0)
            {

                if(i>0)
                {
                          // Separators always reuse the first food item. The loop only reaches i=3
                          // when the list started with at least three items, so get(0) has an
                          // element.
                          adapter.addSeparatorItem(foodItems.get(0));
                    totalinArray=totalinArray+1;
                }
            }

            else {
                secondItems.add(foodItems.get(itemIndex));
                itemIndex++;

            }
        }



        listView.setAdapter(adapter);

        // A click builds a new no-argument ListViewFoodAdapter and notifies it; neither the
        // clicked position nor the list's own adapter is used.
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View listItem,
                                    int position, long id) {
                ListViewFoodAdapter adapter2 = new ListViewFoodAdapter();
                adapter2.notifyDataSetChanged();
            }
        });

        return rootView;

    }


    private ArrayList<FoodItem> GetFoodItems()
    {
        ArrayList<FoodItem> results = new ArrayList<FoodItem>();

        return results;
    }
    public ArrayList<FoodItem> loadJSONFromAsset() {
        String json = null;
        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();

        sPattern = SingeltonPattern.getInstance();

        try {

            // The whole resource is read in one call into a buffer sized by available() and
            // decoded as UTF-8; an IOException returns null before the singleton is updated.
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
            for (int i = 0; i < foodList.length(); i++) {
                JSONObject foodObj = foodList.getJSONObject(i);
                String meal = foodObj.getString("Meal Type");
                // A JSONException stops this loop, but the items built before it are still stored
                // below.
                if (meal.contains("Snack")) {

                    FoodItem foodItem = new FoodItem();
                    String ing = foodObj.getString("Ingredients");
                    // Ingredients are split on LF or CRLF, so "oil\r\nsalt" gives ["oil", "salt"];
                    // the unsplit text is kept as well.
                    foodItem.setIngredientsArray(ing.split("\\r?\\n"));
                    foodItem.setRecipename(foodObj.getString("Recipe Name"));
                    foodItem.setIngredients(foodObj.getString("Ingredients"));
                    foodItem.setMethod(foodObj.getString("Method"));
                    foodItem.setIngredientType(foodObj.getString("Ingredient Type"));
                    foodItem.setMealType(foodObj.getString("Meal Type"));
                    foodItem.setFoodType(foodObj.getString("Food Type"));
                    foodItem.setServings(foodObj.getString("No. of Servings"));
                    foodItem.setCaloriesBudget(foodObj.getString("Calorie Budget"));
                    foodItem.setNutriInfo(foodObj.getString("Nutritional Information"));
                    foodItems.add(foodItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sPattern.setDinnerItems(foodItems);
        return foodItems;

    }
}
