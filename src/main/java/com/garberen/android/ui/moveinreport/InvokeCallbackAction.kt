/*
 * Wraps another no-argument function and runs it unchanged on each invoke.
 */
package com.garberen.android.ui.moveinreport

internal class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke(): Unit = invokeCallback()
    private fun invokeCallback(): Unit = callback()
}
