/*
 * Opens with either a whole MessageThread or just a message id. A thread passed in is drawn at
 * once and, if it has a main message id, loaded again from the server; a bare id is only loaded.
 * Each call to showThread redraws the messages and reply controls and installs listeners bound to
 * that thread, so sends go to the most recently shown thread. Each sent reply goes out through one
 * of three request types picked in sendMessage, and a successful send appends a local copy of the
 * text without reloading.
 */
package com.garberen.android.ui.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.api.ApiRequest
import com.garberen.android.api.community.CommunityPostReplyRequest
import com.garberen.android.api.maintenance.MaintenanceReplyRequest
import com.garberen.android.api.message.MarkReadRequest
import com.garberen.android.api.message.MessageReplyRequest
import com.garberen.android.api.message.MessageThreadRequest
import com.garberen.android.model.Message
import com.garberen.android.model.MessageThread
import com.garberen.android.model.feed.CommunityPost
import com.garberen.android.model.feed.MaintenanceRequestMessagable
import com.garberen.android.ui.messages.adapter.MessagesAdapter
import com.garberen.android.util.TrackedActivity
import com.garberen.android.util.setVisible
import com.garberen.android.util.showSnackbar
import com.garberen.bakerblock.R
import org.json.JSONObject
import java.util.Date

/**
 * One conversation: the thread's messagable as a header card, then its messages, and a reply box
 * while the thread takes replies. A thread the server knows is loaded again by its main message
 * id, since the inbox holds previews only.
 */
class MessageThreadActivity : TrackedActivity() {

    override val screenName = "Message Thread"

    /**
     * Set on the recycler in onCreate before any thread is shown, so later setMessages and
     * addMessage calls land in the visible list.
     */
    private val adapter = MessagesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_thread)
        findViewById<Toolbar>(ViewIdResources.basicToolbar).setNavigationOnClickListener(BackButtonListener(this))
        findViewById<RecyclerView>(ViewIdResources.messagesRecycler).adapter = adapter

        val thread = intent.getSerializableExtra(EXTRA_THREAD) as? MessageThread
        // A passed-in thread without a main message id falls back to the message-id extra, which
        // its createIntent never sets, so that thread is shown only from the extra and never
        // loaded.
        thread?.let { showThread(it) }
        (thread?.mainMessageId ?: intent.getStringExtra(EXTRA_MESSAGE_ID))?.let { loadThread(it) }
    }

    private fun showThread(thread: MessageThread) {
        // Without a subject, the toolbar keeps its current title.
        thread.subject?.let { findViewById<Toolbar>(ViewIdResources.basicToolbar).title = it }
        adapter.setMessages(thread.messages, thread.messagable)
        scrollToEnd()

        findViewById<EditText>(ViewIdResources.replyEditText).apply {
            setVisible(thread.canReply)
            // New listeners are installed on each call, so after a load the send actions hold the
            // server copy of the thread.
            setOnEditorActionListener(SendOnEditorActionListener(this@MessageThreadActivity, thread))
        }
        findViewById<ImageButton>(ViewIdResources.sendButton).apply {
            setVisible(thread.canReply)
            setOnClickListener(SendOnClickListener(this@MessageThreadActivity, thread))
        }
        findViewById<TextView>(R.id.sendButtonLabel).setVisible(thread.canReply)
        findViewById<TextView>(ViewIdResources.cannotReplyText).setVisible(!thread.canReply)
    }

    private fun loadThread(messageId: String) {
        MessageThreadRequest(messageId, object : ApiRequest.ApiRequestCallback {
            override fun onSuccess(json: JSONObject) {
                // The response must contain a message_thread object; getJSONObject throws
                // otherwise.
                val thread = MessageThread(json.getJSONObject("message_thread"))
                showThread(thread)
                // Reading a thread marks it read, so the inbox and the unread count follow.
                if (!thread.isRead) MarkReadRequest.markRead(messageId) {}
            }

            override fun onFailure(status: Int?, message: String?, request: ApiRequest?, response: JSONObject?) =
                showError(message ?: getString(R.string.error_loading_message_thread))
        }).execute()
    }

    /**
     * Untrimmed, so leading and trailing spaces are sent as typed.
     */
    fun getMessageText() = findViewById<EditText>(ViewIdResources.replyEditText).text.toString()

    fun clearInput() = findViewById<EditText>(ViewIdResources.replyEditText).setText("")

    /**
     * A thread the server knows takes the reply by its main message id; a new thread about a post
     * or a maintenance request is started by replying to that post or request.
     */
    fun sendMessage(thread: MessageThread, text: String) {
        val callback = object : ApiRequest.ApiRequestCallback {
            override fun onSuccess(json: JSONObject) {
                // The reply is appended locally, stamped with the device's current time, instead
                // of being fetched again.
                adapter.addMessage(Message(text, Date(), true))
                scrollToEnd()
            }

            override fun onFailure(status: Int?, message: String?, request: ApiRequest?, response: JSONObject?) {
                // The cleared text is put back so it can be sent again.
                findViewById<EditText>(ViewIdResources.replyEditText).setText(text)
                showError(message ?: getString(R.string.error_sending_message))
            }
        }
        val messagable = thread.messagable
        // A thread with a main message id takes MessageReplyRequest. Without one, a CommunityPost
        // goes to CommunityPostReplyRequest and a maintenance request with an id to
        // MaintenanceReplyRequest; any other messagable still falls to MessageReplyRequest.
        when {
            thread.mainMessageId == null && messagable is CommunityPost ->
                CommunityPostReplyRequest(messagable, text, callback)
            thread.mainMessageId == null && messagable is MaintenanceRequestMessagable && messagable.id != null ->
                MaintenanceReplyRequest(messagable.id!!, text, callback)
            else -> MessageReplyRequest(thread, text, callback)
        }.execute()
    }

    private fun scrollToEnd() {
        // An empty list is not scrolled, since the target would be -1; with 5 items it scrolls to
        // position 4.
        if (adapter.itemCount > 0) findViewById<RecyclerView>(ViewIdResources.messagesRecycler).scrollToPosition(adapter.itemCount - 1)
    }

    private fun showError(message: String) = findViewById<RecyclerView>(ViewIdResources.messagesRecycler).showSnackbar(message)

    companion object {
        private const val EXTRA_THREAD = "com.garberen.android.extras.message_thread"
        private const val EXTRA_MESSAGE_ID = "com.garberen.android.extras.message_id"

        // Only the id is passed here, so onCreate shows nothing until the server returns the
        // thread.
        fun createIntent(context: Context, messageId: String): Intent =
            Intent(context, MessageThreadActivity::class.java).putExtra(EXTRA_MESSAGE_ID, messageId)

        fun createIntent(context: Context, thread: MessageThread): Intent =
            Intent(context, MessageThreadActivity::class.java).putExtra(EXTRA_THREAD, thread)
    }
}
