package com.garberen.android.ui.home.messages

import androidx.recyclerview.widget.DiffUtil

/**
 * Runnable used to hand a calculated diff back to the adapter on the handler's thread.
 */
internal class DispatchUpdatesRunnable(private val calculation: CalculateDiffRunnable,
                                       private val diffResult: DiffUtil.DiffResult) : Runnable {

    /**
     * Runs on the handler's thread, where the adapter may be changed safely.
     */
    override fun run() = calculation.adapter.finishUpdate(calculation.newThreads, diffResult)
}
