/*
 * Telephony helpers: detect a phone radio, build a dial intent, and copy a number to the
 * clipboard.
 */
package com.garberen.android.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager

object PhoneUtils {

fun isPhoneAvailable(context: Context): Boolean {
  val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
  // PHONE_TYPE_NONE means the device has no telephony radio, so there is nothing to dial with.
  return telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
}

fun getDialIntent(phoneNumber: String): Intent {
  // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
  // call.
  val intent = Intent(Intent.ACTION_DIAL)
  intent.data = Uri.parse("tel:$phoneNumber")
  return intent
}

fun copyToClipboard(context: Context, phoneNumber: String) {
  val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
  // The number is used as both the clip's label and its text.
  clipboard.setPrimaryClip(ClipData.newPlainText(phoneNumber, phoneNumber))
}
}
