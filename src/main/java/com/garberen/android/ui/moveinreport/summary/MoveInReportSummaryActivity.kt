/*
 * Lists the rooms of the move-in report held by the Application and lets the user open a room or
 * sign and submit the whole report. RoomsAdapter is wrapped by SummaryAdapter, which adds a title
 * row and a finish row. Each onResume reloads the rooms from the shared report. The finish row
 * opens SignAndSubmitDialogFragment. The signature comes back through onSignatureCaptured and is
 * uploaded as a PNG while a blocking saving dialog is shown. A successful answer closes the
 * screen.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // android-all makes Throwable.printStackTrace() look like a java.base member of kotlin.Throwable
package com.garberen.android.ui.moveinreport.summary

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.garberen.android.Application
import com.garberen.android.api.SuccessResponse
import com.garberen.android.moveinreport.MoveInReportApi
import com.garberen.android.model.MoveInReportRoom
import com.garberen.android.payment.SignAndSubmitDialogFragment
import com.garberen.android.ui.moveinreport.MoveInReportRoomActivity
import com.garberen.android.util.BitmapRequestBodies
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import kotlinx.android.synthetic.main.activity_move_in_report_summary.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoveInReportSummaryActivity : AppCompatActivity(),
    SignAndSubmitDialogFragment.OnSignatureListener {

    companion object {
        fun newIntent(context: Context) = Intent(context, MoveInReportSummaryActivity::class.java)
    }

    /**
     * Reads the shared report on every access rather than caching it, so any caller throws
     * IllegalStateException if the Application holds no report.
     */
    private val moveInReport
        get() = Application.getInstance().moveInReport
            ?: throw IllegalStateException("No MoveInReport to show")
    private val api = MoveInReportApi.create()

    /**
     * Built at construction because it needs no context, so onCreate and onResume can both use the
     * same instance.
     */
    private val roomsAdapter = RoomsAdapter(this::onRoomClick)
    /**
     * Built only on first access, through SavingDialogFactory. Reading isShowing in onDestroy
     * therefore creates the dialog even if it was never shown.
     */
    private val savingDialog by lazy(SavingDialogFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_move_in_report_summary)
        // The recycler gets the wrapper, not roomsAdapter itself, so the title and finish rows
        // surround the room rows.
        val adapter = SummaryAdapter(roomsAdapter, this::onFinishClick)
        roomsRecycler.adapter = adapter
        roomsRecycler.layoutManager = LinearLayoutManager(this)
        roomsRecycler.addItemDecoration(SimpleListDividerDecorator(ContextCompat.getDrawable(this, R.drawable.list_divider), true))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog that is still showing from outliving the activity window
        // when a request is still pending at destroy time.
        if (savingDialog.isShowing) savingDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        Application.sendScreenView("Move In Report Summary")
        // Reassigned on every resume, so the list reflects the report's current rooms after
        // returning from a room screen. The adapter setter does not notify, hence the next call.
        roomsAdapter.rooms = moveInReport.rooms
        roomsAdapter.notifyDataSetChanged()
    }

    private fun onRoomClick(room: MoveInReportRoom) {
        val intent = MoveInReportRoomActivity.newIntent(this, room.id, false)
        startActivity(intent)
    }

    private fun onFinishClick() {
        val fragment = SignAndSubmitDialogFragment.newInstance(moveInReport.legalText)
        supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // Added over android.R.id.content, the window's content root, and put on the back
            // stack so Back removes the signing fragment instead of finishing the activity.
            add(android.R.id.content, fragment, "fragment_sign_and_submit")
            addToBackStack(null)
            commit()
        }
    }

    override fun onSignatureCaptured(bitmap: Bitmap) {
        // Shown before the request starts. Being non-cancelable, it blocks input until one of the
        // callbacks dismisses it.
        savingDialog.show()
        val body = BitmapRequestBodies.toPngRequestBody(bitmap)
        api.finalizeMoveInReport(moveInReport.id, body).enqueue(
            object : Callback<SuccessResponse> {

                override fun onResponse(call: Call<SuccessResponse>?, response: Response<SuccessResponse>) {
                    savingDialog.dismiss()
                    // The screen closes only when the response is successful, has a body, and that
                    // body reports success; any other answer just closes the dialog and stays, with
                    // no message.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.success) {
                                makeToast(
                                    "Move In checklist signed successfully"
                                )
                                finish()
                            }
                        }
                    }
                }

                // Reached on transport errors such as no connection, unlike an error HTTP status,
                // which arrives in onResponse.
                override fun onFailure(call: Call<SuccessResponse>?, t: Throwable) {
                    savingDialog.dismiss()
                    t.printStackTrace()
                    makeToast("Error signing checklist")
                }
            }
        )
    }

}
