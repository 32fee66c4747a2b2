package com.garberen.android.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

  /**
   * Decodes the file at a power-of-two sample size, the largest that keeps it at least
   * [width] x [height].
   */
  fun decodeScaled(file: File, width: Int, height: Int): Bitmap {
    // The first pass reads only the image size, without allocating pixels.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.absolutePath, bounds)
    var sampleSize = 1
    // Example: a 4000 x 3000 file asked for 1000 x 1000 gets sample size 2 and decodes to 2000 x
    // 1500, because size 4 would drop the height to 750.
    while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
      sampleSize *= 2
    }
    return BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
  }

  /**
   * Turns the photo upright in place when its EXIF orientation says it is rotated.
   */
  fun preparePhoto(file: File) {
    val exif = ExifInterface(file.absolutePath)
    // Flipped and all other orientations return without touching the file.
    val degrees = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
      ExifInterface.ORIENTATION_ROTATE_90 -> 90f
      ExifInterface.ORIENTATION_ROTATE_180 -> 180f
      ExifInterface.ORIENTATION_ROTATE_270 -> 270f
      else -> return
    }
    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
    val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    // The rewritten JPEG carries no EXIF orientation, so calling this again leaves the file as is.
    FileOutputStream(file).use { rotated.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    bitmap.recycle()
    rotated.recycle()
  }
}
