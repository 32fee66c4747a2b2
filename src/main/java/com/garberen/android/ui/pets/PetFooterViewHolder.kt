/*
 * Plain view holder for the footer row; PetFooterAdapter wires up its button.
 */
package com.garberen.android.ui.pets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PetFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
