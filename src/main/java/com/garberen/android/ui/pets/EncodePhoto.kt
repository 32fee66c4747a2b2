/*
 * Decodes the photo at 1000 by 1000 bounds, compresses it to JPEG at quality 100, then stores it
 * Base64-encoded on the activity.
 */
package com.garberen.android.ui.pets

import android.graphics.Bitmap
import android.util.Base64
import com.garberen.android.util.BitmapUtils
import java.io.ByteArrayOutputStream
import java.io.File

internal fun encodePhoto(
  activity: RegisterPetActivity,
  photo: File
) {
  BitmapUtils.decodeScaled(photo, 1000, 1000).also { bitmap ->
    val byteStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream)
    val bytesBitmap = byteStream.toByteArray()

    // Base64.DEFAULT wraps the output with line breaks.
    activity.encodedPhoto = Base64.encodeToString(bytesBitmap, Base64.DEFAULT)
    // The bitmap is recycled once its bytes are copied and must not be used afterwards.
    bitmap.recycle()
  }
}
