/*
 * Shows the smoothie recipes from the southeren raw resource in a ListView, with an ad row after
 * every two recipes. loadJSONFromAsset parses the resource, keeps the entries whose Food Type
 * contains "Smoothie", and stores them in the SingeltonPattern instance as smoothie items.
 * onCreateView also stores them there as food items and reads them back from the instance. The
 * mixed list is built in the ArrayList passed to SmoothieAdapter, which keeps that same list, so
 * recipes and separators share one run of positions.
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

public class Smoothie extends Fragment {

    SingeltonPattern sPattern;
    int totalinArray;
    int j;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        /**
         * Inflate the layout and set up views.
         */

        View view = inflater.inflate(R.layout.fragment_one, container, false);
        sPattern = SingeltonPattern.getInstance();
        // The return value of this first call is dropped, but the call still does the full parse
        // and stores the result with setSmoothieItems.
        loadJSONFromAsset();
        ArrayList<FoodItem> foodItems;


        sPattern.setFoodItems(loadJSONFromAsset());
        foodItems = sPattern.getFoodItems();
        ArrayList listItems=new ArrayList();
        Log.d("foodItemsbreak", Integer.toString(foodItems.size()));



        ListView listview1=(ListView) view.findViewById(R.id.listView);
        // These counters are fields, so they are reset on every view creation; without the reset,
        // a recreated view would start j past the end of foodItems.
        totalinArray = 1;
        j=0;

        SmoothieAdapter  listadapter =new SmoothieAdapter(getActivity(),listItems);
        //add an ad separator after every two recipes
        for(int  i=0;i<(foodItems.size()+totalinArray);i++) {

            if(i%3== 0 ) {
                if(i>0) {
                    totalinArray++;
                    // The separator row holds the first recipe, which the adapter opens if that
                    // row is clicked; get(0) is reached only after two recipes have been added.
                    listadapter.addSeparatorItem(foodItems.get(0));//separator
                }
            }
            else {
                // listItems is the adapter's own list, so these additions reach the adapter
                // without calling addItem.
                listItems.add(foodItems.get(j));
                j++;
            }
        }
        listview1.setAdapter(listadapter);

        //Setting listview item click listener
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks that open a recipe come from the listener SmoothieAdapter sets on each
                // row view, which starts Main2Activity.
                ListViewFoodAdapter adapter = new ListViewFoodAdapter();
                adapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    public ArrayList<FoodItem> loadJSONFromAsset() {
        String json = null;
        ArrayList<FoodItem> smoothieFoodItems = new ArrayList<>();

        try {
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8.
            // If reading throws, the method returns null before the singleton is touched.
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
            sPattern = SingeltonPattern.getInstance();
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("Southern");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);

                // contains is a case-sensitive substring test, so a Food Type such as "Fruit
                // Smoothie" matches while "smoothie" does not.
                if (jo_inside.getString("Food Type").contains("Smoothie")) {
                    FoodItem foodItem = new FoodItem();
                    // Ingredients are split per line and accept both \n and \r\n endings; for
                    // example, "1 banana\r\n2 cups milk" gives two entries.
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
                    smoothieFoodItems.add(foodItem);
                }
            }

        } catch (JSONException e) {
            // A missing key or a malformed entry ends the loop; the recipes parsed before it are
            // kept, stored and returned.
            e.printStackTrace();
        }

        sPattern.setSmoothieItems(smoothieFoodItems);
        return smoothieFoodItems;
    }

    public interface YourFragmentInterface{
        void fragmentBecameVisible();
    }
}
