/*
 * Adds a registerPet overload that encodes a bitmap as the pet's photo. It then sends the
 * registration through PetsApi's own registerPet and returns that unexecuted Call.
 */
package com.garberen.android.pets

import android.graphics.Bitmap
import android.util.Base64
import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.PetRegistration
import retrofit2.Call
import java.io.ByteArrayOutputStream

fun PetsApi.registerPet(
    petRegistration: PetRegistration,
    bitmap: Bitmap
): Call<SuccessResponse> {
    val outputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    val photoData = outputStream.toByteArray()
    // The caller's bitmap is recycled here and must not be used afterwards.
    bitmap.recycle()
    val petRegistrationWithPhoto = petRegistration.copy(
        photo = Base64.encodeToString(photoData, Base64.DEFAULT)
    )
    return registerPet(PetRegistrationRequest(petRegistrationWithPhoto))
}
