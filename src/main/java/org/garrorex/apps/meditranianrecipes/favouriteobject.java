/*
 * One bookmark row of DatabaseHandler2: the row id and the bookmarked recipe's name, which
 * loadJSONFromAsset compares with recipe names, ignoring case.
 */
package org.garrorex.apps.meditranianrecipes;

/**
 * One bookmark row of DatabaseHandler2's favourite02 table.
 */
public class favouriteobject {

    private String id_fav;
    private String recipeName;

    public String getId_fav() {
        return id_fav;
    }

    public void setId_fav(String id_fav) {
        this.id_fav = id_fav;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }
}
