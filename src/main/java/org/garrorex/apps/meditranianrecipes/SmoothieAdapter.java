/*
 * Adapts a list of FoodItem entries to a ListView with two row kinds: recipe cards and ad
 * separators. Separators are ordinary entries in the shared list, and addSeparatorItem records
 * their positions in mSeparatorsSet. getItemViewType looks each position up in that set, and
 * getView inflates, fills or reuses the matching layout. Every row, separators included, opens
 * Main2Activity with the FoodItem at its position when clicked.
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

public class SmoothieAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The list this adapter was constructed with.
     */
    private ArrayList<FoodItem> listContact;
    private LayoutInflater mInflater;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = 2;

    /**
     * Raw set of the Integer positions in listContact that are separators; positions are only ever
     * added to it.
     */
    private TreeSet mSeparatorsSet = new TreeSet();

    /**
     * Leaves every field unset; getCount, getView and the add methods need the two-argument
     * constructor.
     */
    public SmoothieAdapter(){

    }
    public SmoothieAdapter(Context context, ArrayList<FoodItem> results) {
        // The caller's list is kept by reference, so entries the caller appends show here after
        // notifyDataSetChanged or updateList.
        listContact = results;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;

    }
    public void addItem(final FoodItem item) {
        listContact.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(final FoodItem item) {
        listContact.add(item);
        // save separator position
        mSeparatorsSet.add(listContact.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let ListView keep recycled views apart by type, so a convertView passed
        // to getView has the layout for that position's type.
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
        // Positions serve as ids, so a row's id changes if entries are inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. A separator's ad is requested
        // at that point only, so a recycled separator keeps the ad it already loaded.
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
                    AdRequest request = new AdRequest.Builder()
                            .build();
                    NativeExpressAdView adView = (NativeExpressAdView) convertView.findViewById(R.id.adView);
                    adView.loadAd(request);
                    break;
            }

            // Separator rows also get a ViewHolder with every field null; those fields are never
            // read, because the filling below runs only for TYPE_ITEM.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (getItemViewType(position) == TYPE_ITEM) {
            holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
            holder.mealtype.setText(listContact.get(position).getMealType().toString());
            holder.foodtype.setText(listContact.get(position).getFoodType().toString());
            holder.recipiename.setText(listContact.get(position).getRecipename().toString());
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.with(mContext)
                    .load("file:///android_asset/southeren/" + listContact.get(position).getRecipename() +
                            ".jpg")
                    .into(holder.recipeImage);
        }
        // A listener is set on every call and replaces the one from the view's previous position,
        // so a recycled view opens the entry it now shows. A separator opens the FoodItem that was
        // passed to addSeparatorItem.
        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                FoodItem foodItem = listContact.get(position);
                Intent mIntent = new Intent(mContext, Main2Activity.class);
                mIntent.putExtra("recipie", foodItem);
                mContext.startActivity(mIntent);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView foodName;
        ImageView recipeImage;
        TextView ingredient;
        TextView mealtype;
        TextView foodtype;
        TextView recipiename;


    }
    /**
     * For callers that changed the shared list directly and need the rows redrawn.
     */
    public void updateList() {
        notifyDataSetChanged();
    } }
