/*
 * Parcels a survey state that holds no data and whose direction is set to NONE; writing stores
 * only a marker int of 1.
 */
package com.garberen.android.ui.survey

import android.os.Parcel
import android.os.Parcelable

class IdleState : SurveyState(SurveyDirection.NONE), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // marker read back by the creator to recreate the instance
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = IdleStateCreator()
    }
}

class IdleStateCreator : Parcelable.Creator<IdleState?> {
    override fun createFromParcel(source: Parcel): IdleState? {
        // A zero marker yields null instead of an instance, and writeToParcel never writes zero.
        return if (source.readInt() != 0) IdleState() else null
    }

    override fun newArray(size: Int): Array<IdleState?> {
        return arrayOfNulls(size)
    }

}
