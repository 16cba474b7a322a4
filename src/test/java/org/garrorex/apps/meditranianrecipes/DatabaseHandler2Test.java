/*
 * Robolectric tests of DatabaseHandler2's two tables: shopping items (add, count, lookup, update,
 * delete) and bookmarks (add and delete by id). The last test first creates the database file at
 * version 1 with only contacts2, and expects DatabaseHandler2 opening it to give working bookmark
 * and shopping tables.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandler2Test {

    /**
     * Robolectric gives each test a fresh application and database files, so counts here start
     * from zero.
     */
    Context context = RuntimeEnvironment.getApplication();

    static ShoppingItem item(String name, String list) {
        ShoppingItem item = new ShoppingItem();
        item.setRecipeRefrence(name);
        item.setShoppingItem(list);
        return item;
    }

    @Test
    public void shoppingItemsReadBackAsStored() {
        DatabaseHandler2 db = new DatabaseHandler2(context);
        db.addContact(item("Hummus", "chickpeas"));
        db.addContact(item("Tabbouleh", "bulgur"));
        assertEquals(2, db.getContactsCount());

        // The lookup goes by shopping item text, and the row it returns carries the recipe
        // reference.
        ShoppingItem hummus = db.getRecipeName("chickpeas").get(0);
        assertEquals("Hummus", hummus.getRecipeRefrence());
        hummus.setShoppingItem("chickpeas, tahini");
        // updateContact reports how many rows changed; exactly one matches this row.
        assertEquals(1, db.updateContact(hummus));
        List<ShoppingItem> all = db.getAllContacts();
        assertEquals("Hummus", all.get(0).getRecipeRefrence());
        assertEquals("chickpeas, tahini", all.get(0).getShoppingItem());

        db.deleteContact(all.get(0));
        assertEquals(1, db.getContactsCount());
        assertEquals("Tabbouleh", db.getAllContacts().get(0).getRecipeRefrence());
    }

    @Test
    public void bookmarksReadBackAndDeleteById() {
        DatabaseHandler2 db = new DatabaseHandler2(context);
        favouriteobject bookmark = new favouriteobject();
        bookmark.setRecipeName("Shakshuka");
        db.addBookmark(bookmark);
        // The same object is added twice and gives two rows, so bookmarks by the same name are not
        // merged.
        db.addBookmark(bookmark);
        List<favouriteobject> stored = db.getAllBookmarks();
        assertEquals(2, stored.size());
        assertEquals("Shakshuka", stored.get(0).getRecipeName());

        db.deleteBookmark(stored.get(0));
        // After deleting the first bookmark, the one left is the second one, so deletion goes by
        // row id, not by name.
        assertEquals(stored.get(1).getId_fav(), db.getAllBookmarks().get(0).getId_fav());
    }

    @Test
    public void upgradeFromVersionOneGivesWorkingTables() {
        // Opens "contactsManager2" at version 1 with only a two-column contacts2 table, then
        // closes it so DatabaseHandler2 opens that existing file.
        new SQLiteOpenHelper(context, "contactsManager2", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE contacts2 (id INTEGER PRIMARY KEY, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();

        DatabaseHandler2 db = new DatabaseHandler2(context);
        assertTrue(db.getAllBookmarks().isEmpty());
        db.addContact(item("Greek Salad", "feta"));
        assertEquals("feta", db.getAllContacts().get(0).getShoppingItem());
    }
}
