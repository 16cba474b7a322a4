/*
 * Builds the snack recipe list: it parses a bundled JSON resource into FoodItem objects, stores
 * them in the SingeltonPattern instance, and hands them to a DesertAdapter with a separator row
 * after every two recipes. loadJSONFromAsset does the parsing and also saves the result as the
 * singleton's dessert items. onCreateView then reads the food items back from the singleton. The
 * counters j and totalinArray are reset on each onCreateView before the interleaving loop uses
 * them.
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

public class Dessert extends Fragment {
     SingeltonPattern sPattern;
    int j,totalinArray;
    public interface YourFragmentInterface {
        void fragmentBecameVisible();
    }
    @Override
    public  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }
    public  View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.fragment_one,container,false);

        sPattern=SingeltonPattern.getInstance();
        // The return value of this call is dropped; the call only stores the parsed list through
        // setDesrtItems, and the next line parses the resource again.
        loadJSONFromAsset();

        sPattern.setFoodItems(loadJSONFromAsset());

        ArrayList<FoodItem> food=sPattern.getFoodItems();
        ArrayList<FoodItem> dataCntr = new ArrayList<>();



        Log.d("foodItemsbreak", Integer.toString(food.size()));

        final ListView lstContacts = (ListView) view.findViewById(R.id.listView);

        // totalinArray raises the loop bound by one for each separator, and j points at the next
        // recipe to copy.
        totalinArray=1;
        j=0;

        DesertAdapter adapter = new DesertAdapter(getActivity(), dataCntr);



            // Trace with 4 recipes: the bound starts at 5; i=1 and 2 add recipes 0 and 1; i=3 adds
            // a separator and raises the bound to 6; i=4 and 5 add recipes 2 and 3; at i=6 the
            // loop ends, giving item, item, separator, item, item.
            for (int i = 0; i < food.size() + totalinArray; i = i + 1) {

                if (i % 3 == 0) {
                    if (i > 0) {
                        totalinArray = totalinArray + 1;
                        // The separator row carries the first recipe as its data; DesertAdapter
                        // records the right index because it appends to this same dataCntr list.
                        adapter.addSeparatorItem(food.get(0));



                    }
                } else {

                    // Appends straight to the adapter's backing list without notifying it, which
                    // works because setAdapter has not run yet.
                    dataCntr.add(food.get(j));
                    j++;
                }
            }



        // end for


        lstContacts.setAdapter(adapter);




        lstContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Creates a new ListViewFoodAdapter and notifies it; the adapter attached to
                // lstContacts is left as it is.
                ListViewFoodAdapter adapter2 = new ListViewFoodAdapter();
                adapter2.notifyDataSetChanged();
            }
        });


        return view;
    }

    public ArrayList<FoodItem> loadJSONFromAsset() {
        String json = null;
        InputStream is;
        ArrayList<FoodItem> food = new ArrayList<FoodItem>();


        try {


            is=getResources().openRawResource(R.raw.southeren);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");



        } catch (IOException ex) {
            ex.printStackTrace();
            // When the read fails the method returns null and the singleton is not updated.
            return null;
        }

        try {
            sPattern=SingeltonPattern.getInstance();
            JSONObject obj = new JSONObject(json);

            JSONArray foodItemArray = obj.getJSONArray("Southern");



            for (int j = 0; j < foodItemArray.length(); j++) {

                JSONObject foodObj = foodItemArray.getJSONObject(j);

                // Only entries whose Meal Type contains Snack are kept, and the match is
                // case-sensitive.
                if (foodObj.getString("Meal Type").contains("Snack")) {

                    FoodItem food1 = new FoodItem();
                    // Ingredients are split into lines on either \n or \r\n, so a three-line value
                    // gives three entries.
                    food1.setIngredientsArray(foodObj.getString("Ingredients").split("\\r?\\n"));
                    food1.setRecipename(foodObj.getString("Recipe Name"));
                    food1.setIngredients(foodObj.getString("Ingredients"));
                    food1.setMethod(foodObj.getString("Method"));
                    food1.setIngredientType(foodObj.getString("Ingredient Type"));
                    food1.setMealType(foodObj.getString("Meal Type"));
                    food1.setFoodType(foodObj.getString("Food Type"));
                    food1.setServings(foodObj.getString("No. of Servings"));
                    food1.setCaloriesBudget(foodObj.getString("Calorie Budget"));
                    food1.setNutriInfo(foodObj.getString("Nutritional Information"));
                    food.add(food1);

                }




            }

        } catch (JSONException ex) {
            ex.printStackTrace();

        }

        // A JSONException stops the loop, but the recipes collected before it are still stored
        // here and returned.
        sPattern.setDesrtItems(food);

        return food;
    }



}
