/*
 * Adds even gaps around the items of a grid whose first adapter position is a full-width header.
 * Positions are shifted down by one so that the first real item lands in column 0. The horizontal
 * spacing is shared between neighbouring cells.
 */
package com.garberen.android.ui.home.deals

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
  ) {
    val childAdapterPosition = parent.getChildAdapterPosition(view)
    if (childAdapterPosition == 0) {
      // item is a header - it does not need to be spaced
      return
    }
    // The header is skipped, so adapter position 1 becomes grid position 0.
    val position = childAdapterPosition - 1
    val column = position % spanCount
    // With spanCount 2 and spacing 16, column 0 gets left 16 and right 8, and column 1 gets left 8
    // and right 16; every pair of neighbours is therefore 16 apart.
    outRect.left = spacing - column * spacing / spanCount
    outRect.right = (column + 1) * spacing / spanCount
    outRect.bottom = spacing
  }
}
