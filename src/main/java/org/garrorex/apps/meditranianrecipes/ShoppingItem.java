package org.garrorex.apps.meditranianrecipes;

/**
 * One row of DatabaseHandler2's contacts2 table: a shopping list (shoppingItem) under a name
 * (recipeRefrence).
 */
public class ShoppingItem {

    private String _id;
    String shoppingItem;
    private String recipeRefrence;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getShoppingItem() {
        return shoppingItem;
    }

    public void setShoppingItem(String shoppingItem) {
        this.shoppingItem = shoppingItem;
    }

    public String getRecipeRefrence() {
        return recipeRefrence;
    }

    public void setRecipeRefrence(String recipeRefrence) {
        this.recipeRefrence = recipeRefrence;
    }
}
