package com.garberen.android.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.garberen.bakerblock.R

/**
 * Builds and shows the toast at once; the caller gets no handle to cancel it.
 */
fun Context.makeToast(text: String, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, text, duration).show()

/**
 * The string is looked up in this context's resources, so it follows the context's locale.
 */
fun Context.makeToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = makeToast(getString(resId), duration)

/**
 * Shows the message, or the generic network error text when there is none.
 */
fun Context.toastNetworkError(message: String? = null) = makeToast(message ?: getString(R.string.network_error_message), Toast.LENGTH_LONG)
