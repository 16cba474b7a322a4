/*
 * ListView adapter over ShoppingItem rows, in list order: each row shows the item's recipe
 * reference as its name and its shopping list below it. swapItems replaces the backing list and
 * asks the view to redraw.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each stored shopping item: its name (the recipe reference) and its list.
 */
public class ShoppingListActivityAdapter extends BaseAdapter {

    private List<ShoppingItem> items;
    private LayoutInflater mInflater;

    public ShoppingListActivityAdapter(Context context, List<ShoppingItem> items) {
        this.items = items;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Takes the caller's list as it is; later changes to that list appear after the next
     * notifyDataSetChanged.
     */
    public void swapItems(List<ShoppingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and both of its text fields are overwritten, so no text from
        // the row's earlier item stays.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shopping_item, parent, false);
        }
        ShoppingItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(item.getRecipeRefrence());
        ((TextView) convertView.findViewById(R.id.item_list)).setText(item.getShoppingItem());
        return convertView;
    }
}
