package com.garberen.android.ui.survey

import android.os.Parcelable

/** A step of the survey flow, together with the [direction] in which it was reached. */
sealed class SurveyState(open val direction: SurveyDirection) : Parcelable
