package com.garberen.android.ui.home.myunit.cards

/**
 * Shared no-op action for listeners that need a callback but should do nothing.
 */
private object EmptyAction : () -> Unit {
    override fun invoke() {}
}
