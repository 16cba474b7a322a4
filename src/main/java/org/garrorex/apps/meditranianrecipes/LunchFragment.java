/*
 * Builds the lunch tab. It parses the raw southeren JSON into FoodItem objects, keeping only
 * entries whose meal type contains "Dessert". It then lays them into a LunchAdapter with a
 * separator row at every third position and publishes the parsed items to SingeltonPattern.
 * loadJSONFromAsset must run first in onCreateView, because it assigns the sPattern field that the
 * later calls use.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.res.Resources;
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

public class LunchFragment extends Fragment {
    int listIndex;
    SingeltonPattern sPattern;
    int totalinArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.lunch_fragment, container, false);
        // This call also assigns sPattern; moving it below the setFoodItems call would leave
        // sPattern null there.
        ArrayList<FoodItem> foodItems = loadJSONFromAsset();
        sPattern.setFoodItems(foodItems);
        Log.d("foodItemsfromlunch", Integer.toString(foodItems.size()));

        ListView listView = (ListView) view.findViewById(R.id.listViewlunch);
        ArrayList<FoodItem> list = new ArrayList<>();
        Log.d("foodItemsbreak", Integer.toString(foodItems.size()));
        // The loop bound starts at the item count plus one and grows by one per separator, so
        // every parsed item is placed. With zero items only i = 0 runs and the list stays empty.
        totalinArray = 1;
        listIndex = 0;
        LunchAdapter lunchFragmentLunchAdapter = new LunchAdapter(getActivity(), list);

        // every third position becomes a separator row
        for (int i = 0; i < foodItems.size() + totalinArray; i++) {

            // Example: four parsed items give rows item0, item1, separator, item2, item3. i = 0
            // adds nothing, and each later multiple of 3 adds a separator and raises the bound.
            if (i % 3 == 0) {
                if (i > 0) {
                    totalinArray++;
                    // The separator entry reuses the first parsed item so it has a list slot; the
                    // adapter does not bind data for separator rows, though tapping one opens that
                    // item.
                    lunchFragmentLunchAdapter.addSeparatorItem(foodItems.get(0));
                }
            }else {
                // Cards are appended straight to the list the adapter holds, without a notify;
                // this happens before setAdapter, so no refresh is needed.
                list.add(foodItems.get(listIndex));
                listIndex++;
            }

        }

        listView.setAdapter(lunchFragmentLunchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ListViewFoodAdapter adapter = new ListViewFoodAdapter();
                adapter.notifyDataSetChanged();

            }
        });

        sPattern.setLunchItems(foodItems);
        Log.d("foodItemsfromlunchsP", Integer.toString(sPattern.getLunchItems().size()));

        return view;
    }

    /**
     * Returns the dessert entries as FoodItem objects and stores them in the singleton as lunch
     * items. It returns null if reading the resource fails.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {
        ArrayList<FoodItem> lunchItems = new ArrayList<>();
        sPattern = SingeltonPattern.getInstance();

        String json = null;
        try {
            Resources resources = getResources();
            InputStream is = resources.openRawResource(R.raw.southeren);
            // The buffer is sized from available(), and the resource is read with one read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);

            // The top-level object must hold a "Southern" array; otherwise the JSONException catch
            // leaves the result empty.
            JSONArray m_jArry = obj.getJSONArray("Southern");


            for (int i = 0; i < m_jArry.length(); i++) {

                JSONObject jo_inside = m_jArry.getJSONObject(i);
                // The match is a case-sensitive substring test, so values such as "Lunch, Dessert"
                // are kept as well.
                if ((jo_inside.getString("Meal Type")).contains("Dessert")) {
                    FoodItem lunchObj = new FoodItem();
                    // The ingredients text is split into lines, with an optional carriage return
                    // before each newline.
                    lunchObj.setIngredientsArray(jo_inside.getString("Ingredients").split("\\r?\\n"));
                    lunchObj.setRecipename(jo_inside.getString("Recipe Name"));
                    lunchObj.setIngredients(jo_inside.getString("Ingredients"));
                    lunchObj.setMethod(jo_inside.getString("Method"));
                    lunchObj.setIngredientType(jo_inside.getString("Ingredient Type"));
                    lunchObj.setMealType(jo_inside.getString("Meal Type"));
                    lunchObj.setFoodType(jo_inside.getString("Food Type"));
                    lunchObj.setServings(jo_inside.getString("No. of Servings"));
                    lunchObj.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
                    lunchObj.setNutriInfo(jo_inside.getString("Nutritional Information"));
                    lunchItems.add(lunchObj);
                }

            }
        } catch (JSONException e) {
            // If an entry lacks a key, getString throws and the loop stops there; entries added
            // before it stay in the result.
            e.printStackTrace();
        }
        sPattern.setLunchItems(lunchItems);
        return lunchItems;
    }

}
