/*
 * Runs the screen where the user writes a maintenance request: a summary, an optional photo, a
 * switch saying whether staff may enter the unit, schedule text when entry is restricted, and one
 * spinner per pick list of the current building. Each text change, switch change and spinner
 * selection calls updateSubmitState. That method enables the submit menu item only when the
 * summary is non-empty, schedule info is given if entry is restricted, and every enabled spinner
 * has a selection. Spinners that have a parent id start disabled, and they are refilled from the
 * item chosen in their parent. Submitting builds a MaintenanceRequest from the fields and sends it
 * with CreateMaintenanceRequest.
 */
package com.garberen.android.ui.maintenancerequests

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.garberen.android.Application
import com.garberen.android.api.ApiRequest
import com.garberen.android.api.SnackbarErrorHandler
import com.garberen.android.api.maintenance.CreateMaintenanceRequest
import com.garberen.android.model.MaintenanceRequest
import com.garberen.android.model.PickList
import com.garberen.android.ui.home.myunit.HomeActivity
import com.garberen.android.ui.views.AddPhotoView
import com.garberen.android.ui.views.ProgressOverlay
import com.garberen.android.util.PhoneUtils
import com.garberen.android.util.dpToPx
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R

import org.json.JSONObject

class MaintenanceRequestActivity : AppCompatActivity() {

