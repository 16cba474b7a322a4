/*
 * Robolectric tests for the shopping list. add() drives the add dialog the way a user would.
 * start() builds a new screen, which re-reads what earlier screens saved. The first test checks
 * that items entered through the dialog are saved and listed in the order they were added, and
 * that the empty-cart text hides once items exist. The second shows that a blank field only raises
 * a toast.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListActivityTest {

    /**
     * Clicking the add button opens the dialog, and getLatestDialog returns the one just shown.
     * The name goes in editText3 and the item list in editText4, then add submits them.
     */
    static void add(ShoppingListActivity screen, String name, String list) {
        screen.findViewById(R.id.add_recipes_data).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText3)).setText(name);
        ((EditText) dialog.findViewById(R.id.editText4)).setText(list);
        dialog.findViewById(R.id.add).performClick();
    }

    static ShoppingListActivity start() {
        return Robolectric.buildActivity(ShoppingListActivity.class).setup().get();
    }

    @Test
    public void addsItemsThroughTheDialogAndListsThemFromTheDatabase() {
        ShoppingListActivity screen = start();
        // On an empty database the empty-cart text is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cart_txt).getVisibility());

        add(screen, "Hummus", "chickpeas, tahini, lemon");
        add(screen, "Greek Salad", "tomatoes, feta");
        assertEquals(View.GONE, screen.findViewById(R.id.cart_txt).getVisibility());

        // A second screen is started so the rows must come from the stored data, not from the
        // first screen's memory.
        screen = start();
        assertEquals(View.GONE, screen.findViewById(R.id.cart_txt).getVisibility());
        ListView list = (ListView) screen.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 is "Hummus", the first item added, so rows follow insertion order.
        assertEquals("Hummus", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        assertEquals("chickpeas, tahini, lemon", ((TextView) row.findViewById(R.id.item_list)).getText().toString());

        screen.findViewById(R.id.shopngback).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyFieldSavesNothing() {
        ShoppingListActivity screen = start();
        // Here the name is filled but the list is empty, and that alone is enough to block saving.
        add(screen, "Hummus", "");
        assertEquals("Enter Some Information", ShadowToast.getTextOfLatestToast());
        List<ShoppingItem> stored = new DatabaseHandler2(screen).getAllContacts();
        assertTrue(stored.isEmpty());
        // With nothing stored, the empty-cart text stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cart_txt).getVisibility());
    }
}
