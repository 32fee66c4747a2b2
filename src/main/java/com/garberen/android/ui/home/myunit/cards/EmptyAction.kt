/*
 * A shared do-nothing lambda, usable wherever a () -> Unit is required but nothing should happen.
 */
package com.garberen.android.ui.home.myunit.cards

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
