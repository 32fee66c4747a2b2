/*
 * Encodes a Bitmap as PNG bytes and wraps them in an OkHttp request body for upload.
 */
package com.garberen.android.util

import android.graphics.Bitmap
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream

object BitmapRequestBodies {

fun toPngRequestBody(bitmap: Bitmap): RequestBody {
  val stream = ByteArrayOutputStream()
  // PNG is lossless, so the quality argument 100 has no effect; the whole encoded image is kept in
  // memory.
  bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

  val requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), stream.toByteArray())
  stream.close()
  return requestBody
}
}
