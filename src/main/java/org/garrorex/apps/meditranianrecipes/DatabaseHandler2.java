/*
 * Stores shopping items and bookmarked recipes in a local SQLite database with two tables,
 * contacts2 and favourite02, both built with the same id, recipename and shopingingredient
 * columns. SQLiteOpenHelper builds the schema through onCreate on first open and calls onUpgrade
 * when the stored version is below 2. The add and delete methods close the database after their
 * write, while updateContact and the read methods leave it open and close only their cursor.
 * Shopping rows come back as ShoppingItem objects and bookmark rows as favouriteobject objects,
 * with each id carried as a string.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler2 extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "contactsManager2";

    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts2";

    /**
     * Bookmark table; it is created with the same three columns as the shopping table, so bookmark
     * rows are keyed by id and named by recipename.
     */
    private static final String TABLE_FAVOURITE="favourite02";

    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "recipename";
    private static final String KEY_INGREDIENT = "shopingingredient";

    private static final String Favourite_KEY_ID = "fav_id";
    private static final String Favourite_KEY_NAME = "fav_recipename";


    /**
     * Only records the name and version; the file is opened by the first getWritableDatabase or
     * getReadableDatabase call, which is when onCreate or onUpgrade runs.
     */
    public DatabaseHandler2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite assigns it whenever an insert leaves it out, as
        // every add method here does.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_INGREDIENT + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
        String CREATE_FAVOURITE_TABLE = "CREATE TABLE " + TABLE_FAVOURITE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"+ KEY_INGREDIENT + " TEXT" + ")";
        db.execSQL(CREATE_FAVOURITE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Older versions fall through every later upgrade step
        switch (oldVersion) {
            // There is no break between cases, so oldVersion 1 runs the steps for 1, 2 and 3 and
            // stops at case 4; with DATABASE_VERSION at 2, oldVersion 1 is the only value a normal
            // upgrade passes in.
            case 1:
                // update for version 1
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
                db.execSQL("DROP TABLE IF EXISTS "+ TABLE_FAVOURITE);
                String CREATE_FAVOURITE_TABLE = "CREATE TABLE " + TABLE_FAVOURITE + "("
                        + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"+ KEY_INGREDIENT + " TEXT" + ")";
                db.execSQL(CREATE_FAVOURITE_TABLE);

            case 2:
                // update for version 2
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
                db.execSQL("DROP TABLE IF EXISTS "+ TABLE_FAVOURITE);
                String CREATE_FAVOURITE_TABLE1 = "CREATE TABLE " + TABLE_FAVOURITE + "("
                        + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"+ KEY_INGREDIENT + " TEXT" + ")";
                db.execSQL(CREATE_FAVOURITE_TABLE1);
            case 3:
                // update for version 3
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
                db.execSQL("DROP TABLE IF EXISTS "+ TABLE_FAVOURITE);
                String CREATE_FAVOURITE_TABLE2 = "CREATE TABLE " + TABLE_FAVOURITE + "("
                       + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"+ KEY_INGREDIENT + " TEXT" + ")";
                db.execSQL(CREATE_FAVOURITE_TABLE2);
            case 4:
                // update for version 4
                break;
            // Any oldVersion outside 1 to 4 aborts the upgrade with an exception, so the drop and
            // recreate below never run for it.
            default:
                throw new IllegalStateException(
                        "onUpgrade() with unknown oldVersion " + oldVersion);

        }


        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        // Whatever the switch did, both tables end up dropped and rebuilt by onCreate, so every
        // stored row is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_FAVOURITE);
        // Create tables again
        onCreate(db);
    }


    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new contact
    void addContact(ShoppingItem contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The item text goes to recipename and the recipe reference goes to shopingingredient;
        // getRecipeName and getAllContacts read them back from the same columns.
        values.put(KEY_NAME, contact.getShoppingItem());
        values.put(KEY_INGREDIENT, contact.getRecipeRefrence());

        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);
        db.close(); // Closing database connection
    }

    void addBookmark(favouriteobject contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only the name is stored: shopingingredient stays null, and SQLite assigns the id that
        // getAllBookmarks later returns as the bookmark id.
        values.put(KEY_NAME, contact.getRecipeName());
        // Inserting Row
        db.insert(TABLE_FAVOURITE, null, values);
        db.close(); // Closing database connection
    }

    // Getting single contact
    public ArrayList<ShoppingItem> getRecipeName(String titlename) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Exact, case-sensitive match on recipename with the title bound as a parameter; the
        // column order in this projection does not matter because the loop reads by column name.
        Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
                        KEY_INGREDIENT, KEY_NAME }, KEY_NAME + "= ?",
                new String[] { titlename }, null, null, null, null);

        ArrayList<ShoppingItem> shoppingItem = new ArrayList<ShoppingItem>();;

        Log.d("counte1",Integer.toString(shoppingItem.size()));
        // moveToFirst is false when nothing matches, so the method returns an empty list rather
        // than null.
        if (cursor.moveToFirst()) {
            do {

                ShoppingItem mItem = new ShoppingItem();
                mItem.set_id((cursor.getString(cursor.getColumnIndex(KEY_ID))));
                mItem.setShoppingItem(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                mItem.setRecipeRefrence(cursor.getString(cursor.getColumnIndex(KEY_INGREDIENT)));

                // Adding modelclass to arraylist
                shoppingItem.add(mItem);
            } while (cursor.moveToNext());
        }

        cursor.close();


        return shoppingItem;
    }

    // Getting All Contacts
    public List<ShoppingItem> getAllContacts() {
        List<ShoppingItem> contactList = new ArrayList<ShoppingItem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                ShoppingItem contact = new ShoppingItem();
                // Reads by position and relies on the CREATE order, where 0 is id, 1 is recipename
                // and 2 is shopingingredient.
                contact.set_id(cursor.getString(0));
                contact.setShoppingItem(cursor.getString(1));
                contact.setRecipeRefrence((cursor.getString(2)));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    /**
     * Matches on id and returns the number of rows changed, which is 0 when no row has that id.
     */
    public int updateContact(ShoppingItem contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, contact.getShoppingItem());
        values.put(KEY_INGREDIENT, contact.getRecipeRefrence());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.get_id()) });
    }

    /**
     * Removes the row whose id equals the item's id; when there is no match the table is left
     * unchanged.
     */
    public void deleteContact(ShoppingItem contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.get_id()) });
        db.close();
    }


    /**
     * Matches the table's id column against getId_fav, which getAllBookmarks fills from column 0.
     */
    public void deleteBookmark(favouriteobject contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAVOURITE, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getId_fav()) });
        db.close();
    }

    // Getting contacts Count
    public int getContactsCount() {
        // Counts rows by fetching all of them and reading the cursor's size.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }


    // Getting All Bookamarks
    public ArrayList<favouriteobject> getAllBookmarks() {
        ArrayList<favouriteobject> contactList = new ArrayList<favouriteobject>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FAVOURITE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                favouriteobject contact = new favouriteobject();
                // Column 0 is id and column 1 is recipename; column 2, shopingingredient, is not
                // read.
                contact.setId_fav(cursor.getString(0));
                contact.setRecipeName(cursor.getString(1));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }
}
