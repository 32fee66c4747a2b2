/*
 * Shows the network error toast on every emission and ignores the emitted value.
 */
package com.garberen.android.ui.survey

import androidx.lifecycle.Observer
import com.garberen.android.util.toastNetworkError

internal class SurveyErrorObserver(private val activity: SurveyActivity) : Observer<Any> {
    override fun onChanged(ignored: Any?) = activity.toastNetworkError()
}
