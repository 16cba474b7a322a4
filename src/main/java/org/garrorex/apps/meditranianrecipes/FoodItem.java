/*
 * Holds one recipe as read from the "Southern" array: a plain string for each JSON field, the
 * ingredients split into lines, and the fav marker. HomeScreen.loadJSONFromAsset fills it through
 * the setters, and Main2Activity reads it back after it has travelled as an intent extra. Every
 * field is a String or a String[], so the whole object can go through Java serialization with
 * nothing else to serialize.
 */
package org.garrorex.apps.meditranianrecipes;

import java.io.Serializable;

/**
 * One recipe of the "Southern" array. Serializable, as it travels as the "recipie" extra.
 */
public class FoodItem implements Serializable {

    private String recipename;
    private String ingredients;
    /**
     * The "Ingredients" text split into one entry per line, so "oil\r\nsalt" becomes two entries;
     * Main2Activity joins them again with "\n".
     */
    private String[] ingredientsArray;
    private String method;
    private String ingredientType;
    private String mealType;
    private String foodType;
    private String servings;
    private String caloriesBudget;
    private String nutriInfo;
    private String recipeImageforEnglish;
    private String recipeImageforNonEnglish;
    /**
     * The raw "isPremium" value, compared by exact, case-sensitive text: the tests look for "Yes"
     * for a locked recipe and "NO" for a free one.
     */
    private String premState;
    // "like" until the recipe is bookmarked, then "dislike"; also the name of the heart's image
    private String fav = "like";

    public String getRecipename() {
        return recipename;
    }

    public void setRecipename(String recipename) {
        this.recipename = recipename;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String[] getIngredientsArray() {
        return ingredientsArray;
    }

    public void setIngredientsArray(String[] ingredientsArray) {
        this.ingredientsArray = ingredientsArray;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getIngredientType() {
        return ingredientType;
    }

    public void setIngredientType(String ingredientType) {
        this.ingredientType = ingredientType;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getServings() {
        return servings;
    }

    public void setServings(String servings) {
        this.servings = servings;
    }

    public String getCaloriesBudget() {
        return caloriesBudget;
    }

    public void setCaloriesBudget(String caloriesBudget) {
        this.caloriesBudget = caloriesBudget;
    }

    public String getNutriInfo() {
        return nutriInfo;
    }

    public void setNutriInfo(String nutriInfo) {
        this.nutriInfo = nutriInfo;
    }

    public void setRecipeImageforEnglish(String recipeImageforEnglish) {
        this.recipeImageforEnglish = recipeImageforEnglish;
    }

    public void setRecipeImageforNonEnglish(String recipeImageforNonEnglish) {
        this.recipeImageforNonEnglish = recipeImageforNonEnglish;
    }

    public String getPremState() {
        return premState;
    }

    public void setPremState(String premState) {
        this.premState = premState;
    }

    /**
     * Returns "like" or "dislike", which is both the heart's state and the name of the image that
     * draws it.
     */
    public String getFav() {
        return fav;
    }

    /**
     * loadJSONFromAsset sets "dislike" when a bookmark matches, and a tap on the heart changes the
     * value again.
     */
    public void setFav(String fav) {
        this.fav = fav;
    }
}
