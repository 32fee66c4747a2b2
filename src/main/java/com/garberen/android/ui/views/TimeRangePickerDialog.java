/*
 * Shows a dialog for choosing a start and an end time, each as hour, half-hour minute and AM/PM
 * pickers. newInstance stores the hour limits and initial hours as arguments, onCreate reads and
 * checks them, and onCreateView binds the pickers and attaches the buttons. Hour pickers hold
 * 24-hour values from minHour to maxHour but display 12-hour labels, and two listener classes keep
 * each hour and AM/PM pair in step. The getters read the pickers, so they work only once the view
 * exists.
 */
package com.garberen.android.ui.views;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;

import com.garberen.bakerblock.R;

import java.util.Locale;

public class TimeRangePickerDialog extends DialogFragment {
    /**
     * Inclusive hour limits, 0–23 and 1–24, also read by HourValueChangeListener to clamp hours.
     */
    int minHour;
    int maxHour;

    private String positiveText = "Done";
    private int initialStartHour;
    private int initialEndHour;
    private NumberPicker startHourPicker;
    private NumberPicker startMinutePicker;
    private NumberPicker startAmPmPicker;
    private NumberPicker endHourPicker;
    private NumberPicker endMinutePicker;
    private NumberPicker endAmPmPicker;
    private View.OnClickListener positiveListener = null;

    private void setupPickers() {
        // generate 12 hour format labels array
        int totalHourLabels = maxHour - minHour + 1;
        String hourLabelsValues[] = new String[totalHourLabels];
        // Maps each 24-hour value to 12-hour text: 0, 12 and 24 show 12, 13 shows 01, 9 shows 09;
        // there is one label per value in the range.
        for (int i = 0; i < totalHourLabels; i++) {
            int hour = (minHour + i) > 12
                    ? (minHour + i) - 12 : minHour + i;
            hour = hour == 0 ? 12 : hour;
            hourLabelsValues[i] = String.format(Locale.US, "%02d", hour);
        }

        // generate minute format labels array
        String minuteLabelValues[] = {"00", "30"};

        // generate AM PM labels array
        String amPmLabelValues[] = {"AM", "PM"};

        startHourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        startMinutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        startAmPmPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The value range is set before the labels, so the label array matches the range it
        // describes.
        startHourPicker.setMinValue(minHour);
        startHourPicker.setMaxValue(maxHour);
        startMinutePicker.setMinValue(0);
        startMinutePicker.setMaxValue(1);
        startAmPmPicker.setMinValue(0);
        startAmPmPicker.setMaxValue(1);
        startHourPicker.setDisplayedValues(hourLabelsValues);
        startMinutePicker.setDisplayedValues(minuteLabelValues);
        startAmPmPicker.setDisplayedValues(amPmLabelValues);
        startHourPicker.setOnValueChangedListener(createAmPmListener(startAmPmPicker));
        startAmPmPicker.setOnValueChangedListener(createHourListener(startHourPicker));

        // setValue does not fire the change listener, so AM/PM is set by hand to match the initial
        // hour.
        startHourPicker.setValue(initialStartHour);
        if (initialStartHour >= 12)
            startAmPmPicker.setValue(1);

        endHourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        endMinutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        endAmPmPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        endHourPicker.setMinValue(minHour);
        endHourPicker.setMaxValue(maxHour);
        endMinutePicker.setMinValue(0);
        endMinutePicker.setMaxValue(1);
        endAmPmPicker.setMinValue(0);
        endAmPmPicker.setMaxValue(1);
        endHourPicker.setDisplayedValues(hourLabelsValues);
        endMinutePicker.setDisplayedValues(minuteLabelValues);
        endAmPmPicker.setDisplayedValues(amPmLabelValues);
        endHourPicker.setOnValueChangedListener(createAmPmListener(endAmPmPicker));
        endAmPmPicker.setOnValueChangedListener(createHourListener(endHourPicker));

        endHourPicker.setValue(initialEndHour);
        if (initialEndHour >= 12)
            endAmPmPicker.setValue(1);
        // An end hour of 24 is midnight at the close of the day and shows as 12 AM, overriding the
        // PM set just above.
        if (initialEndHour == 24)
            endAmPmPicker.setValue(0);
    }

    public int getStartHour() {
        return startHourPicker.getValue();
    }

