/*
 * Spinner that shows one pick list's items behind a leading placeholder. The PickListAdapter it
 * builds keeps a null at position 0, drawn in italic with a prompt naming the list. Callers read
 * the selection as an item id, and the placeholder gives an empty string. They replace the items
 * with setPickListItems, and the list's id, parent id and child ids pass straight through from the
 * PickList.
 */
package com.garberen.android.ui.maintenancerequests;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.widget.AppCompatSpinner;

import com.garberen.android.model.PickList;
import com.garberen.android.model.PickListItem;
import com.garberen.bakerblock.R;

import java.util.List;

/**
 * It is built only in code with a PickList, so there is no XML-inflation constructor.
 */
@SuppressLint("ViewConstructor")
public class PickListSpinner extends AppCompatSpinner {

    private final PickList pickList;
    private final PickListAdapter adapter;

    PickListSpinner(Context context, PickList pickList) {
        super(context);
        this.pickList = pickList;

        // Context.getDrawable(int) needs API 21; older devices go through the deprecated Resources
        // lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setBackground(context.getDrawable(R.drawable.field_background));
        } else {
            this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.field_background));
        }

        this.adapter = new PickListAdapter(
                context,
                R.layout.pick_list_item_spinner_item_view,
                context.getString(R.string.pick_list_default_entry, this.pickList.getName()),
                this.pickList.getItems()
        );

        this.setAdapter(this.adapter);
    }

    public void clearItems() { this.adapter.clear(); }

    /**
     * True only for a real item that has children; the placeholder at position 0 gives false.
     */
    public boolean isItemSelectable(int position) {
        final PickListItem item = this.adapter.getItem(position);
        return (item != null) && item.hasChildren();
    }

    public List<String> getChildPickListIds() { return this.pickList.getChildIds(); }

    public String getPickListId() { return this.pickList.getId(); }

    public String getPickListParentId() { return this.pickList.getParentId(); }

    /**
     * Position 0, the placeholder, yields "" instead of an id.
     */
    public String getSelectedPickListItemId() {
        final PickListItem selectedItem = this.adapter.getItem(this.getSelectedItemPosition());
        return (selectedItem != null) ? selectedItem.getId() : "";
    }

    /**
     * clear() puts the placeholder back at 0, so the new items follow it: three items give four
     * rows.
     */
    public void setPickListItems(List<PickListItem> items) {
        this.adapter.clear();
        this.adapter.addAll(items);
        this.adapter.notifyDataSetChanged();
    }

    public PickListItem getPickListItem(int position) { return this.adapter.getItem(position); }
}
