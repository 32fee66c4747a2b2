/*
 * A function object that returns the platform's short animation duration in milliseconds, read
 * from the activity's resources on each call.
 */
package com.garberen.android.ui.survey

internal class ShortAnimTimeProvider(private val activity: SurveyActivity) : () -> Long {
    override fun invoke(): Long = getShortAnimTime()

    fun getShortAnimTime(): Long =
        activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
}
