package com.garberen.android.ui.moveinreport

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.model.MoveInReport
import com.garberen.android.model.MoveInReportRoom
import com.garberen.android.moveinreport.MoveInReportApi
import com.garberen.android.moveinreport.MoveInReportApi.MoveInReportResponse
import com.garberen.android.ui.moveinreport.summary.MoveInReportSummaryActivity
import com.garberen.android.util.TrackedActivity
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.UUID

/**
 * One room of the move-in checklist. The report is the one stored on the Application; every
 * change is posted for this room and the returned report is stored again. On the first run
 * through, the rooms are walked from the last of the report's list down to the first (index 0),
 * and the summary opens after that one.
 */
class MoveInReportRoomActivity : TrackedActivity() {

    /**
     * The two request codes only need to differ from each other, so camera results and permission
     * results can be told apart.
     */
    companion object {
        private const val EXTRA_ROOM_ID = "com.garberen.android.extras.room_id"
        private const val EXTRA_FIRST_RUN_THROUGH = "com.garberen.android.extras.first_run_through"
        private const val EXTRA_MOVE_IN_REPORT_ID = "com.garberen.android.extras.move_in_report_id"
        private const val KEY_ROOM_ITEM_ID = "room_item_id"
        private const val KEY_PHOTO_FILE_ABSOLUTE_PATH = "photo_file_absolute_path"
        private const val REQUEST_TAKE_PHOTO = 921
        private const val PERMISSION_CAMERA = 280

        /** Starts the first run through the stored report. */
        fun newIntent(context: Context) =
            newIntent(context, Application.getInstance().moveInReport?.rooms?.lastOrNull()?.id, true)

        /**
         * The first-run overload passes the last room's id, which is null when no report is stored
         * or its room list is empty.
         */
        fun newIntent(context: Context, roomId: String?, firstRun: Boolean): Intent =
            Intent(context, MoveInReportRoomActivity::class.java)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_FIRST_RUN_THROUGH, firstRun)
    }

    /**
     * Every room reached through the walk carries the report id; a room opened without it falls
     * back to the stored report's id.
     */
    object Navigator {
        /** The next room of the first run through the same report. */
        fun createIntent(context: Context, roomId: String?, moveInReportId: String): Intent =
            newIntent(context, roomId, true).putExtra(EXTRA_MOVE_IN_REPORT_ID, moveInReportId)
    }

    override val screenName = "Move In Report Room"

    private val api = MoveInReportApi.create()
    private val isFirstRun by lazy(IsFirstRunProvider(this))
    val savingDialog by lazy(CreateSavingDialogFactory(this))
    lateinit var moveInReport: MoveInReport
    lateinit var room: MoveInReportRoom
    lateinit var roomItemsAdapter: RoomItemsAdapter
    val moveInReportId: String
        get() = intent.getStringExtra(EXTRA_MOVE_IN_REPORT_ID) ?: moveInReport.id
    /**
     * -1 when this room's id is not among the report's rooms; only index 0 marks the last room of
     * the walk.
     */
    val roomIndex: Int
        get() = moveInReport.rooms.indexOfFirst { it.id == room.id }
    // The item whose photo is being taken, and the file the camera writes into.
    private var selectedRoomItemId: String? = null
    private var photoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_move_in_report_room)
        // The camera app can outlive this activity, so the item and file path are restored here
        // and onActivityResult can still upload the photo after recreation.
        selectedRoomItemId = savedInstanceState?.getString(KEY_ROOM_ITEM_ID)
        photoFile = savedInstanceState?.getString(KEY_PHOTO_FILE_ABSOLUTE_PATH)?.let(::File)

        findViewById<Toolbar>(ViewIdResources.basicToolbar).apply {
            setNavigationOnClickListener(BackClickListener(this@MoveInReportRoomActivity))
            inflateMenu(R.menu.activity_move_in_report_room)
            setOnMenuItemClickListener(ToolbarMenuListener(this@MoveInReportRoomActivity))
        }
        findViewById<RecyclerView>(ViewIdResources.roomItemsRecycler).layoutManager = LinearLayoutManager(this)
        reloadRooms()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing when the activity goes would leak its window.
        if (savingDialog.isShowing) savingDialog.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_ROOM_ITEM_ID, selectedRoomItemId)
        outState.putString(KEY_PHOTO_FILE_ABSOLUTE_PATH, photoFile?.absolutePath)
        super.onSaveInstanceState(outState)
    }

    /** Reads the stored report again and shows this room from it; edits not yet sent are dropped. */
    fun reloadRooms() {
        // Throws when no report is stored, so this screen can only open while the Application
        // holds one.
        moveInReport = Application.getInstance().moveInReport ?: throw IllegalStateException("No MoveInReport to show")
        room = ResolveRoomFromIntent(this)()
        roomItemsAdapter = RoomStateFactory(this)()
        findViewById<Toolbar>(ViewIdResources.basicToolbar).apply {
            title = room.nickname ?: room.name
            subtitle = room.hint
        }
        // The second argument is true on the last room of the walk (index 0) and whenever this is
        // not a first run.
        findViewById<RecyclerView>(ViewIdResources.roomItemsRecycler).adapter = RoomFooterAdapter(
            roomItemsAdapter,
            roomIndex == 0 || !isFirstRun,
            room.name.orEmpty(),
            room.hint,
            room.dupable,
            room.skippable,
            CompleteRoomReference(this),
            DuplicateRoomReference(this),
            SkipRoomReference(this),
            CompleteRoomReference(this)
        )
    }

    /**
     * One entry per item state, in the adapter's order, carrying each item's issue text and issue
     * flag.
     */
    private fun completedRoom() = MoveInReportApi.CompletedMoveInReportRoom(
        roomItemsAdapter.roomItemStates.map { MoveInReportApi.CompletedMoveInReportRoomItem(it.id, it.issueText, it.hasIssue) }
    )

    /** Shows the saving dialog while the call runs; the returned report is stored before onSaved runs. */
    private fun send(call: Call<MoveInReportResponse>, onSaved: () -> Unit) {
        // Shown before the call is queued, so it covers the whole request.
        savingDialog.show()
        call.enqueue(object : Callback<MoveInReportResponse> {
            override fun onResponse(call: Call<MoveInReportResponse>, response: Response<MoveInReportResponse>) =
                SaveResponseHandler(this@MoveInReportRoomActivity, onSaved)(response)

            override fun onFailure(call: Call<MoveInReportResponse>, t: Throwable) =
                SaveErrorHandler(this@MoveInReportRoomActivity)(t)
        })
    }

    fun completeRoom() = send(api.completeMoveInReportRoom(room.id!!, completedRoom()), FinishOrProceedAction(this))

    fun duplicateRoom() = send(api.duplicateMoveInReportRoom(room.id!!, completedRoom()), ReloadRoomAction(this))

    fun skipRoom() = send(api.skipMoveInReportRoom(room.id!!), FinishOrProceedAction(this))

    /** A room left skipped is skipped again; any other is completed. */
    fun skipOrCompleteRoom() = if (room.isSkipped) skipRoom() else completeRoom()

    /** Saves the room's items without completing the room, then runs the action. */
    fun runSaveAction(action: () -> Unit) = send(api.saveMoveInReportRoom(room.id!!, completedRoom()), InvokeCallbackAction(action))

    fun handleMenuItem(item: MenuItem?): Boolean = item != null && super.onOptionsItemSelected(item)

    fun canProceed() = isFirstRun

    /** Opens the next room of the walk; after the last one, the summary where the report is signed. */
    fun proceed() {
        // On the last room of the walk the summary opens first; the next-room action runs in every
        // case.
        if (roomIndex == 0) startActivity(MoveInReportSummaryActivity.newIntent(this))
        OpenNextRoomAction(this)()
    }

    /** Takes a photo for the item with the camera; onActivityResult uploads it. */
    fun selectRoomItem(itemId: String) {
        // Kept before the permission check, so onRequestPermissionsResult can retry with the same
        // item.
        selectedRoomItemId = itemId
        if (!Application.getInstance().checkPermissions(this, arrayOf(Manifest.permission.CAMERA), R.string.camera_permission, PERMISSION_CAMERA)) {
            return
        }
        // The directory is made first because createTempFile needs it to exist.
        val file = File.createTempFile("JPEG_", ".jpg", File(filesDir, "add_photo").apply { mkdirs() })
        // The authority must match a provider declared in the manifest that covers this path, or
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(this, "com.garberen.bakerblock.fileprovider", file)
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // With no app to handle the capture intent, the unused temp file is removed and a toast is
        // shown.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // photoFile is only set once the camera is actually launched.
            photoFile = file
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
        } else {
            file.delete()
            makeToast(R.string.error_launching_camera)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val itemId = selectedRoomItemId
        // grantResults is empty when the request is cancelled, so firstOrNull makes that count as
        // a denial.
        if (requestCode == PERMISSION_CAMERA && itemId != null && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            selectRoomItem(itemId)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val itemId = selectedRoomItemId
        val file = photoFile
        // Only an OK result with a non-empty file is uploaded; a zero-length file is ignored.
        if (requestCode != REQUEST_TAKE_PHOTO) {
            super.onActivityResult(requestCode, resultCode, data)
        } else if (resultCode == Activity.RESULT_OK && itemId != null && file != null && file.length() > 0L) {
            // The attachment id is chosen here; the server stores the photo under it.
            val attachmentId = UUID.randomUUID().toString()
            val body = RequestBody.create(MediaType.parse("image/jpeg"), file)
            // The photo reaches the adapter only after the upload succeeds.
            send(api.addAttachment(itemId, attachmentId, body), InvokeCallbackAction {
                roomItemsAdapter.addAttachment(itemId, attachmentId, file)
            })
        }
    }

    fun deleteAttachment(itemId: String, attachmentId: String) {
        // No saving dialog is shown here; on success the returned report is stored before
        // DeletePhotoAction runs.
        api.removeAttachment(itemId, attachmentId).enqueue(PhotoDeleteCallback({ response ->
            if (response.isSuccessful) {
                Application.getInstance().setMoveInReport(response.body()?.moveInReport)
                DeletePhotoAction(this, itemId, attachmentId)()
            } else {
                makeToast(R.string.move_in_report_photo_delete_failure)
            }
        }, this))
    }
}
