/*
 * Saves and restores the picker's optional date through a Parcel, after the superclass state. A
 * date is written as three ints (year, month, day), and -1 in every slot marks "no date". The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them.
 * CREATOR is the entry point Android uses to rebuild the state.
 */
package com.garberen.android.ui.views

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import org.threeten.bp.LocalDate

internal class SavedDateState : View.BaseSavedState {

  /**
   * Null means no date was selected; it is saved as three -1 values.
   */
  var date: LocalDate? = null

  constructor(superState: Parcelable) : super(superState)

  constructor(source: Parcel) : super(source) {
    val year = source.readInt()
    val month = source.readInt()
    val day = source.readInt()
    // Restoring needs all three fields; if any one is -1 the date stays null.
    if (year != -1 && month != -1 && day != -1) {
      // LocalDate.of throws if the numbers don't form a valid date. The month is the 1..12
      // monthValue written below.
      date = LocalDate.of(year, month, day)
    }
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    super.writeToParcel(out, flags)
    out.writeInt(date?.year ?: -1)
    out.writeInt(date?.monthValue ?: -1)
    out.writeInt(date?.dayOfMonth ?: -1)
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<SavedDateState> = object : Parcelable.Creator<SavedDateState> {

      override fun createFromParcel(parcel: Parcel) = SavedDateState(parcel)

      override fun newArray(size: Int): Array<SavedDateState?> = arrayOfNulls(size)
    }
  }
}
