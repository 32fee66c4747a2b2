/*
 * Carries the display data for the payment bottom sheet as a Parcelable, so it can travel in a
 * fragment's arguments Bundle.
 */
package com.garberen.android.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentArguments(
    val purchaseOptionName: String,
    val line1: String,
    val line2: String,
    val line3: String?,
    val price: String,
    val paymentMethod: String?,
    val completeAction: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here must match the read order in createFromParcel; for example, swapping the
     * line1 and line2 writes would show them swapped after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchaseOptionName)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(line3)
        parcel.writeString(price)
        parcel.writeString(paymentMethod)
        // completeAction is a string resource id, which PaymentBottomSheetFragment later resolves
        // with getString.
        parcel.writeInt(completeAction)
    }

    companion object {
        @JvmField val CREATOR = PaymentArgumentsCreator()
    }

    class PaymentArgumentsCreator : Parcelable.Creator<PaymentArguments> {
        override fun createFromParcel(parcel: Parcel): PaymentArguments {
            return PaymentArguments(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<PaymentArguments>(size)
    }
}
