/*
 * Wraps a RecyclerView adapter so that exactly one empty footer view follows the wrapped items.
 * The footer count is 1 and the header count is 0. Subclasses may override both counts and header
 * binding, but footer creation and binding are final. Each footer is a bare View with no content,
 * so any spacing comes from its layout parameters.
 */
package com.garberen.android.util

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter

/**
 * Adds one empty footer spacer; subclasses may override the header and footer counts and header binding.
 */
abstract class FooterSpacerAdapter<H : RecyclerView.ViewHolder> : AbstractHeaderFooterWrapperAdapter<H, FooterSpacerAdapter.SpacerViewHolder>() {

  override fun getHeaderItemCount(): Int {
    // There are no headers by default, so H holders are only created if a subclass raises this
    // count.
    return 0
  }

  override fun getFooterItemCount(): Int {
    return 1
  }

  final override fun onCreateFooterItemViewHolder(parent: ViewGroup, viewType: Int): SpacerViewHolder {
    // An empty View built from the parent's context; it has nothing to bind.
    return SpacerViewHolder(View(parent.context))
  }

  /**
   * Left empty on purpose: the spacer carries no data.
   */
  final override fun onBindFooterItemViewHolder(holder: SpacerViewHolder, position: Int) {
  }

  override fun onBindHeaderItemViewHolder(holder: H, position: Int) {
  }

  class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
