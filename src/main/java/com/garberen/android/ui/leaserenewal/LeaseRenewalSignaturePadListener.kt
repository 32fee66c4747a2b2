/*
 * Keeps the signature screen's hint and submit button in step with the pad. The hint hides as soon
 * as drawing starts, and submit is enabled once a stroke is finished. Clearing the pad undoes
 * both.
 */
package com.garberen.android.ui.leaserenewal

import android.widget.Button
import android.widget.TextView
import com.github.gcacace.signaturepad.views.SignaturePad
import com.garberen.android.ViewIdResources
import com.garberen.android.util.setVisible

class LeaseRenewalSignaturePadListener(private val activity: LeaseRenewalSignatureActivity)
    : SignaturePad.OnSignedListener {

    override fun onStartSigning() {
        activity.findViewById<TextView>(ViewIdResources.leaseRenewalSignaturePadHint)
            .setVisible(false)
    }

    override fun onSigned() {
        activity.findViewById<Button>(ViewIdResources.leaseRenewalSignatureSubmitButton)
            .isEnabled = true
    }

    /**
     * Undoing both changes leaves submit disabled until the next onSigned, so an emptied pad
     * cannot be submitted from this screen.
     */
    override fun onClear() {
        activity.findViewById<TextView>(ViewIdResources.leaseRenewalSignaturePadHint)
            .setVisible(true)
        activity.findViewById<Button>(ViewIdResources.leaseRenewalSignatureSubmitButton)
            .isEnabled = false
    }
}
