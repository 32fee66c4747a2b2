/*
 * Handles toolbar menu taps. The add item starts NewMessageActivity through its createIntent and
 * consumes the event; any other item returns false so other handlers may process it.
 */
package com.garberen.android.ui.home.messages

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garberen.android.ui.messages.NewMessageActivity
import com.garberen.bakerblock.R

internal class ToolbarMenuListener(private val activity: MessagesActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.messagesMenuAdd -> {
                activity.startActivity(NewMessageActivity.createIntent(activity))
                true
            }
            else -> false
        }
    }
}
