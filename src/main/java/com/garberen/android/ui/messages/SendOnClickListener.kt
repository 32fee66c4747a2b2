/*
 * Sends the typed text into the given thread when the button is clicked, then clears the input.
 */
package com.garberen.android.ui.messages

import android.text.TextUtils
import android.view.View
import com.garberen.android.model.MessageThread

/** Send message when user taps send button. */
internal class SendOnClickListener(
        private val activity: MessageThreadActivity,
        private val thread: MessageThread
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val messageText = activity.getMessageText()
        // Null or empty text does nothing, so no request is made and the input stays as it is.
        if (!TextUtils.isEmpty(messageText)) {
            activity.sendMessage(thread, messageText)
            activity.clearInput()
        }
    }

}
