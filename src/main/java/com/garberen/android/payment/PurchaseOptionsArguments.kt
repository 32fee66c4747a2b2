/*
 * Parcelable set of arguments for a purchase options screen: the options list, a screen name and a
 * purchase type, plus the same display fields as PaymentArguments. The list is written as a count
 * followed by each option's own parcel form, then rebuilt in createFromParcel.
 */
package com.garberen.android.payment

import android.os.Parcel
import android.os.Parcelable
import com.garberen.android.model.PurchaseOption

data class PurchaseOptionsArguments(
    val purchaseOptions: List<PurchaseOption>,
    val screenName: String,
    val purchaseType: Int,
    val line1: String,
    val line2: String,
    val line3: String?,
    val paymentMethod: String?,
    val completeAction: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many options to read before screenName.
        parcel.writeInt(purchaseOptions.size)
        purchaseOptions.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(screenName)
        parcel.writeInt(purchaseType)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(line3)
        parcel.writeString(paymentMethod)
        parcel.writeInt(completeAction)
    }

    companion object {
        @JvmField
        val CREATOR = PurchaseOptionsArgumentsCreator()
    }

    class PurchaseOptionsArgumentsCreator : Parcelable.Creator<PurchaseOptionsArguments> {
        override fun createFromParcel(parcel: Parcel): PurchaseOptionsArguments {
            var size = parcel.readInt()
            val purchaseOptions = ArrayList<PurchaseOption>(size)
            // Reads exactly the written count; for example, size 2 reads two options and then
            // moves on to screenName, and size 0 leaves the list empty.
            while (size != 0) {
                purchaseOptions.add(PurchaseOption.CREATOR.createFromParcel(parcel))
                size -= 1
            }
            return PurchaseOptionsArguments(purchaseOptions, parcel.readString(), parcel.readInt(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<PurchaseOptionsArguments>(size)
    }
}
