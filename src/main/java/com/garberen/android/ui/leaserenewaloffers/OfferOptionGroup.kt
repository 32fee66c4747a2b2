package com.garberen.android.ui.leaserenewaloffers

import android.view.View
import android.view.ViewGroup

/**
 * Groups a collection of views that can be checked.
 *
 * I.e. mimics the behavior of a radio group.
 */
class OfferOptionGroup<V>(optionsLayout: ViewGroup) where V : View, V : OfferOptionGroup.CheckableOption {
    interface CheckableOption {
        fun isChecked(): Boolean
        fun setChecked(checked: Boolean)
    }

    interface SelectionListener<U> {
        fun onSelected(option: U?)
    }

    var listener: SelectionListener<V>? = null
    private val options = mutableListOf<V>()

    init {
        // Set a hierarchy listener before adding any children - this is how
        // we get listeners on each of our children.
        optionsLayout.setOnHierarchyChangeListener(HierarchyListener())
    }

    /**
     * Returns null if no option is checked. If more than one is, the first in insertion order
     * wins.
     */
    val selected: V? get() = options.firstOrNull { it.isChecked() }

    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The group only unchecks the other options. Checking the clicked one is left to that
            // view's own listener.
            v?.let {
                options.filter { it != v }.forEach {
                    it.setChecked(false)
                }

                // Reports null when the click left nothing checked.
                listener?.onSelected(selected)
            }
        }
    }

    private inner class HierarchyListener : ViewGroup.OnHierarchyChangeListener {
        /**
         * Every child of the layout is assumed to be a V. A child of another type fails at its
         * first use in the list, not here.
         */
        override fun onChildViewAdded(parent: View, child: View) {
            // Replaces any click listener the child had. OfferOptionView wraps it, so its own
            // checking still runs.
            child.setOnClickListener(ClickListener())
            @Suppress("UNCHECKED_CAST") // Matching will always be correct here.
            options.add(child as V)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            @Suppress("UNCHECKED_CAST") // Matching will always be correct here.
            options.remove(child as V)
        }
    }
}
