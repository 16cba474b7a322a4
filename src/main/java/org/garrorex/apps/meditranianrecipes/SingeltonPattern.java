package org.garrorex.apps.meditranianrecipes;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The one holder that all screens share: the recipe lists they last loaded and the list position
 * last tapped.
 */
public class SingeltonPattern {

    private static SingeltonPattern instance;

    private ArrayList<FoodItem> foodItems = new ArrayList<>();
    private ArrayList<FoodItem> lunchItems = new ArrayList<>();
    private ArrayList<FoodItem> dinnerItems = new ArrayList<>();
    private ArrayList<FoodItem> desrtItems = new ArrayList<>();
    private ArrayList<FoodItem> smoothieItems = new ArrayList<>();
    private ArrayList<FoodItem> waffleItems = new ArrayList<>();
    private ArrayList<FoodItem> favRecipesTotal = new ArrayList<>();
    private int scrollPosition;
    // How many recipes the "Southern" array holds, as NewArrival last read them
    private int recipeCount;

    public static SingeltonPattern getInstance() {
        if (instance == null) {
            instance = new SingeltonPattern();
        }
        return instance;
    }

    public ArrayList<FoodItem> getFoodItems() {
        return foodItems;
    }

    public void setFoodItems(ArrayList<FoodItem> foodItems) {
        this.foodItems = foodItems;
    }

    public ArrayList<FoodItem> getLunchItems() {
        return lunchItems;
    }

    public void setLunchItems(ArrayList<FoodItem> lunchItems) {
        this.lunchItems = lunchItems;
    }

    public ArrayList<FoodItem> getDinnerItems() {
        return dinnerItems;
    }

    public void setDinnerItems(ArrayList<FoodItem> dinnerItems) {
        this.dinnerItems = dinnerItems;
    }

    public void setDesrtItems(ArrayList<FoodItem> desrtItems) {
        this.desrtItems = desrtItems;
    }

    public void setSmoothieItems(ArrayList<FoodItem> smoothieItems) {
        this.smoothieItems = smoothieItems;
    }

    public void setWaffleItems(ArrayList<FoodItem> waffleItems) {
        this.waffleItems = waffleItems;
    }

    public void setFavRecipesTotal(ArrayList<FoodItem> favRecipesTotal) {
        this.favRecipesTotal = favRecipesTotal;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setRecipeCount(int recipeCount) {
        this.recipeCount = recipeCount;
    }

    /**
     * Every index into the "Southern" array once, in a new random order on each call, so the first
     * ten are ten different recipes picked at random.
     */
    public int[] getRandomReipes() {
        ArrayList<Integer> indices = new ArrayList<>();
        for (int i = 0; i < recipeCount; i++) {
            indices.add(i);
        }
        Collections.shuffle(indices);
        int[] picked = new int[recipeCount];
        for (int i = 0; i < recipeCount; i++) {
            picked[i] = indices.get(i);
        }
        return picked;
    }
}
