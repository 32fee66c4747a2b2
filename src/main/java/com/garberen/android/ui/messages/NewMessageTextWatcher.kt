/*
 * Re-checks the new message form after every edit and enables or disables the send item to match.
 * The other two TextWatcher hooks do nothing.
 */
package com.garberen.android.ui.messages

import android.text.Editable
import android.text.TextWatcher

class NewMessageTextWatcher(private val activity: NewMessageActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // If sendItem is null, the safe call skips the update and nothing is enabled.
        activity.sendItem?.isEnabled = activity.isValid()
    }

}
