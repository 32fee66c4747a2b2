/*
 * Renders BuildingChoice entries for the building spinner, using the same item layout for the
 * closed spinner and for each drop-down row. Entry 0 is the prompt added by
 * FirstTimeUserFullInfoActivity and is drawn in the hint colour. Every other entry is drawn in
 * white.
 */
package com.garberen.android.ui.firsttimeuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garberen.android.model.BuildingChoice;
import com.garberen.bakerblock.R;

import java.util.List;

class BuildingSpinnerAdapter extends ArrayAdapter<BuildingChoice> {

    private final List<BuildingChoice> buildings;

    BuildingSpinnerAdapter(final Context context, final int spinnerLayout, final List<BuildingChoice> buildings) {
        super(context, spinnerLayout, buildings);
        this.buildings = buildings;
    }

    private View createItemView(final int position, final View convertView, final ViewGroup parent) {
        View view;

        // Only a null convertView inflates a new row, with attachToRoot false so the spinner adds
        // it itself. Recycled rows are reused, which is why the text colour is set on every call,
        // not just on inflation.
        if (convertView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            view = layoutInflater.inflate(R.layout.building_item_spinner_item_view, parent, false);
        } else {
            view = convertView;
        }

        TextView textView = view.findViewById(R.id.building_item_spinner_text_view);
        // Shows the building's name. Its id is read by the activity.
        textView.setText(buildings.get(position).getName());
        // Position 0 is the prompt entry, whose id is null.
        if (position != 0) {
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.text_hint_color));
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

}
