/*
 * Watches a view group's children. Once the card's row layout inside the given view has no rows
 * left, it hides that layout and shows the empty text and background icon. Additions are ignored,
 * so this listener never switches them back.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garberen.android.ViewIdResources
import com.garberen.android.util.setVisible

class MyUnitCardChildListener internal constructor(private val view: View) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {}

    override fun onChildViewRemoved(parent: View, child: View) {
        if (view.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).childCount == 0) {
            view.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).setVisible(false)
            view.findViewById<TextView>(ViewIdResources.myUnitCardEmptyText).setVisible(true)
            view.findViewById<ImageView>(ViewIdResources.myUnitCardBackgroundIcon).setVisible(true)
        }
    }
}
