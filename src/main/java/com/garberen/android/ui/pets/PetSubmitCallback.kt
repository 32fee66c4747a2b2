/*
 * Retrofit callback for submitting a pet registration. It hides the submitting dialog first, then
 * either confirms, deletes the photo file and moves to the pet list, or shows an error toast and
 * keeps the form open.
 */
package com.garberen.android.ui.pets

import com.garberen.android.api.SuccessResponse
import com.garberen.android.util.errorMessage
import com.garberen.android.util.makeToast
import com.garberen.android.util.toastNetworkError
import com.garberen.bakerblock.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PetSubmitCallback(private val activity: RegisterPetActivity) : Callback<SuccessResponse> {
    override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>) {
        activity.submittingDialog.hide()
        if (response.isSuccessful) {
            activity.makeToast(R.string.register_pet_submitted)
            // Deletion happens only after a successful response; a null photoFile skips it.
            activity.photoFile?.delete()
            // Calling finish before startActivity replaces the form with the list screen, so back
            // does not return to the submitted form.
            activity.finish()
            activity.startActivity(PetListActivity.createIntent(activity))
        } else {
            activity.toastNetworkError(response.errorMessage())
        }
    }

    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
        activity.submittingDialog.hide()
        activity.toastNetworkError()
    }
}
