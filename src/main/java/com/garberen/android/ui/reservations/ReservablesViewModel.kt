/*
 * Fetches reservable spaces and rentables from the reservations API in a main-thread coroutine and
 * publishes them together as one Reservables value, alongside a loading flag and error messages.
 * getReservables starts the fetch whenever no value has been posted yet, and the coroutine's Job
 * is cancelled in onCleared.
 */
package com.garberen.android.ui.reservations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garberen.android.api.reservation.ReservationsApi
import com.garberen.android.util.SingleEventLiveData
import com.garberen.android.util.errorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.coroutines.CoroutineContext

class ReservablesViewModel : ViewModel(), CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * ReservationsApiProvider is a function that builds the API, so lazy calls it once, on first
     * use.
     */
    private val reservationsApi by lazy(ReservationsApiProvider)

    private val loading = MutableLiveData<Boolean>().apply { value = false }

    private val errors = SingleEventLiveData<String>()

    private val reservables = MutableLiveData<Reservables>()

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    // fetch both from API, and build a view state
    fun getReservables(): LiveData<Reservables> {
        if (reservables.value == null) {
            // Set synchronously, so this call must run on the main thread.
            loading.value = true
            launch {
                try {
                    val reservableSpacesResponse = reservationsApi.fetchReservableSpaces().await()
                    // Only requested once the first response has been awaited, so the two fetches
                    // run in sequence.
                    val rentablesResponse = reservationsApi.fetchRentables().await()

                    // On failure the message goes to errors and an empty list stands in: if spaces
                    // fail but rentables succeed, Reservables(empty, rentables) is still posted
                    // along with one error.
                    val reservableSpaces = if (reservableSpacesResponse.isSuccessful && reservableSpacesResponse.body() is ReservationsApi.ReservableSpacesResponse) {
                        val response = reservableSpacesResponse.body() as ReservationsApi.ReservableSpacesResponse
                        response.reservableSpaces
                    } else {
                        errors.postValue(reservableSpacesResponse.errorMessage())
                        emptyList()
                    }

                    val rentablesList = if (rentablesResponse.isSuccessful && rentablesResponse.body() is ReservationsApi.RentablesResponse) {
                        val response = rentablesResponse.body() as ReservationsApi.RentablesResponse
                        response.rentables
                    } else {
                        errors.postValue(rentablesResponse.errorMessage())
                        emptyList()
                    }

                    reservables.postValue(Reservables(reservableSpaces ?: emptyList(), rentablesList ?: emptyList()))
                } catch (e: IOException) {
                    errors.postValue(null)
                } finally {
                    // Runs however the coroutine ends, including an IOException or cancellation,
                    // so the loading flag is cleared.
                    loading.postValue(false)
                }
            }
        }

        return reservables
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    fun getErrors(): SingleEventLiveData<String> {
        return errors
    }
}
