/*
 * Runs preparePhoto on the file, then decodes it to a square bitmap whose bounds come from the
 * preview size resource.
 */
package com.garberen.android.ui.pets

import android.graphics.Bitmap
import com.garberen.android.util.BitmapUtils
import com.garberen.bakerblock.R
import java.io.File

internal fun decodePreviewBitmap(
  activity: RegisterPetActivity,
  photoFile: File
): Bitmap {
  // preparePhoto's result is discarded. The dimension in pixels is truncated, for example 120.7
  // becomes 120.
  val dimension = BitmapUtils.preparePhoto(photoFile).run {
    activity.resources.getDimension(R.dimen.add_photo_view_preview_size).toInt()
  }

  return BitmapUtils.decodeScaled(photoFile, dimension, dimension)
}
