package com.garberen.android.util

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter with one header row above its items; [diffCallback] compares the items.
 */
abstract class HeaderItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  abstract val diffCallback: DiffUtil.ItemCallback<Any>

  /**
   * Passes the differ's updates on to the host, one row down for the header.
   */
  class HeaderOffsetCallback(private val outer: HeaderItemsAdapter) : ListUpdateCallback {
    // Row 0 is the header, so differ position 0 becomes adapter row 1.
    override fun onInserted(position: Int, count: Int) = outer.notifyItemRangeInserted(position + 1, count)
    override fun onRemoved(position: Int, count: Int) = outer.notifyItemRangeRemoved(position + 1, count)
    override fun onMoved(fromPosition: Int, toPosition: Int) = outer.notifyItemMoved(fromPosition + 1, toPosition + 1)
    override fun onChanged(position: Int, count: Int, payload: Any?) = outer.notifyItemRangeChanged(position + 1, count, payload)
  }
}