    /**
     * Created on first use, with an offset of 80 dp.
     */
    private val progressView: ProgressOverlay by lazy { ProgressOverlay(this).apply { setOffsetDp(80) } }
    private val coordinatorLayout: CoordinatorLayout by lazy { findViewById<CoordinatorLayout>(R.id.coordinator_layout) }
    private val summaryEditText: EditText by lazy { findViewById<EditText>(R.id.summary_edittext) }
    private val addPhotoView: AddPhotoView by lazy { findViewById<AddPhotoView>(R.id.add_photo_view) }
    private val scheduleInfoView: View by lazy { findViewById<View>(R.id.schedule_info_view) }
    private val allowedToEnterUnitSwitchCompat: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.allowed_to_enter_unit_switch_compat) }
    private val scheduleInfoEditText: EditText by lazy { findViewById<EditText>(R.id.schedule_info_edittext) }

    private val pickListsLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.pick_lists_layout) }
    /**
     * Holds one spinner per building pick list, in building order, filled once by loadPickLists
     * during onCreate. Validation, the submitted id list and the parent-to-child lookups all read
     * this list.
     */
    private val pickListSpinners = mutableListOf<PickListSpinner>()

    /**
     * Stays null until onCreateOptionsMenu runs, so any setSubmitEnabled call before that does
     * nothing.
     */
    private var optionsMenu: Menu? = null

    /**
     * Read from the current building once, on first access, and then kept for the life of the
     * activity.
     */
    private val emergencyPhoneNumber by lazy { Application.getInstance().currentBuilding.emergencyMaintenancePhone }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_request)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        populateBuildingText()
        attachListeners()
        loadPickLists()

        // The emergency button is shown and wired only when a number is present; otherwise it
        // keeps its visibility from the layout.
        val phone = emergencyPhoneNumber
        if (!phone.isNullOrEmpty()) {
            val emergencyButton = findViewById<Button>(R.id.maintenanceEmergencyPhoneButton)
            emergencyButton.visibility = View.VISIBLE
            emergencyButton.setOnClickListener { dialOrCopyPhone(phone) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        optionsMenu = menu
        menuInflater.inflate(R.menu.menu_submit, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        addPhotoView.discardCapturedPhoto()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up starts HomeActivity and finishes this screen instead of returning to whatever
            // screen came before.
            android.R.id.home -> {
                startActivity(HomeActivity.createIntent(this))
                finish()
                true
            }
            R.id.action_submit -> {
                // Clears focus and hides the keyboard before sending. When no view has focus, this
                // step is skipped.
                currentFocus?.apply {
                    clearFocus()

                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(windowToken, 0)
                }
                submitRequest()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // 1001 must match the request code used when AddPhotoView asks for camera permission.
            // The camera opens only if every requested permission was granted; an empty result,
            // as after a cancelled dialog, counts as denied.
            1001 -> {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    addPhotoView.launchCamera()
                } else {
                    // permission is denied
                    makeToast(R.string.photo_needs_permission)
                }
                return
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        Application.sendScreenView("Create Maintenance Request")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is passed to AddPhotoView, which decides by requestCode whether the result
        // is its own.
        addPhotoView.handleActivityResult(requestCode, resultCode, data)
    }

    private fun populateBuildingText() {
        val unitEntryAuthorizationText = Application.getInstance().currentBuilding.maintenancePermissionText
        val unitEntryAuthorizationTextView: TextView = findViewById(R.id.unit_entry_authorization_text_view)
        unitEntryAuthorizationTextView.text = unitEntryAuthorizationText

        val maintenanceSubheaderText = Application.getInstance().currentBuilding.maintenanceSubheaderText
        val maintenanceNotifyStaffTextView: TextView = findViewById(R.id.maintenanceNotifyStaff)
        maintenanceNotifyStaffTextView.text = maintenanceSubheaderText
    }

    private fun attachListeners() {
        summaryEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
            }
        })

        scheduleInfoEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
            }
        })

        // Checked means staff may enter, so the schedule field is hidden. Unchecked shows the
        // field and focuses it. Both cases recheck submit state, because the schedule rule changes
        // with the switch.
        allowedToEnterUnitSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                scheduleInfoView.visibility = View.GONE
                updateSubmitState()
            } else {
                scheduleInfoView.visibility = View.VISIBLE
                scheduleInfoEditText.requestFocus()
                updateSubmitState()
            }
        }
    }

    /**
     * Dials when the device can make calls. Otherwise it copies the number to the clipboard and
     * shows a long toast.
     */
    private fun dialOrCopyPhone(phoneNumber: String) {
        if (PhoneUtils.isPhoneAvailable(this)) {
            val intent = PhoneUtils.getDialIntent(phoneNumber)
            startActivity(intent)
        } else {
            PhoneUtils.copyToClipboard(this, phoneNumber)
            makeToast(R.string.phone_number_copied_to_clipboard, Toast.LENGTH_LONG)
        }
    }

    private fun submitRequest() {
        // Shows the overlay and disables submit first, so that a second tap cannot send a
        // duplicate request while this one is in flight.
        progressView.show()
        setSubmitEnabled(false)

        CreateMaintenanceRequest(buildMaintenanceRequest(), object : SnackbarErrorHandler(coordinatorLayout, R.string.error_submitting_maintenance_request) {
            override fun onSuccess(jsonResult: JSONObject) {
                progressView.hide()
                Application.openHome(this@MaintenanceRequestActivity, R.string.msg_maintenance_request_submitted)
            }

            override fun onFailure(statusCode: Int?, message: String?, request: ApiRequest, response: JSONObject?) {
                // Runs the base handler's failure handling first, then hides the overlay and
                // enables submit again so the user can retry. The fields were valid when sent, so
                // no recheck is done.
                super.onFailure(statusCode, message, request, response)
                progressView.hide()
                setSubmitEnabled(true)
            }
        }).execute()
    }

    private fun isSummaryNotEmpty(): Boolean {
        return !TextUtils.isEmpty(getSummaryText())
    }

    /**
     * Disabled spinners are skipped, so a child whose parent has no selectable choice never blocks
     * submission. For example, with a parent set and its child disabled, only the parent needs a
     * choice.
     */
    private fun allPickListsFilled(): Boolean {
        var isSatisfied = true
        for (spinner in pickListSpinners) {
            if (spinner.isEnabled) {
                // An empty id means no real item is chosen in this spinner.
                val isNothingSelected = spinner.selectedPickListItemId.isEmpty()
                if (isNothingSelected) {

                    isSatisfied = false
                }
            }
        }
        return isSatisfied
    }

    private fun updateSubmitState() {
        // All three checks must hold. A summary of "Leak" with entry allowed and no pick lists
        // enables submit; the same summary with entry restricted and an empty schedule field
        // disables it.
        setSubmitEnabled(isSummaryNotEmpty() && isScheduleInfoComplete() && allPickListsFilled())
    }

    private fun isScheduleInfoComplete(): Boolean {
        return if (isEntryRestricted()) {
            !TextUtils.isEmpty(getScheduleInfoText())
        } else {
            true
        }
    }

    private fun setSubmitEnabled(isEnabled: Boolean) {
        val item = optionsMenu?.findItem(R.id.action_submit)
        if (item != null) {
            item.isEnabled = isEnabled
        }
    }

    /**
     * The photo is sent as a Base64 string from AddPhotoView. The schedule text is empty when
     * entry is allowed.
     */
    private fun buildMaintenanceRequest(): MaintenanceRequest {
        val base64Image = addPhotoView.getBase64EncodedImage()
        return MaintenanceRequest(getSummaryText(), base64Image, isEntryRestricted(), getScheduleInfoText(), getSelectedPickListIds())
    }

    private fun getSelectedPickListIds(): List<String> {
        // Keeps the order of pickListSpinners and leaves out disabled spinners, so the list can be
        // shorter than the building's pick lists.
        return pickListSpinners.filter { it.isEnabled }.map { it.selectedPickListItemId }
    }

    private fun loadPickLists() {
        val building = Application.getInstance().currentBuilding
        // Buildings without pick lists add no spinners, so allPickListsFilled is trivially true.
        if (building.hasPickLists()) {
            for (pickList in building.pickLists) {
                val listSpinner = createPickListSpinner(pickList)
                pickListSpinners.add(listSpinner)
            }
        }
    }

    private fun createPickListSpinner(pickList: PickList): PickListSpinner {
        val pickListLabel = TextView(this)
        pickListLabel.text = pickList.name
        // The single-argument setTextAppearance exists from API 23. Older versions use the
        // deprecated overload that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pickListLabel.setTextAppearance(R.style.TextAppearance_PickListSpinnerLabel)
        } else {
            @Suppress("DEPRECATION")
            pickListLabel.setTextAppearance(this, R.style.TextAppearance_PickListSpinnerLabel)
        }
        // The padding is 20 dp left, 10 dp top, 0 right and 8 dp bottom.
        pickListLabel.setPadding(dpToPx(this, 20), dpToPx(this, 10), 0, dpToPx(this, 8))
        // The label is added just before its spinner, so in the vertical layout each label sits
        // directly above its own spinner.
        pickListsLayout.addView(pickListLabel)

        val pickListSpinner = PickListSpinner(this, pickList)
        pickListsLayout.addView(pickListSpinner)

        // A spinner with a parent stays disabled until a selection in its parent fills it.
        if (pickListSpinner.pickListParentId.isNotEmpty()) {
            pickListSpinner.isEnabled = false
        }

        pickListSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // this is the parent spinner, its children must be reinitialized
                for (childId in pickListSpinner.getChildPickListIds()) {
                    // Child ids with no matching spinner are skipped.
                    val child = findPickListById(childId)
                    if (child != null) {
                        // A selectable position loads that item's children into the child spinner
                        // and enables it. Any other position empties the child and disables it,
                        // which also drops the child from validation and from the submitted ids.
                        if (pickListSpinner.isItemSelectable(position)) {
                            val selectedPickListItem = pickListSpinner.getPickListItem(position)
                            child.setPickListItems(selectedPickListItem.children)
                            child.isEnabled = true
                        } else {
                            child.clearItems()
                            child.isEnabled = false
                        }
                    }
                }

                // Runs on every selection, whether or not the spinner has children, because its
                // own choice can change whether submit is allowed.
                updateSubmitState()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }
        return pickListSpinner
    }

    /**
     * A linear scan over all spinners. If two spinners share an id, the last one wins.
     */
    private fun findPickListById(id: String): PickListSpinner? {
        var spinner: PickListSpinner? = null
        for (listSpinner in pickListSpinners) {
            if (id == listSpinner.pickListId) {
                spinner = listSpinner
            }
        }
        return spinner
    }

    private fun getSummaryText() = summaryEditText.text.toString()

    /**
     * An unchecked switch means staff may not enter without scheduling.
     */
    private fun isEntryRestricted() = !allowedToEnterUnitSwitchCompat.isChecked

    /**
     * Returns the field only when entry is restricted, so text left in the hidden field is never
     * sent.
     */
    private fun getScheduleInfoText(): String {
        return if (isEntryRestricted()) {
            scheduleInfoEditText.text.toString()
        } else {
            ""
        }
    }

    companion object {

        /**
         * Builds the explicit intent that opens this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MaintenanceRequestActivity::class.java)
        }

    }
}
