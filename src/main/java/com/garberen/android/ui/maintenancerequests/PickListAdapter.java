package com.garberen.android.ui.maintenancerequests;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garberen.android.model.PickListItem;
import com.garberen.bakerblock.R;

import java.util.List;

/**
 * Position 0 always holds a null entry, shown as the italic default text. Callers must treat null
 * items as "nothing chosen".
 */
class PickListAdapter extends ArrayAdapter<PickListItem> {

    private final List<PickListItem> items;
    private final String defaultText;

    PickListAdapter(Context context, int resource, String defaultText, List<PickListItem> items) {
        // The list is handed to ArrayAdapter and also kept here. Inserts and clears on the adapter
        // therefore change the same list that getItemView reads.
        super(context, resource, items);
        this.defaultText = defaultText;
        this.items = items;

        // add the default empty item
        this.insert(null, 0);
    }

    /**
     * Called when rendering the item view in the spinner, or in the dropdown when it's
     * open. View is inflated from the Layout XML, and then updated to have the
     * appropriate text based on the pick list items.
     */
    private View getItemView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pick_list_item_spinner_item_view, parent, false);
        }
        final TextView textView = view.findViewById(R.id.pick_list_item_spinner_text_view);
        // Reads the shared list directly. A null entry here means the placeholder row.
        final PickListItem item = this.items.get(position);

        if (item != null) {
            textView.setText(item.getName());
            textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        } else {
            textView.setText(this.defaultText);
            textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        }

        return view;
    }

    @Override
    public void clear() {
        super.clear();
        // Restores the placeholder so the list is never left without its default entry.
        this.insert(null, 0);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) { return this.getItemView(position, view, parent); }

    @Override
    public View getView(int position, View view, ViewGroup parent) { return this.getItemView(position, view, parent); }
}
