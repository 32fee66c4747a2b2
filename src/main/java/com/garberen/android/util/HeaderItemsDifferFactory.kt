package com.garberen.android.util

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer

/**
 * The differ keeps its own list, so an adapter should hold one from a single call.
 */
internal class HeaderItemsDifferFactory(private val outer: HeaderItemsAdapter) : () -> AsyncListDiffer<*> {

  /**
   * Each call builds a fresh differ that reports list updates through a HeaderOffsetCallback and
   * diffs with the outer adapter's diffCallback.
   */
  override fun invoke() = AsyncListDiffer(
      HeaderItemsAdapter.HeaderOffsetCallback(outer),
      AsyncDifferConfig.Builder(outer.diffCallback).build()
  )

}
