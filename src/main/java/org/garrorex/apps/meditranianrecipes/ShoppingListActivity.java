/*
 * Lists the rows returned by DatabaseHandler2.getAllContacts in a ListView and keeps that view in
 * step with the table. onCreate reads the rows once and shows the cart_txt empty-cart panel when
 * there are none. onResume registers a receiver for Intent.ACTION_MAIN broadcasts and rebuilds the
 * adapter, and onPause unregisters that receiver, so the two calls must stay paired. The add
 * dialog writes a ShoppingItem and then rebuilds the adapter from a fresh read instead of patching
 * the shown list. The recipie and prim extras are held only so they can be handed back in
 * onBackPressed.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

/**
 * Shows the shopping items stored by DatabaseHandler2 and adds new ones through a dialog. When
 * started with the "main2" extra, going back reopens Main2Activity.
 */
public class ShoppingListActivity extends AppCompatActivity {
    ImageView add_item, cart;
    ListView lv;
    ShoppingListActivityAdapter lvfa;
    FoodItem fItem;
    String recipeName2;
    ShoppingItem sItem;
    List<ShoppingItem> contacts;
    DatabaseHandler2 db;
    Context mContext;
    ImageView shopngback;
    LinearLayout cart_txt;
    private BroadcastReceiver mReceiver;
    /**
     * Set in onCreate when the starting intent carries a "main2" extra; only the extra's presence
     * is checked, not its value.
     */
    boolean main2 = false;
    String prim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getIntent().hasExtra("main2")){
            main2 = true;
        }
        // fItem is null when the intent has no "recipie" extra; both fItem and prim are read only
        // to be passed on in onBackPressed.
        fItem = (FoodItem) getIntent().getSerializableExtra("recipie");
        prim = getIntent().getStringExtra("prim");
        shopngback = (ImageView) findViewById(R.id.shopngback);
        shopngback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception thrown while going back, including one from starting Main2Activity,
                // is shown as a long toast instead of ending the activity.
                try {
                    onBackPressed();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        mContext = this;
        add_item = (ImageView) findViewById(R.id.add_recipes_data);
        cart = (ImageView) findViewById(R.id.cart_img);
        cart_txt = (LinearLayout) findViewById(R.id.cart_txt);
        db = new DatabaseHandler2(this);

        add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_item_click();
            }
        });

            // An empty table shows the empty-cart panel, and any row hides it; onResume reads the
            // table again right after this.
            contacts = db.getAllContacts();
            if (contacts.size() < 1)
                cart_txt.setVisibility(View.VISIBLE);
            else
                cart_txt.setVisibility(View.GONE);

        Log.d("Reading: ", Integer.toString(contacts.size()));
        lv = (ListView) findViewById(R.id.listView);

        // Later refreshes build a new adapter around a freshly read list rather than reusing this
        // one.
        lvfa = new ShoppingListActivityAdapter(this, contacts);
        lv.setAdapter(lvfa);

        // Reading all contacts
        for (ShoppingItem cn : contacts) {
            String log = "Id: " + cn.get_id() + " ,Name: " + cn.getRecipeRefrence() + " ,Phone: " + cn.shoppingItem;
            // Writing Contacts to log
            Log.d("Name: ", log);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mReceiver is the instance made by the latest onResume. Unregistering a receiver that is
        // not registered throws IllegalArgumentException, so this relies on onResume always
        // running before onPause.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        lvfa.swapItems(db.getAllContacts());

        // While the activity is resumed, any broadcast with the ACTION_MAIN action reaches this
        // receiver and triggers refreshAdapter.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);

        // A new receiver is made on every resume, so the field always holds the instance that
        // onPause has to unregister.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshAdapter();
            }
        };
        registerReceiver(mReceiver, filter);

        // swapItems updates the current adapter, and refreshAdapter then replaces that adapter
        // with a new one built on another read of the table.
        lvfa.swapItems(db.getAllContacts());
        refreshAdapter();
    }

    /**
     * Rebuilds the list from the database: the old list is cleared, a new one is read, and a new
     * adapter is set on the ListView. It can show the empty-cart panel but never hides it; hiding
     * is done by onCreate and the add dialog.
     */
    public void refreshAdapter(){
        // contacts must be non-null here. onCreate sets it, and both onResume and the receiver it
        // registers run only after onCreate.
        contacts.clear();
        contacts = db.getAllContacts();
        if (contacts.size() < 1)
            cart_txt.setVisibility(View.VISIBLE);
        lvfa = new ShoppingListActivityAdapter(this, contacts);
        lv.setAdapter(lvfa);
        lvfa.notifyDataSetChanged();
    }
    /**
     * Opens a cancellable dialog with no title and two text fields. Nothing is written until Add
     * passes the check below; the close icon or a cancel discards the input.
     */
    public void add_item_click() {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.addrecipesdata, null);
        final EditText name = (EditText) alertLayout.findViewById(R.id.editText3);
        final EditText list = (EditText) alertLayout.findViewById(R.id.editText4);
        ImageView close = (ImageView) alertLayout.findViewById(R.id.closes);
        Button add = (Button) alertLayout.findViewById(R.id.add);

        final android.app.Dialog dialog = new android.app.Dialog(ShoppingListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(alertLayout);
        dialog.setCancelable(true);
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked after trimming, so input of spaces alone is refused too.
                if(TextUtils.isEmpty(name.getText().toString().trim()) || TextUtils.isEmpty(list.getText().toString().trim())){
                    Toast.makeText(ShoppingListActivity.this, "Enter Some Information", Toast.LENGTH_SHORT).show(); } else {
                    dialog.dismiss();
                    // The insert goes through a second DatabaseHandler2 created on mContext, not
                    // through the db field set in onCreate.
                    DatabaseHandler2 db = new DatabaseHandler2(mContext);
                    ShoppingItem shoppingItemList = new ShoppingItem();
                    // editText4 becomes the item text and editText3 the recipe reference, both
                    // trimmed; for example, "  Milk " is stored as "Milk".
                    shoppingItemList.setShoppingItem(list.getText().toString().trim());
                    shoppingItemList.setRecipeRefrence(name.getText().toString().trim());
                    db.addContact(shoppingItemList);
                    // The table is read again after the insert, so the list shows what is stored
                    // rather than a local copy.
                    contacts = db.getAllContacts();
                    lvfa = new ShoppingListActivityAdapter(ShoppingListActivity.this, contacts);
                    lv.setAdapter(lvfa);
                    lvfa.notifyDataSetChanged();

                    // A successful insert means the table has at least one row, so the empty-cart
                    // panel is hidden.
                    cart_txt.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. When main2 is set, Main2Activity is then started with
        // the same recipie and prim values this activity was given.
        super.onBackPressed();
        if(main2){
            Intent main2Intent = new Intent(this, Main2Activity.class);
            main2Intent.putExtra("recipie",  fItem);
            main2Intent.putExtra("prim",  prim);
            startActivity(main2Intent);
            finish();
        } else {
            finish(); }
    }
}