    /**
     * Minute pickers hold index 0 or 1, turned here into 0 or 30 minutes.
     */
    public int getStartMinute() {
        return startMinutePicker.getValue() == 0 ? 0 : 30;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults apply for any key missing from the arguments; getArguments must not be null, so
        // the dialog needs the arguments that newInstance sets.
        initialStartHour = getArguments().getInt("INITIAL_START_HOUR", 13);
        initialEndHour = getArguments().getInt("INITIAL_END_HOUR", 14);
        minHour = getArguments().getInt("MIN_HOUR", 0);
        maxHour = getArguments().getInt("MAX_HOUR", 24);

        // Each value is bounded on its own: start must lie within minHour–23 and end within
        // 1–maxHour, and any failure throws before a view is built.
        if (!(minHour >= 0 && minHour <= 23)) {
            throw new IllegalStateException("minHour must be within 0-23, was " + String.valueOf(minHour));
        }
        if (!(maxHour >= 1 && maxHour <= 24)) {
            throw new IllegalStateException("maxHour must be within 1-24, was " + String.valueOf(maxHour));
        }
        if (!(initialStartHour >= minHour && initialStartHour <= 23)) {
            throw new IllegalStateException("minHour (" + String.valueOf(minHour) + ") <= initialStartHour (" + String.valueOf(initialStartHour) + ") <= 23");
        }
        if (!(initialEndHour >= 1 && initialEndHour <= maxHour)) {
            throw new IllegalStateException("1 < initialEndHour (" + String.valueOf(initialEndHour) + ") <= maxHour (" + String.valueOf(maxHour) + ")");
        }

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MDDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_range_picker_dialog, container, false);

        Button negativeButton = view.findViewById(R.id.negative_button);
        Button positiveButton = view.findViewById(R.id.positive_button);

        negativeButton.setOnClickListener(new DismissClickListener(this));
        // The listener stored at this moment is the one used; setting a new one after the view
        // exists does not reach this button.
        positiveButton.setOnClickListener(positiveListener);

        // An empty or null text keeps the label from the layout.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }

        startHourPicker = view.findViewById(R.id.start_time_hour_picker);
        startMinutePicker = view.findViewById(R.id.start_time_minute_picker);
        startAmPmPicker = view.findViewById(R.id.start_time_am_pm_picker);
        endHourPicker = view.findViewById(R.id.end_time_hour_picker);
        endMinutePicker = view.findViewById(R.id.end_time_minute_picker);
        endAmPmPicker = view.findViewById(R.id.end_time_am_pm_picker);

        // Wrapping is off so the hour stops at minHour and maxHour instead of cycling.
        startHourPicker.setWrapSelectorWheel(false);
        endHourPicker.setWrapSelectorWheel(false);

        setupPickers();

        return view;
    }

    @Override
    public void onResume() {
        // Sizes the dialog window to its content on each resume.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    public static TimeRangePickerDialog newInstance(int initialStartHour, int initialEndHour, int minHour, int maxHour) {
        TimeRangePickerDialog dialog = new TimeRangePickerDialog();
        Bundle args = new Bundle();
        args.putInt("INITIAL_START_HOUR", initialStartHour);
        args.putInt("INITIAL_END_HOUR", initialEndHour);
        args.putInt("MIN_HOUR", minHour);
        args.putInt("MAX_HOUR", maxHour);
        dialog.setArguments(args);
        return dialog;
    }

    private NumberPicker.OnValueChangeListener createAmPmListener(final NumberPicker picker) {
        return new AmPmValueChangeListener(this, picker);
    }

    public int getEndMinute() {
        return endMinutePicker.getValue() == 0 ? 0 : 30;
    }

    private NumberPicker.OnValueChangeListener createHourListener(final NumberPicker picker) {
        return new HourValueChangeListener(this, picker);
    }

    public int getEndHour() {
        return endHourPicker.getValue();
    }

    public void setPositiveButtonText(String text) {
        positiveText = text;
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    /**
     * The positive button reports the picked start and end hours.
     */
    public void setOnTimeRangeSetListener(final OnTimeRangeSetListener listener) {
        // Replaces any listener from setPositiveClickListener, and the reverse; the hours are read
        // from the pickers at click time, minutes are not passed, and the dialog is not dismissed
        // here.
        positiveListener = v -> listener.onTimeRangeSet(getStartHour(), getEndHour());
    }

    public interface OnTimeRangeSetListener {
        void onTimeRangeSet(int startHour, int endHour);
    }
}
