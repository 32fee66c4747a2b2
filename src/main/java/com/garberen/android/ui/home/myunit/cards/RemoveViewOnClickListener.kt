/*
 * A click listener that passes the optional callback a function which removes the stored row view
 * from linearLayout. When the callback is null, a click does nothing.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import android.widget.LinearLayout

class RemoveViewOnClickListener(private val callback: ((() -> Unit) -> Unit)?,
                                private val linearLayout: LinearLayout,
                                private val view: View) : View.OnClickListener {

    override fun onClick(view: View?) {
        // this.view is the row given at construction, not the clicked button passed to onClick.
        callback?.invoke({ linearLayout.removeView(this.view) })
    }
}
