package com.garberen.android.ui.pets

import com.garberen.android.ui.views.PhotoFieldView
import com.garberen.bakerblock.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Shows a scaled preview of the photo, then stores the photo Base64-encoded on the activity.
 */
internal suspend fun CoroutineScope.processPhotoCoroutine(
  activity: RegisterPetActivity,
  fullPhotoFile: File
) {
  // Each async is awaited at once, so decoding, setting the preview and encoding run strictly in
  // order.
  val previewBitmap = async { decodePreviewBitmap(activity, fullPhotoFile) }.await()
  activity.findViewById<PhotoFieldView>(R.id.registerPetPhoto)
    .setImagePreview(previewBitmap)
  async { encodePhoto(activity, fullPhotoFile) }.await()
}
