/*
 * Robolectric tests for the recipe detail screen. They open it with the first recipe a running
 * HomeScreen loads, once as a free recipe ("no") and once as a locked one ("yes"). The free case
 * also follows the cart button to the shopping list and back. The recipe field, open() and text()
 * are shared by both tests: open() wraps the recipe in an intent and starts the screen, and text()
 * reads a label from it.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * A live HomeScreen loads the recipe through the app's own asset loading. JUnit makes a new
     * test instance for each test method, so this runs again for every test.
     */
    FoodItem recipe = Robolectric.buildActivity(HomeScreen.class).setup().get().loadJSONFromAsset().get(0);

    /**
     * The keys are kept exactly as spelled here, since the intent sent back from the shopping list
     * is read with the same "recipie" key.
     */
    Main2Activity open(String prim) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class)
                .putExtra("recipie", recipe).putExtra("prim", prim);
        // setup() takes the activity through create, start and resume, so its views are filled
        // before the test reads them.
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    static String text(Main2Activity screen, int id) {
        // The id must name a TextView on the screen, or the cast or the null lookup fails the
        // test.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecipeAndItsCartReturnsToIt() {
        Main2Activity screen = open("no");
        assertEquals(recipe.getRecipename(), text(screen, R.id.recipe_name));
        // Only a containment check, so other text in the same details view does not affect it.
        assertTrue(text(screen, R.id.details).contains("Calorie Budget: " + recipe.getCaloriesBudget()));
        // One line per ingredient: a recipe with 5 ingredients must give 5 newline-separated
        // pieces. Trailing empty pieces are dropped by split, so a final newline does not change
        // the count.
        assertEquals(recipe.getIngredientsArray().length, text(screen, R.id.ingredients).split("\n").length);
        assertEquals(recipe.getMethod(), text(screen, R.id.method));
        assertEquals(View.GONE, screen.findViewById(R.id.premium_now).getVisibility());

        screen.findViewById(R.id.cart).performClick();
        // The click only records the started intent. The test builds the shopping list itself from
        // that intent.
        Intent toList = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoppingListActivity.class.getName(), toList.getComponent().getClassName());
        ShoppingListActivity list = Robolectric.buildActivity(ShoppingListActivity.class, toList).setup().get();
        list.findViewById(R.id.shopngback).performClick();
        // Back starts a new detail screen carrying the recipe and the "prim" flag, so the screen
        // can be rebuilt as it was.
        Intent back = shadowOf(list).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), back.getComponent().getClassName());
        assertEquals(recipe.getRecipename(), ((FoodItem) back.getSerializableExtra("recipie")).getRecipename());
        assertEquals("no", back.getStringExtra("prim"));
    }

    @Test
    public void premiumRecipeStaysLockedAndOffersGoPremium() {
        Main2Activity screen = open("yes");
        assertEquals(View.GONE, screen.findViewById(R.id.ingredients).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.method).getVisibility());
        screen.findViewById(R.id.premium_now).performClick();
        assertEquals(GoPremiumActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
