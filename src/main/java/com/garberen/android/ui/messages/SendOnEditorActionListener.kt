/*
 * Sends the typed text into the given thread when the editor reports a key-down action, then
 * clears the input and consumes the event.
 */
package com.garberen.android.ui.messages

import android.text.TextUtils
import android.view.KeyEvent
import android.widget.TextView
import com.garberen.android.model.MessageThread

/** Send message when user presses enter on keyboard. */
internal class SendOnEditorActionListener(
        private val activity: MessageThreadActivity,
        private val thread: MessageThread
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A null event, a key-up, or empty text falls through to return false, so the event is
        // left unconsumed for default handling.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            val messageText = activity.getMessageText()
            if (!TextUtils.isEmpty(messageText)) {
                activity.sendMessage(thread, messageText)
                activity.clearInput()
                return true
            }
        }
        return false
    }

}
