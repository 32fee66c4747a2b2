/*
 * Holds one lazily created EventDiffCallback, shared by every caller of getDiffCallback.
 */
package com.garberen.android.ui.events

import androidx.recyclerview.widget.DiffUtil
import com.garberen.android.model.Event

internal object EventDiffCallbacks {
  private val DIFF_CALLBACK by lazy { EventDiffCallback() }
  fun getDiffCallback(): DiffUtil.ItemCallback<Event> = DIFF_CALLBACK
}
