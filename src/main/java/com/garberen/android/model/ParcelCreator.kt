package com.garberen.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Builds the CREATOR of a hand-written Parcelable from its read function.
 */
internal inline fun <reified T> parcelCreator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        // reified T lets arrayOfNulls build a real Array<T?>. read is crossinline because it runs
        // inside the object, not at the call site.
        override fun createFromParcel(source: Parcel): T = read(source)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
