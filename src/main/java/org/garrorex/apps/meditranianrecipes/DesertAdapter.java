/*
 * Feeds a list of FoodItem recipes to a ListView, mixing recipe cards with separator rows that
 * each show a native ad. Positions added through addSeparatorItem are kept in a set, and
 * getItemViewType checks that set to pick the layout, so the ListView recycles each row only into
 * a view of the same kind. Recipe rows show text fields and an image from the app's assets, and
 * tapping any row opens Main2Activity with the FoodItem at that position.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.TreeSet;

public class DesertAdapter extends BaseAdapter {

    /**
     * Must equal the number of distinct values getItemViewType returns, because ListView sizes its
     * recycle pools from it.
     */
    private static final int TYPE_MAX_COUNT = 2;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;


    Context mContext;
    /**
     * The list this adapter was constructed with.
     */
    private ArrayList<FoodItem> listContact;


    private LayoutInflater mInflater;

    /**
     * Leaves the list, the inflater and the context unset.
     */
    public DesertAdapter() {

    }
    /**
     * Indexes of separator rows; they stay correct only while items are appended to the list and
     * never inserted or removed.
     */
    private TreeSet mSeparatorsSet = new TreeSet();


    public DesertAdapter(Context c, ArrayList<FoodItem> results) {
        // The caller's list object is kept as is, so items the caller appends to it show up after
        // notifyDataSetChanged.
        listContact = results;
        mInflater = LayoutInflater.from(c);
        mContext=c;
    }

    public void addItem(final FoodItem item) {
        listContact.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(final FoodItem item) {
        listContact.add(item);
        // save separator position
        mSeparatorsSet.add(listContact.size()-1);
        notifyDataSetChanged();
    }

    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }




    public int getCount() {
        return listContact.size();
    }

    public Object getItem(int position) {
        return listContact.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and tagged with a holder only when nothing is recycled; a separator's
        // holder keeps null fields, which the binding below never touches because it runs only for
        // TYPE_ITEM.
        if (convertView == null) {
            holder = new ViewHolder();
            final int type = getItemViewType(position);
            System.out.println("getView " + position + " " + convertView + " type = " + type);
            switch (type) {
                case TYPE_ITEM:

                    convertView = mInflater.inflate(R.layout.cardview, null);
                    holder.ingredient = (TextView) convertView.findViewById(R.id.ingredientvalue);
                    holder.mealtype = (TextView) convertView.findViewById(R.id.mealtypevalue);
                    holder.foodtype = (TextView) convertView.findViewById(R.id.foodtypevalue);
                    holder.recipeImage = (ImageView) convertView.findViewById(R.id.recipieimage);
                    holder.recipiename = (TextView) convertView.findViewById(R.id.titletext);

                    break;
                case TYPE_SEPARATOR:
                    convertView = mInflater.inflate(R.layout.list_fruit, null);

                    // The ad loads once for each newly inflated separator view; a recycled
                    // separator keeps the ad it already loaded.
                    NativeExpressAdView mAdView=(NativeExpressAdView)convertView.findViewById(R.id.adView);
                    AdRequest adRequest=new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);

                    break;
            }

            convertView.setTag(holder);


        } else {


            holder = (ViewHolder) convertView.getTag();

        }

        // Fields are set again on every call, because a recycled card may still show another
        // position's recipe.
        if (getItemViewType(position) == TYPE_ITEM) {
            holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
            holder.mealtype.setText(listContact.get(position).getMealType().toString());
            holder.foodtype.setText(listContact.get(position).getFoodType().toString());
            holder.recipiename.setText(listContact.get(position).getRecipename().toString());
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // The image is found by recipe name in the southeren asset folder; a recipe named Fig
            // Tart, for example, loads southeren/Fig Tart.jpg.
            Picasso.with(mContext).load("file:///android_asset/southeren/" + listContact.get(position).getRecipename()+".jpg").into(holder.recipeImage);
        }
        // The listener is replaced on each bind so that the captured position matches the current
        // row; separator rows also open Main2Activity, with whatever FoodItem is stored at their
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoodItem cItem = listContact.get(position);

                Intent mIntent = new Intent(mContext, Main2Activity.class);
                mIntent.putExtra("recipie", cItem);
                mContext.startActivity(mIntent);

            }
        });


        return convertView;
    }

    public void updateList(){
        notifyDataSetChanged();
    }


    private class ViewHolder {
        TextView foodtype;
        TextView ingredient;
        TextView mealtype;
        ImageView foodName;
        ImageView recipeImage;
        TextView recipiename;


    }
}
