/*
 * Retrofit callback for loading the pet list. On every outcome it hides the loading spinner, then
 * shows the pets, switches to registration when there are none, or shows an error toast.
 */
package com.garberen.android.ui.pets

import android.widget.ProgressBar
import androidx.core.view.isGone
import com.garberen.android.ViewIdResources
import com.garberen.android.pets.PetsResponse
import com.garberen.android.util.errorMessage
import com.garberen.android.util.toastNetworkError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PetListCallback(
    private val activity: PetListActivity
) : Callback<PetsResponse> {
    override fun onResponse(call: Call<PetsResponse>, response: Response<PetsResponse>) {
        // Hidden first, so the spinner stops for successful and error responses alike.
        activity.findViewById<ProgressBar>(ViewIdResources.petsListLoading).isGone = true
        if (response.isSuccessful) {
            val pets = response.body()?.pets
            // A null body, a null pets field and an empty list all count as no pets: the list
            // screen closes and the registration screen opens instead.
            if (pets.isNullOrEmpty()) {
                activity.finish()
                activity.startActivity(RegisterPetActivity.createIntent(activity))
            } else {
                activity.items.submitList(pets)
            }
        } else {
            // A non-2xx status shows the server's error message and leaves the list as it was.
            activity.toastNetworkError(response.errorMessage())
        }
    }

    override fun onFailure(call: Call<PetsResponse>, t: Throwable) {
        activity.findViewById<ProgressBar>(ViewIdResources.petsListLoading).isGone = true
        // Network or conversion failure; shows a generic network error toast.
        activity.toastNetworkError()
    }
}
