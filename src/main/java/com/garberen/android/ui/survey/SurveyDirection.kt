package com.garberen.android.ui.survey

/** Direction in which the survey last moved. */
enum class SurveyDirection {
    /** No movement (like when the state is saved or the answers are being submitted). */
    NONE,

    /** Forward (like when the user answers a question). */
    FORWARDS,

    /** Backwards (like when the user goes back). */
    BACKWARDS,
}
