/*
 * Feeds FoodItem recipes to a ListView, keeping separator positions in a set that decides between
 * the cardview layout and the list_fruit layout. It is also the handler for a BillingProcessor
 * created in the constructor. That constructor checks once whether the milk_shake product is owned
 * and records the answer in purchaseStat as yes or no. The billing callbacks change no state, so
 * purchaseStat reflects only that one check.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import java.util.TreeSet;

public class DinnerAdapter extends BaseAdapter implements BillingProcessor.IBillingHandler {

    private static final int TYPE_MAX_COUNT = 2;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;


    Context mContext;
    /**
     * The list this adapter was constructed with.
     */
    private ArrayList<FoodItem> listContact;
    BillingProcessor bp;

    private LayoutInflater mInflater;

    public DinnerAdapter() {

    }
    /**
     * Indexes in listContact that hold separator rows; only addSeparatorItem fills it.
     */
    private TreeSet mSeparatorsSet = new TreeSet();
    String purchaseStat;


    public DinnerAdapter(Context c, ArrayList<FoodItem> results) {
        listContact = results;
        mInflater = LayoutInflater.from(c);
        mContext=c;
        // This adapter is passed as the handler, so billing events arrive at the callback methods
        // at the end of the class.
        bp=new BillingProcessor(mContext,"YOUR_LICENSE_KEY",this);

        // Checked only here, so a purchase made after the adapter is built does not change
        // purchaseStat.
        if(bp.isPurchased("milk_shake")){
            purchaseStat="yes";
        }else {
            purchaseStat="no";
        }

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

    /**
     * Two layouts, matching the two values getItemViewType returns, so ListView keeps separate
     * recycle pools for cards and separators.
     */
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
        // Inflation and view lookups happen only for new views; recycled views reuse the holder
        // stored in their tag.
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

                    holder.lock=(ImageView)convertView.findViewById(R.id.lock);
                    break;
                case TYPE_SEPARATOR:
                    // Separator rows get the list_fruit layout with no ad request and a holder
                    // whose fields stay null.
                    convertView = mInflater.inflate(R.layout.list_fruit, null);
                    break;
            }

            convertView.setTag(holder);


        } else {


            holder = (ViewHolder) convertView.getTag();

        }

        // Text and image are set again on every call, since a recycled card may still show another
        // position.
        if (getItemViewType(position) == TYPE_ITEM) {

                holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
                holder.mealtype.setText(listContact.get(position).getMealType().toString());
                holder.foodtype.setText(listContact.get(position).getFoodType().toString());
                holder.recipiename.setText(listContact.get(position).getRecipename().toString());

                holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);

                // Images come from the southeren asset folder and are named after the recipe, so a
                // recipe named Fig Tart loads southeren/Fig Tart.jpg.
                Picasso.with(mContext).load("file:///android_asset/southeren/" + listContact.get(position).getRecipename()+".jpg").into(holder.recipeImage);



        }
        // The listener is set on each bind so the captured position stays current; the tapped
        // position's FoodItem is sent to Main2Activity under the recipie key.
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


    private class ViewHolder {
        ImageView lock;
        TextView foodtype;
        TextView ingredient;
        TextView mealtype;
        ImageView foodName;
        ImageView recipeImage;
        TextView recipiename;


    }

    /**
     * All four billing callbacks are empty, so purchase results reach neither purchaseStat nor the
     * list.
     */
    @Override
    public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {

    }

    @Override
    public void onBillingInitialized() {

    }
}
