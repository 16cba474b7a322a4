/*
 * Robolectric tests of HomeScreen, each on a freshly set-up activity. They check the toolbar,
 * every recipe in data order, each control's target screen, and how a card row binds and opens
 * with its "prim" value. They also cover the market link on separator rows, the locks on premium
 * recipes in both the list and the cards, and how the heart adds and removes bookmarks, ignoring
 * case.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    HomeScreen home;
    ListView list;

    @Before
    public void start() {
        // setup() runs create, start and resume, so onResume has already bound the list's adapter.
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        list = (ListView) home.findViewById(R.id.listView);
    }

    /**
     * Asks for a fresh view with a null convertView each time, so no state carries over from an
     * earlier row.
     */
    View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Returns the first recipe row (view type 0) whose premState equals the given text exactly;
     * the loop has no bound, so the data must hold such a recipe.
     */
    int positionOf(String premState) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; ; i++) {
            if (adapter.getItemViewType(i) == 0 && ((FoodItem) adapter.getItem(i)).getPremState().equals(premState)) {
                return i;
            }
        }
    }

    @Test
    public void startsWithToolbarEveryRecipeAndControls() throws Exception {
        assertNotNull(home.getSupportActionBar());
        // Passing null as the key makes Data.names return every recipe, and Data.rows also checks
        // where the separators fall.
        assertEquals(Data.names(home, null, null), Data.rows(list.getAdapter()));

        // Parallel arrays: the control at each index must start the screen at the same index.
        int[] controls = {R.id.favourites, R.id.shopping_list, R.id.new_arrivals, R.id.go_premium};
        Class<?>[] screens = {FavouriteActivity.class, ShoppingListActivity.class, NewArrival.class, GoPremiumActivity.class};
        for (int i = 0; i < controls.length; i++) {
            home.findViewById(controls[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cardShowsItsRecipeAndOpensIt() {
        FoodItem first = (FoodItem) list.getAdapter().getItem(0);
        FoodItem second = (FoodItem) list.getAdapter().getItem(1);
        View card = row(0);
        assertEquals(first.getRecipename(), ((TextView) card.findViewById(R.id.titletext)).getText().toString());
        assertEquals(first.getMealType(), ((TextView) card.findViewById(R.id.mealtypevalue)).getText().toString());
        // a recycled card shows the calories of the recipe it is bound to
        View recycled = list.getAdapter().getView(1, card, list);
        assertEquals(second.getCaloriesBudget(), ((TextView) recycled.findViewById(R.id.cal)).getText().toString());
        assertEquals(second.getFoodType(), ((TextView) recycled.findViewById(R.id.foodtypevalue)).getText().toString());

        // Waits past the one-second guard against repeated taps, or the click would be ignored.
        Data.waitASecond();
        recycled.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(second.getRecipename(), ((FoodItem) opened.getSerializableExtra("recipie")).getRecipename());
        // prim is "yes" exactly when premState is "Yes", and "no" otherwise.
        assertEquals(second.getPremState().equals("Yes") ? "yes" : "no", opened.getStringExtra("prim"));
    }

    @Test
    public void separatorRowOpensTheMarketLink() {
        // Index 2 is the first separator row.
        row(2).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().startsWith("market://details?id="));
    }

    @Test
    public void premiumRecipesStayLockedWhileMilkShakeIsNotOwned() {
        View premium = row(positionOf("Yes"));
        // A free recipe keeps its lock INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, Data.visibility(premium, R.id.lockback));
        assertEquals(View.INVISIBLE, Data.visibility(row(positionOf("NO")), R.id.lockback));

        Data.waitASecond();
        premium.performClick();
        assertEquals("yes", shadowOf(home).getNextStartedActivity().getStringExtra("prim"));
    }

    @Test
    public void recyclerCardsAskForThePurchaseOnlyOnLockedRecipes() {
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = cards.getAdapter();
        List<FoodItem> recipes = home.loadJSONFromAsset();
        assertEquals(recipes.size(), adapter.getItemCount());

        for (int i = 0; i < recipes.size(); i++) {
            // Each holder is created and bound by hand, without a layout pass, so every position
            // is checked.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(cards, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            boolean locked = recipes.get(i).getPremState().equals("Yes");
            assertEquals(locked ? View.VISIBLE : View.INVISIBLE, Data.visibility(holder.itemView, R.id.lock));
            holder.itemView.findViewById(R.id.recipieimage).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            if (locked) {
                // billing answers unpaid here, so the purchase grants nothing and no recipe opens
                assertNull(opened);
            } else {
                assertEquals(recipes.get(i).getRecipename(), ((FoodItem) opened.getSerializableExtra("recipie")).getRecipename());
            }
        }
    }

    @Test
    public void heartBookmarksAndUnbookmarksEveryCopy() {
        FoodItem recipe = (FoodItem) list.getAdapter().getItem(0);
        DatabaseHandler2 db = new DatabaseHandler2(home);
        View heart = row(0).findViewById(R.id.fav_icon);

        heart.performClick();
        assertEquals("dislike", recipe.getFav());
        assertEquals(Arrays.asList(recipe.getRecipename()), bookmarkNames(db));

        favouriteobject copy = new favouriteobject();
        // An uppercase copy of the name is stored, so the second tap must remove bookmarks that
        // match regardless of case, leaving none.
        copy.setRecipeName(recipe.getRecipename().toUpperCase());
        db.addBookmark(copy);
        heart.performClick();
        assertEquals("like", recipe.getFav());
        assertTrue(bookmarkNames(db).isEmpty());
    }

    /**
     * Lists every stored bookmark's name, in the order getAllBookmarks returns them.
     */
    static List<String> bookmarkNames(DatabaseHandler2 db) {
        List<String> names = new ArrayList<>();
        for (favouriteobject bookmark : db.getAllBookmarks()) {
            names.add(bookmark.getRecipeName());
        }
        return names;
    }
}
