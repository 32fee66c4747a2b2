package com.garberen.android.util

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer

internal class ConcatAdapterProvider(private val outer: ConcatAdapterHost) : () -> AsyncListDiffer<*> {

  /**
   * Each call builds a fresh differ that reports list updates to a header adapter and diffs on the
   * outer host's adapter.
   */
  override fun invoke() = AsyncListDiffer(
      ConcatAdapterHost.HeaderAdapter(outer),
      AsyncDifferConfig.Builder(outer.adapter).build()
  )

}
