/*
 * When the AM/PM picker flips, moves the linked hour picker by twelve hours and clamps it to the
 * dialog's minHour–maxHour range.
 */
package com.garberen.android.ui.views;

import android.widget.NumberPicker;

class HourValueChangeListener implements NumberPicker.OnValueChangeListener {
    final TimeRangePickerDialog dialog;
    final NumberPicker picker;

    HourValueChangeListener(TimeRangePickerDialog dialog, NumberPicker picker) {
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker amPmPicker, int oldVal, int newVal) {
        int selectedHour = this.picker.getValue();
        int adjustedHour;

        // Examples: 15 switched to AM gives 3, 3 to PM gives 15, 24 to PM gives 12; with minHour
        // 10, 21 to AM gives 9, which is clamped to 10.
        if (newVal == 0) {
            adjustedHour = (selectedHour == 0) ? 12 : selectedHour - 12;
        } else {
            adjustedHour = (selectedHour == 24) ? 12 : selectedHour + 12;
        }

        if (adjustedHour < dialog.minHour) {
            adjustedHour = dialog.minHour;
        }
        if (adjustedHour > dialog.maxHour) {
            adjustedHour = dialog.maxHour;
        }

        this.picker.setValue(adjustedHour);
    }
}
