/*
 * RecyclerView adapter that shows recipe cards and gates premium recipes behind one in-app
 * product, "milk_shake". The constructor builds a BillingProcessor with this adapter as its
 * handler, and onBillingInitialized then loads the account's owned purchases. onBindViewHolder
 * fills a card from the FoodItem at that position and uses the purchase state to show or hide the
 * lock images. Tapping the image starts the purchase flow for a locked recipe; otherwise it opens
 * Main2Activity with the FoodItem passed as the "recipie" extra.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder > implements BillingProcessor.IBillingHandler{

    private List<FoodItem> FoodArray;


    Context mContext;


    /**
     * Answers every isPurchased("milk_shake") check in binding and on click, so what it reports
     * also decides what a tap does.
     */
    BillingProcessor bp;


    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView recipieImage;

        public TextView genre, year, title;

        TextView recipiename;

        public TextView ingredient,mealtype,foodtype;

        ImageView lock;

        ImageView lockback;

        public MyViewHolder(final View view)
         {
            super(view);


            ingredient = (TextView) view.findViewById(R.id.ingredientvalue);
            mealtype = (TextView) view.findViewById(R.id.mealtypevalue);
            foodtype = (TextView) view.findViewById(R.id.foodtypevalue);
            recipieImage = (ImageView)view.findViewById(R.id.recipieimage);
            recipiename = (TextView)view.findViewById(R.id.titletext);
            lock = (ImageView) view.findViewById(R.id.lock);
            lockback =(ImageView)view.findViewById(R.id.lockback);

        }
    }

    RecyclerOnItemClickListener mItemClickListener;
    @Override
    public void onBillingInitialized() {
        // Runs once billing is ready and syncs owned purchases, so later isPurchased calls can
        // reflect purchases made on other installs.
        bp.loadOwnedPurchasesFromGoogle();
    }

    public interface RecyclerOnItemClickListener {
        void onItemClick(View view, int position);
    }
    @Override
    public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {

    }


    public MoviesAdapter(Context context, List<FoodItem> FoodArray )
    {
        this.FoodArray = FoodArray;
        mContext = context;
        // The license key is read from resources, and the callbacks come back to this adapter.
        bp = new BillingProcessor(mContext,mContext.getResources().getString(R.string.billinglicenseKey),this);

    }
    boolean AD_TYPE;
    boolean CONTENT_TYPE;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cardview, parent, false);
            return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final FoodItem Foods = FoodArray.get(position);

        holder.ingredient.setText(Foods.getIngredientType());
        holder.mealtype.setText(Foods.getMealType());
        holder.foodtype.setText(Foods.getFoodType());
        holder.recipiename.setText(Foods.getRecipename().toString());
        holder.recipieImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // The premium flag is compared case-sensitively. "Yes" shows the lock only while the
        // product is unpurchased, and "NO" always hides it. Any other value, such as "No", leaves
        // lock visibility as the recycled holder last had it.
        if (FoodArray.get(position).getPremState().toString().contentEquals("Yes")) {
            if (bp.isPurchased("milk_shake")) {
                holder.lock.setVisibility(View.INVISIBLE);
                holder.lockback.setVisibility(View.INVISIBLE);

            }
        }
        if (FoodArray.get(position).getPremState().toString().contentEquals("Yes")) {

            if (!bp.isPurchased("milk_shake")) {
                holder.lock.setVisibility(View.VISIBLE);
                holder.lockback.setVisibility(View.VISIBLE);

            }
        }


        if (FoodArray.get(position).getPremState().toString().contentEquals("NO")) {
            holder.lock.setVisibility(View.INVISIBLE);
            holder.lockback.setVisibility(View.INVISIBLE);

            Log.d("purchase Status", "failed");
        }


        Picasso.with(mContext).load("file:///android_asset/southeren/" + Foods.getRecipename().toString()+".jpg").into(holder.recipieImage);
        holder.recipieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the one captured when this card was bound, and the list is read
                // again at click time.
                FoodItem food = FoodArray.get(position);

                String premstate = food.getPremState();

                // Locked premium recipes start the purchase flow instead of opening
                if ((premstate.contentEquals("Yes")) && (!bp.isPurchased("milk_shake"))) {
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity context or a tap on a locked card throws.
                    bp.purchase((Activity) mContext, "milk_shake");
                } else {


                    Intent intent = new Intent(mContext, Main2Activity.class);
                    intent.putExtra("recipie", food);
                    mContext.startActivity(intent);
                }

                if (bp.isPurchased("milk_shake")) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return FoodArray.size();
    }
    @Override
    public int getItemViewType(int position) {

        boolean check;
        // Every fifth position after the first returns type 1 and sets AD_TYPE. For example,
        // positions 5 and 10 give 1, while 0, 3 and 6 give 2.
        if(position>0){
            check = position % 5 == 0;
            if(check) {
                AD_TYPE = check;
                return 1;
            }
        }
        return 2;
    }



}
