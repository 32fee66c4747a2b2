package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * A deal category. The empty category, Category.all, stands for "all deals".
 */
data class Category(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String
) {
    companion object {
        /**
         * Compared by value as a data class. Its empty id marks the choice of all deals.
         */
        val all = Category("", "All", "")
    }
}
