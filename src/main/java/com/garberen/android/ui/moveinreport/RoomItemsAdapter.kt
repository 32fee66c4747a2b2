/*
 * Shows one editable row per room item, each with a switch for whether the item has no problems,
 * an issue text field and a photo grid. User edits are written straight back into the mutable
 * RoomItemState objects, so the caller's list holds the edited state. Listeners are attached once
 * per holder and find their item through the position stored in the item view's tag at bind time.
 * Attachment changes arrive through addAttachment and removeAttachment, which replace an item's
 * attachment list and rebind its row.
 */
package com.garberen.android.ui.moveinreport

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.ui.moveinreport.AttachmentsAdapter.Attachment
import com.garberen.android.ui.views.FullHeightGridView
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R
import java.io.File

class RoomItemsAdapter(
    val roomItemStates: List<RoomItemState>,
    val onAddPhotoClick: (String) -> Unit,
    val onRemovePhoto: (String, String) -> Unit
) : RecyclerView.Adapter<RoomItemsAdapter.RoomItemViewHolder>() {

    /**
     * Mutable per-item state: issueText, hasIssue and itemAttachments are changed in place by the
     * row listeners and the attachment methods.
     */
    data class RoomItemState(
        val id: String,
        val name: String,
        var itemAttachments: List<Attachment>,
        var issueText: String?,
        var hasIssue: Boolean
    )

    override fun getItemCount(): Int {
        return roomItemStates.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomItemViewHolder {
        val viewHolder = RoomItemViewHolder(parent.inflate(R.layout.row_move_in_report_item))
        // This watcher also fires when onBindViewHolder calls setText, so it writes the bound text
        // back into the item at the tagged position.
        viewHolder.itemView.findViewById<EditText>(ViewIdResources.moveInReportItemIssueText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The item view's tag holds the position it is bound to
                val roomItem = roomItemStates[viewHolder.itemView.tag as Int]
                roomItem.issueText = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Tapping anywhere on the name row flips the switch, which runs the checked listener
        // below.
        viewHolder.itemView.findViewById<LinearLayout>(ViewIdResources.moveInReportItemNameLayout).setOnClickListener {
            viewHolder.itemView.findViewById<SwitchCompat>(ViewIdResources.moveInReportItemSwitch).toggle()
        }
        // Checked means no problems: for example, checking the switch sets hasIssue to false,
        // shows the no-problems text and removes the issue layout from the layout.
        viewHolder.itemView.findViewById<SwitchCompat>(ViewIdResources.moveInReportItemSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            val roomItem = roomItemStates[viewHolder.itemView.tag as Int]
            roomItem.hasIssue = !isChecked

            viewHolder.itemView.findViewById<TextView>(ViewIdResources.noProblemsText).visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            viewHolder.itemView.findViewById<LinearLayout>(ViewIdResources.moveInReportItemIssueLayout).visibility = if (isChecked) View.GONE else View.VISIBLE

            // When the switch is checked, the issue field loses focus, the keyboard is hidden and
            // the stored issue text is set to empty.
            val imm = viewHolder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (isChecked) {
                viewHolder.itemView.findViewById<EditText>(ViewIdResources.moveInReportItemIssueText).clearFocus()
                imm.hideSoftInputFromWindow(viewHolder.itemView.findViewById<EditText>(ViewIdResources.moveInReportItemIssueText).windowToken, 0)
                roomItem.issueText = ""
            }
            else {
                // When the switch is unchecked, focus moves to the issue field and the keyboard is
                // requested implicitly so that the problem can be typed.
                viewHolder.itemView.findViewById<EditText>(ViewIdResources.moveInReportItemIssueText).requestFocus()
                imm.showSoftInput(viewHolder.itemView.findViewById<EditText>(ViewIdResources.moveInReportItemIssueText), InputMethodManager.SHOW_IMPLICIT)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RoomItemViewHolder, position: Int) {
        val roomItem: RoomItemState = roomItemStates[position]
        // The tag must be set before the setText and isChecked calls below, because those calls
        // can fire the listeners that read it to pick their item.
        holder.itemView.tag = position

        val nameTextView = holder.itemView.findViewById<TextView>(ViewIdResources.moveInReportItemName)
        nameTextView.text = roomItem.name

        holder.itemView.findViewById<EditText>(ViewIdResources.moveInReportItemIssueText).setText(roomItem.issueText)

        // Setting isChecked fires the checked listener only when the new state differs from the
        // recycled view's current state.
        holder.itemView.findViewById<SwitchCompat>(ViewIdResources.moveInReportItemSwitch).isChecked = !roomItem.hasIssue

        // A new grid adapter is made on every bind, and its add-photo callback passes this item's
        // id to onAddPhotoClick.
        val attachmentsAdapter = AttachmentsAdapter(roomItem.itemAttachments) { onAddPhotoClick(roomItem.id) }
        holder.itemView.findViewById<FullHeightGridView>(ViewIdResources.moveInReportItemImageGridView).adapter = attachmentsAdapter
        holder.itemView.findViewById<FullHeightGridView>(ViewIdResources.moveInReportItemImageGridView).setOnItemClickListener { _, _, position, _ ->
                if (position < roomItem.itemAttachments.size) {
                    onRemovePhoto(roomItem.id, roomItem.itemAttachments[position].id)
                }
            }
    }

    class RoomItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Finds the first item with the given id and does nothing if none matches. Otherwise the
     * attachment list is replaced by a new list with the file appended, and that row is rebound so
     * a fresh grid adapter shows it.
     */
    fun addAttachment(roomItemId: String, attachmentId: String, file: File) {
        roomItemStates.firstOrNull { roomItem -> roomItem.id == roomItemId }?.let { roomItemState ->
            roomItemState.itemAttachments = roomItemState.itemAttachments.plus(Attachment(attachmentId, file))
            notifyItemChanged(roomItemStates.indexOf(roomItemState))
        }
    }

    /**
     * Drops every attachment with the given id from the first matching item; the row is rebound
     * even when no attachment matched.
     */
    fun removeAttachment(roomItemId: String, attachmentId: String) {
        roomItemStates.firstOrNull { roomItem -> roomItem.id == roomItemId }?.also { roomItemState ->
            roomItemState.itemAttachments = roomItemState.itemAttachments.filter { attachment -> attachment.id != attachmentId }
            notifyItemChanged(roomItemStates.indexOf(roomItemState))
        }
    }
}
