package com.garberen.android.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A lease renewal awaiting the tenant's choice of term.
 */
data class LeaseRenewal(
    @SerializedName("due_date") val dueDate: Date,
    @SerializedName("term_options") val termOptions: List<TermOption>
) {
    /**
     * label may be null while id may not, so anything showing a term needs a fallback text.
     */
    data class TermOption(
        @SerializedName("id") val id: String,
        @SerializedName("label") val label: String?
    )
}
