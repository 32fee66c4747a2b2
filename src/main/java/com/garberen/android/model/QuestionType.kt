/*
 * Question kinds as the server names them. Each SerializedName maps a JSON string, such as
 * "yes_no", to its constant.
 */
package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/** Gson leaves an unknown type null. */
enum class QuestionType {
    @SerializedName("multiple_choice") MULTIPLE_CHOICE,
    @SerializedName("yes_no") YES_NO,
    @SerializedName("multiple_select") MULTIPLE_SELECT,
    @SerializedName("range") RANGE,
    @SerializedName("free_text") FREE_TEXT
}
