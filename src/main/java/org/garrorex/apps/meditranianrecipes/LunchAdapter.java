/*
 * Binds FoodItem rows for the lunch ListView, with positions recorded in a separator set showing
 * an ad layout and the rest showing a recipe card. getView inflates the layout matching the row
 * type, loads a native ad when a separator view is first created, and binds text plus an asset
 * image for card rows. Every row, separators included, opens Main2Activity with the FoodItem at
 * its position. Separator positions are indices into the list at the time addSeparatorItem
 * appends.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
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

public class LunchAdapter extends BaseAdapter {

    Context mContext;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
    /**
     * The list this adapter was constructed with.
     */
    private ArrayList<FoodItem> listContact;
    /**
     * Holds list indices of separator rows; an index stays correct only while rows are appended,
     * never inserted before it.
     */
    private TreeSet mSeparatorsSet = new TreeSet();
    private LayoutInflater mInflater;
    TypedArray imgs;

    public LunchAdapter() {
    }

    public LunchAdapter(Context context, ArrayList<FoodItem> arrayList){
        listContact = arrayList;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // Obtains the lunch_imgs typed array from resources at construction.
        imgs = mContext.getResources().obtainTypedArray(R.array.lunch_imgs);

    }

    public void addItem(final FoodItem item) {
        listContact.add(item);
        notifyDataSetChanged();
    }

    /**
     * The recorded index is the list size after the append minus one, which is the new row's own
     * position.
     */
    public void addSeparatorItem(final FoodItem item) {
        listContact.add(item);
        // save separator position
        mSeparatorsSet.add(listContact.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // getViewTypeCount returns 2, so recycled views come back with the layout for their own
        // type.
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
        // The id is the position, so it changes if rows shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // The holder is tagged for both types, but a separator's holder keeps null views.
        if (convertView == null) {
            holder = new ViewHolder();
            int type = getItemViewType(position);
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
                    // The ad is requested only when a separator view is inflated; a recycled
                    // separator view keeps its loaded ad and does not request again.
                    NativeExpressAdView mAdView = (NativeExpressAdView) convertView.findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    mAdView.loadAd(adRequest);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only card rows are bound; separators show their ad as is.
        if (getItemViewType(position) == TYPE_ITEM) {
            holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
            holder.mealtype.setText(listContact.get(position).getMealType().toString());
            holder.foodtype.setText(listContact.get(position).getFoodType().toString());
            holder.recipiename.setText(listContact.get(position).getRecipename().toString());
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.with(mContext).load("file:///android_asset/southeren/"+listContact.get(position).getRecipename()+".jpg").into(holder.recipeImage);
        }

        // The listener is set on every row type, so tapping a separator opens whatever FoodItem
        // sits at its position in the list.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FoodItem foodItem = listContact.get(position);
                Intent intent  = new Intent(mContext, Main2Activity.class);
                intent.putExtra("recipie",foodItem);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    public void updateList() {
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView recipeImage;
        TextView recipiename;
        TextView ingredient;
        TextView mealtype;
        TextView foodtype;
    }
}
