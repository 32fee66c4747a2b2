/*
 * Keeps an AM/PM picker in step with an hour picker whose values run 0–24: hours 12–23 select PM
 * (1), while 0–11 and 24 select AM (0).
 */
package com.garberen.android.ui.views;

import android.widget.NumberPicker;

class AmPmValueChangeListener implements NumberPicker.OnValueChangeListener {
    final TimeRangePickerDialog dialog;
    final NumberPicker picker;

    AmPmValueChangeListener(TimeRangePickerDialog dialog, NumberPicker picker) {
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker hourPicker, int oldVal, int newVal) {
        if ((newVal >= 12) && (newVal != 24)) {
            picker.setValue(1);
        } else {
            picker.setValue(0);
        }
    }
}
