/*
 * Creates a string-keyed MultiSelector bound to the messages activity on each invocation.
 */
package com.garberen.android.ui.home.messages

import com.garberen.android.util.multiselector.MultiSelector

internal class MultiSelectorFactory(private val activity: MessagesActivity) : () -> MultiSelector<String> {
    override fun invoke() = MultiSelector<String>(activity)
}
