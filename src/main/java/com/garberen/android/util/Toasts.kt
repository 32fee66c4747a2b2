package com.garberen.android.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.garberen.bakerblock.R

fun Context.makeToast(text: String, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, text, duration).show()

fun Context.makeToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = makeToast(getString(resId), duration)

@JvmName("makeToastIn")
fun makeToast(context: Context, text: String, duration: Int = Toast.LENGTH_SHORT) = context.makeToast(text, duration)

@JvmName("makeToastIn")
fun makeToast(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = context.makeToast(resId, duration)

fun Activity.toast(text: String) = makeToast(text)

fun Activity.toast(@StringRes resId: Int) = makeToast(resId)

fun Activity.showToast(text: String) = makeToast(text)

fun Activity.showToast(@StringRes resId: Int) = makeToast(resId)

@JvmName("showToastIn")
fun showToast(context: Context, text: String) = context.makeToast(text)

/**
 * Shows the message, or the generic network error text when there is none.
 */
fun Context.toastNetworkError(message: String? = null) = makeToast(message ?: getString(R.string.network_error_message), Toast.LENGTH_LONG)

@JvmName("toastNetworkErrorIn")
fun toastNetworkError(context: Context, message: String? = null) = context.toastNetworkError(message)
