package org.garrorex.apps.meditranianrecipes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the app's own recipe data, to tell what each screen should list. */
final class Data {

    private Data() {
    }

    /** Names of the recipes whose value under key contains part, in data order; key null for all. */
    static List<String> names(Context context, String key, String part) throws Exception {
        InputStream is = context.getResources().openRawResource(R.raw.southeren);
        JSONArray recipes = new JSONObject(new Scanner(is, "UTF-8").useDelimiter("\\A").next()).getJSONArray("Southern");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recipes.length(); i++) {
            JSONObject recipe = recipes.getJSONObject(i);
            if (key == null || recipe.getString(key).contains(part)) {
                names.add(recipe.getString("Recipe Name"));
            }
        }
        return names;
    }

    /** The recipe rows' names, checking that a separator row stands after every two recipes. */
    static List<String> rows(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            boolean separator = adapter.getItemViewType(i) == 1;
            if (separator != (i % 3 == 2)) {
                throw new AssertionError("row " + i + (separator ? " is" : " is not") + " a separator");
            }
            if (!separator) {
                names.add(((FoodItem) adapter.getItem(i)).getRecipename());
            }
        }
        return names;
    }

    /** Lets the one-second guard against repeated taps pass. */
    static void waitASecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }
}
