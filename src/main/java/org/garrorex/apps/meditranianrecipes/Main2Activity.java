/*
 * Detail screen for the FoodItem passed in the "recipie" extra. It fills the name, a details block
 * built from the recipe's fields, and an image loaded by Picasso from assets. It then shows either
 * the ingredients and method, or a Go premium button when "prim" is "yes". The cart button hands
 * this recipe and its "prim" value to ShoppingListActivity and closes this screen.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Shows the recipe passed in "recipie". With "prim" "yes" (premium, milk_shake not owned) the
 * ingredients and method stay hidden and Go premium is offered instead.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * Kept as fields so the cart listener can pass them on unchanged.
     */
    FoodItem fItem;
    String prim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // There is no null check here: the screen depends on its caller putting a FoodItem under
        // "recipie".
        fItem = (FoodItem) getIntent().getSerializableExtra("recipie");
        prim = getIntent().getStringExtra("prim");

        findViewById(R.id.main2back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shopping list reopens this recipe when it goes back, so this copy closes.
                Intent intent = new Intent(Main2Activity.this, ShoppingListActivity.class);
                // The "main2" flag, together with the recipe and prim, tells the shopping list to
                // reopen this recipe when it goes back.
                intent.putExtra("main2", true);
                intent.putExtra("recipie", fItem);
                intent.putExtra("prim", prim);
                startActivity(intent);
                // Finishing after the start leaves only the copy the shopping list reopens, so
                // back does not reach two detail screens.
                finish();
            }
        });

        ((TextView) findViewById(R.id.recipe_name)).setText(fItem.getRecipename());
        ((TextView) findViewById(R.id.details)).setText(getString(R.string.IngredientType) + ": " + fItem.getIngredientType()
                + "\n" + getString(R.string.MealType) + ": " + fItem.getMealType()
                + "\n" + getString(R.string.FoodType) + ": " + fItem.getFoodType()
                + "\n" + getString(R.string.NoofServings) + ": " + fItem.getServings()
                + "\n" + getString(R.string.CalorieBudget) + ": " + fItem.getCaloriesBudget()
                + "\n" + getString(R.string.NutritionalInformation) + ": " + fItem.getNutriInfo());
        ImageView image = (ImageView) findViewById(R.id.recipe_image);
        // The image path is built from the recipe name itself, so a recipe named "Hummus" loads
        // southeren/Hummus.jpg from the assets.
        Picasso.with(this).load("file:///android_asset/southeren/" + fItem.getRecipename() + ".jpg").into(image);

        TextView ingredients = (TextView) findViewById(R.id.ingredients);
        TextView method = (TextView) findViewById(R.id.method);
        // Written as a constant-first comparison, so a missing "prim" extra (null) counts as not
        // premium and shows the full recipe.
        if ("yes".equals(prim)) {
            ingredients.setVisibility(View.GONE);
            method.setVisibility(View.GONE);
            View premium = findViewById(R.id.premium_now);
            premium.setVisibility(View.VISIBLE);
            premium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Main2Activity.this, GoPremiumActivity.class));
                }
            });
        } else {
            // Rejoins the lines split in loadJSONFromAsset, so CRLF line endings from the data
            // come out as plain "\n".
            ingredients.setText(TextUtils.join("\n", fItem.getIngredientsArray()));
            method.setText(fItem.getMethod());
        }
    }
}
