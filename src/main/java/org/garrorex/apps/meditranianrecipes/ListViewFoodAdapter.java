/*
 * Binds a list of FoodItem rows for a ListView, where positions recorded in a separator set show a
 * promo layout and all others show a recipe card. Card rows bind text and asset images, toggle a
 * favourite bookmark in DatabaseHandler2, and show a lock overlay on premium recipes while
 * "milk_shake" is not owned. The adapter is also a billing handler: its BillingProcessor answers
 * ownership checks on every bind and click. Row clicks save the position in SingeltonPattern
 * before leaving, either to Main2Activity with the recipe and a premium flag or, for separators,
 * to a store listing.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

public class ListViewFoodAdapter extends BaseAdapter implements BillingProcessor.IBillingHandler {

    /**
     * Holds "yes" or "no" from the single ownership check made in the constructor; later checks
     * call bp directly.
     */
    String purchaseStat;
    BillingProcessor bp;
    private long mLastClickTime = 0;
    Context mContext;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
    /**
     * The list this adapter was constructed with.
     */
    private ArrayList<FoodItem> listContact;
    /**
     * Holds list indices of separator rows. getItemViewType looks positions up here, so an index
     * is only right while nothing is inserted before it.
     */
    private TreeSet mSeparatorsSet = new TreeSet();
    private LayoutInflater mInflater;
    private boolean clicked = false ;

    /**
     * Leaves the list, inflater and billing processor unset, so the list methods need the other
     * constructor.
     */
    public ListViewFoodAdapter() {
    }

    public ListViewFoodAdapter(Context context,ArrayList<FoodItem> arrayList){
        listContact = arrayList;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // The context is reused as the Activity for purchases in onBillingError, so it must be an
        // Activity.
        bp = new BillingProcessor(mContext, "YOUR_LICENSE_KEY", this);
        if (bp.isPurchased("milk_shake")){
            purchaseStat = "yes";
        }
        else {
            purchaseStat = "no";
        }

    }

    public void addItem(final FoodItem item) {
        listContact.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(final FoodItem item) {
        // The index is taken after the append, so it is the new row's position. For example, with
        // 2 rows the separator lands at index 2.
        listContact.add(item);
        // save separator position
        mSeparatorsSet.add(listContact.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // getViewTypeCount returns 2, so the ListView recycles views per type and a reused view
        // always has the layout for its type.
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return listContact.size();
    }

    @Override
    public Object getItem(int position) {
        return listContact.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;


        // A fresh holder is tagged for both types, but only card rows fill its fields; a
        // separator's holder keeps null views.
        if (convertView == null) {
            holder = new ViewHolder();
            int type = getItemViewType(position);
            System.out.println("getView " + position + " " + convertView + " type = " + type);
            switch (type) {
                case TYPE_ITEM:

                    // A null parent is passed, so the inflated root's layout parameters from XML
                    // are not applied.
                    convertView = mInflater.inflate(R.layout.cardview, null);
                    holder.ingredient = (TextView) convertView.findViewById(R.id.ingredientvalue);
                    holder.mealtype = (TextView) convertView.findViewById(R.id.mealtypevalue);
                    holder.foodtype = (TextView) convertView.findViewById(R.id.foodtypevalue);
                    holder.recipeImage = (ImageView) convertView.findViewById(R.id.recipieimage);
                    holder.recipiename = (TextView) convertView.findViewById(R.id.titletext);
                    holder.lock = (ImageView) convertView.findViewById(R.id.lock);
                    holder.lockback = (ImageView) convertView.findViewById(R.id.lockback);
                    holder.fav_btn = (ImageView) convertView.findViewById(R.id.fav_icon);
                    holder.calr = (TextView) convertView.findViewById(R.id.cal);
                    break;
                case TYPE_SEPARATOR:
                    convertView = mInflater.inflate(R.layout.list_fruit, null);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only card rows are bound; separator views keep their inflated content.
        if (getItemViewType(position) == TYPE_ITEM) {
            holder.ingredient.setText(listContact.get(position).getIngredientType());
            holder.calr.setText(listContact.get(position).getCaloriesBudget());
            holder.mealtype.setText(listContact.get(position).getMealType().toString());
            holder.foodtype.setText(listContact.get(position).getFoodType().toString());
            holder.recipiename.setText(listContact.get(position).getRecipename().toString());
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.with(mContext).load("file:///android_asset/southeren/"+listContact.get(position).getRecipename()+".jpg").into(holder.recipeImage);
            final ViewHolder holder1 = holder;
            // The favourite icon's file name is the item's current fav value; for example "like"
            // loads like.png.
            Picasso.with(mContext).load("file:///android_asset/southeren/"+listContact.get(position).getFav()+".png").into(holder.fav_btn);
            holder1.fav_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new database handler is opened on each tap.
                    DatabaseHandler2 db = new DatabaseHandler2(mContext);
                    Log.d("Insert: ", "Inserting ..");
                    FoodItem fi = listContact.get(position);
                    favouriteobject bookmark = new favouriteobject();
                    bookmark.setRecipeName(fi.getRecipename());
                    // "like" adds a bookmark and flips to "dislike"; "dislike" removes matching
                    // bookmarks and flips to "like". Any other value changes nothing. The FoodItem
                    // in the list is updated, so rebinding this row shows the new icon.
                    if (fi.getFav().equals("like")){
                        Picasso.with(mContext).load("file:///android_asset/southeren/dislike.png").into(holder1.fav_btn);
                        db.addBookmark(bookmark);
                        fi.setFav("dislike");
                    }
                    else if (fi.getFav().equals("dislike")){
                        Picasso.with(mContext).load("file:///android_asset/southeren/"+"like"+".png").into(holder1.fav_btn);
                        fi.setFav("like");
                        ArrayList<favouriteobject> bookmarks = db.getAllBookmarks();
                        // The loop checks every stored bookmark, so duplicate entries with the
                        // same name, compared in lower case under the default locale, are all
                        // deleted.
                        for (int k=0;k<bookmarks.size();k++){
                            if(bookmarks.get(k).getRecipeName().toLowerCase(Locale.getDefault()).contentEquals(fi.getRecipename().toLowerCase(Locale.getDefault()))){
                                db.deleteBookmark(bookmarks.get(k));
                            }
                        }
                    }

                    Log.d("Reading: ", "Reading all contacts..");

                }
            });

            // Only exact "Yes" and "NO" are handled. Any other value keeps whatever the recycled
            // view last had.
            if(listContact.get(position).getPremState().toString().contentEquals("Yes") && bp.isPurchased("milk_shake")){
                holder.lockback.setVisibility(View.INVISIBLE);
            }
            // Ownership is checked on each bind, so after a purchase a rebind through updateList
            // hides the lock on premium cards.
            if(listContact.get(position).getPremState().toString().contentEquals("Yes") && !bp.isPurchased("milk_shake")){
                holder.lockback.setVisibility(View.VISIBLE);
            }
            if(listContact.get(position).getPremState().toString().contentEquals("NO")){
                holder.lockback.setVisibility(View.INVISIBLE);
                Log.d("purchase Status" ,"failed");
            }
            Picasso.with(mContext).load("file:///android_asset/southeren/"+listContact.get(position).getRecipename()+".jpg").into(holder.recipeImage);
        }


        if (getItemViewType(position) == TYPE_SEPARATOR) {
            // The position is saved in the singleton before leaving, then a market: URI opens a
            // store details page.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SingeltonPattern sPattern = SingeltonPattern.getInstance();
                    sPattern.setScrollPosition(position);
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.garrorex.apps.airfryer")));
                }
            });
        }else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore repeated taps within one second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    // Example: taps at 3000 ms and 3400 ms; the second is 400 ms after the last
                    // accepted tap and is dropped.
                    mLastClickTime = SystemClock.elapsedRealtime();

                    SingeltonPattern sPattern = SingeltonPattern.getInstance();
                    sPattern.setScrollPosition(position);
                    // "prim" is "yes" only for a "Yes" premium recipe while the product is not
                    // owned; every other case, including "NO" and unexpected values, sends "no".
                    if (listContact.get(position).getPremState().toString().equals("Yes") && !bp.isPurchased("milk_shake")) {
                        FoodItem foodItem = listContact.get(position);
                        Intent intent = new Intent(mContext, Main2Activity.class);
                        intent.putExtra("recipie", foodItem);
                        intent.putExtra("prim", "yes");
                        mContext.startActivity(intent);
                    }
                    else{
                        FoodItem foodItem = listContact.get(position);
                        Intent intent  = new Intent(mContext, Main2Activity.class);
                        intent.putExtra("recipie",foodItem);
                        intent.putExtra("prim", "no");
                        mContext.startActivity(intent);
                    }

                }
            });
        }

        return convertView;
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Codes 102 and 103 relaunch the purchase. The cast requires mContext to be an Activity,
        // or it throws ClassCastException.
        if (errorCode==102 || errorCode==103 ){
            bp.purchase((Activity) mContext, "milk_shake");
        }
    }

    @Override
    public void onBillingInitialized() {
        // Once billing is ready, owned purchases are reloaded from the account so later
        // isPurchased calls reflect them.
        bp.loadOwnedPurchasesFromGoogle();
    }


    /**
     * Rebinds visible rows, which re-reads fav values and ownership.
     */
    public void updateList() {
        notifyDataSetChanged();
    }

    /**
     * Caches a card's child views on its root through setTag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView foodName;
        ImageView recipeImage;
        TextView recipiename;
        TextView ingredient;
        TextView mealtype;
        TextView foodtype;
        TextView calr;
        ImageView lockback,lock,fav_btn;

    }

}
