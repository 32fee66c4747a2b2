/*
 * Checks whether a package is installed, and builds an intent for this app's system settings page.
 */
package com.garberen.android.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

fun isPackageInstalled(context: Context, packageId: String): Boolean {
  val packageManager = context.packageManager
  return try {
    // Success is the only signal used; the returned info is thrown away.
    packageManager.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES)
    true
  } catch (e: PackageManager.NameNotFoundException) {
    false
  }
}

object PackageUtils {

fun getAppSettingsIntent(context: Context): Intent {
  // A "package:" URI holding this app's own package name selects its details screen.
  val uri = Uri.fromParts("package", context.packageName, null)
  return Intent()
      .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
      .setData(uri)
}
}
