/*
 * Keeps an ExtendedFAB above a Snackbar in a CoordinatorLayout. The layout reports each change to
 * the Snackbar layout to this behavior, which shifts the button up by the Snackbar's height and
 * resets the shift once the Snackbar is removed.
 */
package com.garberen.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * The (Context, AttributeSet) constructor is the form CoordinatorLayout uses when a behavior is
 * named in XML.
 */
class ExtendedFabBehavior(
        context: Context,
        attrs: AttributeSet
) : CoordinatorLayout.Behavior<ExtendedFAB>(context, attrs) {


    override fun layoutDependsOn(
            parent: CoordinatorLayout,
            child: ExtendedFAB,
            dependency: View
    ): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }


    override fun onDependentViewChanged(
            parent: CoordinatorLayout,
            child: ExtendedFAB,
            dependency: View
    ): Boolean {
        // A 48-pixel Snackbar gives translationY -48, lifting the button by exactly that height.
        // Returning true reports that the child moved.
        val translationY = -dependency.height.toFloat()
        child.translationY = translationY

        return true
    }


    override fun onDependentViewRemoved(
            parent: CoordinatorLayout,
            child: ExtendedFAB,
            dependency: View
    ) {
        super.onDependentViewRemoved(parent, child, dependency)
        child.translationY = 0f
    }

}
