/*
 * Sends a new DismissMaintenanceRequest for the review's request on each click. request, container
 * and view are public so ReviewDismissCallback can read them after success. The container also
 * serves as the snackbar view for errors.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import android.widget.LinearLayout
import com.garberen.android.api.maintenance.DismissMaintenanceRequest
import com.garberen.android.model.MaintenanceRequest
import com.garberen.bakerblock.R

class ReviewDismissClickListener(val request: MaintenanceRequest,
                                            val container: LinearLayout,
                                            val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        val apiRequest = DismissMaintenanceRequest(request,
                ReviewDismissCallback(this, container,
                        R.string.error_submitting_maintenance_review))
        apiRequest.execute()
    }
}
