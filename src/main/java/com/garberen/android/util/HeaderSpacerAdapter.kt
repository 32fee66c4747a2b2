package com.garberen.android.util

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter

/**
 * Adds one empty header view as a spacer; subclasses supply the footer holder type H but get no
 * footer items unless they override the footer count.
 */
abstract class HeaderSpacerAdapter<H : RecyclerView.ViewHolder> : AbstractHeaderFooterWrapperAdapter<HeaderSpacerAdapter.SpacerViewHolder, H>() {

  final override fun onBindHeaderItemViewHolder(holder: SpacerViewHolder, position: Int) {
  }

  final override fun getHeaderItemCount(): Int {
    return 1
  }

  override fun getFooterItemCount(): Int {
    return 0
  }

  final override fun onCreateHeaderItemViewHolder(parent: ViewGroup, viewType: Int): SpacerViewHolder {
    // A bare View with no layout params; any spacing has to come from the subclass or parent.
    return SpacerViewHolder(View(parent.context))
  }

  final override fun onBindFooterItemViewHolder(holder: H, position: Int) {
  }

  class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
