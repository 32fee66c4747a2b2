package com.garberen.android.util

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that shows [getLogoCount] logo rows after its items.
 */
abstract class LogoListAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

  val itemCountWithoutLogo: Int
    get() = currentList.size

  open fun getLogoCount(): Int = 0

  /**
   * Example: 3 items and 2 logos give 5 rows, with rows 3 and 4 as logos.
   */
  override fun getItemCount(): Int = itemCountWithoutLogo + getLogoCount()
}
