/*
 * Row holder for a RecyclerView item with no bound data; create inflates its logo row layout into
 * the given parent and wraps the resulting view.
 */
package com.garberen.android.payment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R

class MindbodyLogoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup) = MindbodyLogoViewHolder(parent.inflate(R.layout.row_mindbody_logo))
    }
}
