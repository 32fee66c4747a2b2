/*
 * A tappable date field that inflates a label and a text row, and opens one shared
 * DatePickerDialog whenever it gains focus. Tapping works because the view is focusable in touch
 * mode: the first touch moves focus here, and onFocusChanged then shows the dialog. The chosen
 * date is kept in currentDate, whose setter rewrites the shown text. The same property is written
 * into the saved state and read back when the view is restored.
 */
package com.garberen.android.ui.views

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.garberen.android.StyleableResources
import com.garberen.bakerblock.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.threeten.bp.LocalDate
import kotlinx.android.synthetic.main.view_date_picker.view.*

class DatePickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Resolved on first access, which is the first showDialog call, not during construction.
    private val fragmentManager: FragmentManager by lazy(FragmentManagerProvider(context))
    private val datePickerDialog: DatePickerDialog


    // The setter refreshes the shown text on every assignment; null shows the unselected
    // placeholder.
    var currentDate: LocalDate? = null
        set(value) {
            field = value
            // The format resource gets month, day and year in that order, so 2021-03-09 passes 3,
            // 9 and 2021.
            datePickerViewDateText.text = value?.run {
                context.getString(R.string.date_picker_view_formatted_date, getMonthValue(), getDayOfMonth(), getYear())
            } ?: context.getString(R.string.date_picker_view_unselected_date)
        }


    init {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        // Focusable in touch mode lets a tap take focus, and gaining focus is what opens the
        // dialog.
        isFocusableInTouchMode = true

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_date_picker, this)
        attrs?.run {
            val array = context.obtainStyledAttributes(this, StyleableResources.DatePickerView)
            val labelValue = array.getString(0)
            array.recycle()

            datePickerViewLabel.text = labelValue
            // A blank or missing label is set to GONE so it takes no space.
            datePickerViewLabel.visibility =
                  if (!datePickerViewLabel.text.isNullOrBlank()) View.VISIBLE
                  else View.GONE
        }

        // One dialog is built for each view and reused for every show, and both of its listeners
        // hold this view.
        datePickerDialog = DatePickerDialog.newInstance(DatePickerDateSetListener(this))
        datePickerDialog.setOnDismissListener(DismissFocusListener(this))
    }


    // Runs only when this view is itself inflated from XML, so a view built in code gets no click
    // listeners.
    override fun onFinishInflate() {
        super.onFinishInflate()

        datePickerViewClickablePart.setOnClickListener(ClearClickListener(this))
        datePickerViewClickablePart.setOnLongClickListener(ClearLongClickListener(this))
    }


    override fun onFocusChanged(
            gainFocus: Boolean,
            direction: Int,
            previouslyFocusedRect: Rect?
    ) {
        if (gainFocus) {
            showDialog()
        }

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }


    // Pairs with onSaveInstanceState. Only a SavedDateState is unwrapped, and assigning
    // currentDate also refreshes the shown text.
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedDateState) {
            super.onRestoreInstanceState(state.superState)
            currentDate = state.date
        }
        else {
            super.onRestoreInstanceState(state)
        }
    }


    override fun onSaveInstanceState(): Parcelable {
        val superSavedState = super.onSaveInstanceState()
        return SavedDateState(superSavedState).also {
            it.date = currentDate
        }
    }


    fun clear() {
        currentDate = null
    }

    private fun showDialog() {
        val tag = "DatePickerView - DatePickerDialog"
        datePickerDialog.show(fragmentManager, tag)
    }

}
