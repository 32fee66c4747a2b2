/*
 * Holds a request for the survey screen to exit: an optional toast message and two flags, carried
 * as a SurveyState with no direction. It writes itself to a Parcel by hand, and CREATOR reads the
 * fields back in the same order they are written.
 */
package com.garberen.android.ui.survey

import android.os.Parcel
import android.os.Parcelable

// Instructs the activity to exit.
data class ExitState(
    val toastMessage: String? = null,
    val successfulExit: Boolean = false,
    val showOutroDialog: Boolean = false
) : SurveyState(SurveyDirection.NONE) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toastMessage)
        dest.writeInt(if (successfulExit) 1 else 0)
        dest.writeInt(if (showOutroDialog) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExitState> {
            override fun createFromParcel(source: Parcel): ExitState {
                // The arguments are evaluated left to right, so the reads match the write order:
                // string, then successfulExit, then showOutroDialog.
                return ExitState(source.readString(), source.readInt() != 0, source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ExitState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
